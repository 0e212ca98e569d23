/*
 * Runs once the main menu has hidden and shows the star screen for mode "JD".
 */
package com.d.a.levelselect;

final class ClassicStartRunnable implements Runnable
{
	final ClassicClickListener owner;

	ClassicStartRunnable(ClassicClickListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.screen.game.showStarScreen("JD");
	}
}
