package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ContinueClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	ContinueClickListener(MainMenuScreen mainmenuscreen)
	{
		screen = mainmenuscreen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		LinkUpGame.sounds.play(4);
		// Shows the panel for selectedMode, which the Challenge or Endless listener sets.
		LinkUpGame.callback.onMessage(screen.selectedMode);
	}
}
