package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ContinueSavedGameListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	ContinueSavedGameListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		LinkUpGame.sounds.play(4);
		// The click sound plays first; hideOptions gets a LoadSavedGameTask built from this listener.
		screen.hideOptions(new LoadSavedGameTask(this));
	}
}
