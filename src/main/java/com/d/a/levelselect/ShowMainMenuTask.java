package com.d.a.levelselect;

/**
 * Runs after the menu transition finishes and slides the mode buttons of the screen that owns the
 * clicked button back in.
 */
final class ShowMainMenuTask implements Runnable {
	
	final OptionsBackListener parent;
  ShowMainMenuTask(OptionsBackListener parent) {
    this.parent = parent;
  }
  
	@Override
	public final void run() {
		parent.screen.showMainMenu();
	}

}
