package com.d.a.levelselect;

final class EndlessStartRunnable implements Runnable
{
	final EndlessClickListener owner;

	EndlessStartRunnable(EndlessClickListener endlessclicklistener)
	{
		owner = endlessclicklistener;
	}

	public void run()
	{
		// Runs once "END" is finished, and always starts from level 1.
		owner.screen.game.startLevelAt("END", 1);
	}
}
