/*
 * Runs once the main menu has hidden and starts mode "CH" at level 1 through the screen's game.
 */
package com.d.a.levelselect;

final class ChallengeStartRunnable implements Runnable
{
	final ChallengeClickListener owner;

	ChallengeStartRunnable(ChallengeClickListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.screen.game.startLevelAt("CH", 1);
	}
}
