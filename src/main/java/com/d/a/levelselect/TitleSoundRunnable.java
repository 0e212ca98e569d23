/*
 * Plays sound 11 when run, so a scene2d action sequence can trigger it at a chosen moment.
 */
package com.d.a.levelselect;

import com.game.effects.LinkUpGame;

final class TitleSoundRunnable implements Runnable
{
	final MainMenuScreen screen;

	TitleSoundRunnable(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		LinkUpGame.sounds.play(11);
	}
}
