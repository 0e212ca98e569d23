package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class NewGameClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	NewGameClickListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		LinkUpGame.sounds.play(4);
		// Asks the host for the new-game dialog of selectedMode, which the Challenge or Endless
		// listener sets.
		LinkUpGame.callback.onMessage(screen.selectedMode);
	}
}
