/*
 * Runs once the main menu has hidden and opens the options panel on the owning listener's screen.
 */
package com.d.a.levelselect;

final class ChallengeShowRunnable implements Runnable
{
	final ChallengeClickListener owner;

	ChallengeShowRunnable(ChallengeClickListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.screen.showOptions();
	}
}
