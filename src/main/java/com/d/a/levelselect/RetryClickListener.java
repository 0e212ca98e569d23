package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class RetryClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	RetryClickListener(MainMenuScreen mainmenuscreen)
	{
		screen = mainmenuscreen;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y)
	{
		LinkUpGame.SoundPlayer.play(4);
		// The click sound plays first; hideMenu gets a LoadSavedGameTask built from this listener.
		MainMenuScreen.hideMenu(screen, new LoadSavedGameTask(this));
	}
}
