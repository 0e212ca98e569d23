package com.d.a.levelselect;

final class ResetRunnable implements Runnable
{
	final MainMenuScreen screen;

	ResetRunnable(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		// The menu is reset first, and only then is backgroundImage.setZIndex(0) applied.
		screen.showMainMenu();
		screen.backgroundImage.setZIndex(0);
	}
}
