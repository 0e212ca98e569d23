/*
 * Runs once the main menu has hidden and shows the star screen for mode "XX".
 */
package com.d.a.levelselect;

final class NormalStartRunnable implements Runnable
{
	final NormalClickListener owner;

	NormalStartRunnable(NormalClickListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.screen.game.showStarScreen("XX");
	}
}
