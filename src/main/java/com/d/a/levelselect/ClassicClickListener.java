package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ClassicClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	ClassicClickListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		// Passes true to hideMainMenu, as NormalClickListener does; the Challenge and Endless
		// listeners pass false.
		LinkUpGame.sounds.play(4);
		screen.hideMainMenu(
			new ClassicStartRunnable(this), true);
	}
}
