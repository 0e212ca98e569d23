package com.d.a.levelselect;

/**
 * Runs after the menu transition finishes and starts the game for the screen that owns the clicked
 * button.
 */
final class StartGameTask implements Runnable {
	
	final PlayButtonListener parent;
  StartGameTask(PlayButtonListener parent) {
    this.parent = parent;
  }
  
	@Override
	public final void run() {
		parent.screen.showMainMenu();
	}

}
