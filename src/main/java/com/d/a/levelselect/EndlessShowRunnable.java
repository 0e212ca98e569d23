package com.d.a.levelselect;

final class EndlessShowRunnable implements Runnable
{
	final EndlessClickListener owner;

	EndlessShowRunnable(EndlessClickListener endlessclicklistener)
	{
		owner = endlessclicklistener;
	}

	public void run()
	{
		// Runs when LevelManager reports "END" not finished.
		owner.screen.showOptions();
	}
}
