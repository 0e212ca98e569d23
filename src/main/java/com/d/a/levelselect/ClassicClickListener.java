package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ClassicClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	ClassicClickListener(MainMenuScreen mainmenuscreen)
	{
		screen = mainmenuscreen;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y)
	{
		// Passes true to startTransition, as NormalClickListener does; the Challenge and Endless
		// listeners pass false.
		LinkUpGame.SoundPlayer.play(4);
		MainMenuScreen.startTransition(
			screen, new ClassicStartRunnable(this), true);
	}
}
