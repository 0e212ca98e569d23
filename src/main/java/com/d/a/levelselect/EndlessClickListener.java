/*
 * Handles a click on the endless entry. It stores "END" as the menu's selected mode, plays sound 4
 * and hides the main menu with false. After hiding, the next runnable either opens the options
 * panel or starts endless level 1.
 */
package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;
import com.torlato.board.LevelManager;

final class EndlessClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	EndlessClickListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		// If isFinished("END") is true, EndlessStartRunnable starts level 1; if it is false,
		// EndlessShowRunnable opens the options panel.
		boolean hasData = LevelManager.getInstance().isFinished("END");
		// selectedMode is set before the transition so NewGameClickListener asks about
		// "END".
		screen.selectedMode = "END";
		LinkUpGame.sounds.play(4);
		if (!hasData) screen.hideMainMenu(
			new EndlessShowRunnable(this), false);
		else screen.hideMainMenu(
			new EndlessStartRunnable(this), false);
	}
}
