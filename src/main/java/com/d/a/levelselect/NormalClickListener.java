/*
 * Handles a click on the normal entry. It plays sound 4 and hides the main menu with true, then
 * NormalStartRunnable shows the star screen for "XX".
 */
package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class NormalClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	NormalClickListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		// Same flow as ClassicClickListener, with true passed to hideMainMenu.
		LinkUpGame.sounds.play(4);
		screen.hideMainMenu(
			new NormalStartRunnable(this), true);
	}
}
