package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class NormalClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	NormalClickListener(MainMenuScreen mainmenuscreen)
	{
		screen = mainmenuscreen;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y)
	{
		// Same flow as ClassicClickListener, with true passed to startTransition.
		LinkUpGame.SoundPlayer.play(4);
		MainMenuScreen.startTransition(
			screen, new NormalStartRunnable(this), true);
	}
}
