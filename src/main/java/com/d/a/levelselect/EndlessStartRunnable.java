/*
 * Runs once the main menu has hidden and starts mode "END" at level 1.
 */
package com.d.a.levelselect;

final class EndlessStartRunnable implements Runnable
{
	final EndlessClickListener owner;

	EndlessStartRunnable(EndlessClickListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.screen.game.startLevelAt("END", 1);
	}
}
