/*
 * Handles a click on the challenge entry. It stores "CH" as the menu's selected mode, plays sound
 * 4 and hides the main menu with false. After hiding, the next runnable either opens the options
 * panel or starts challenge level 1.
 */
package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;
import com.torlato.board.LevelManager;

final class ChallengeClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	ChallengeClickListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		// If isFinished("CH") is true, ChallengeStartRunnable goes straight into level 1; if it is
		// false, ChallengeShowRunnable opens the options panel instead.
		boolean hasData = LevelManager.getInstance().isFinished("CH");
		// selectedMode is set before the transition so NewGameClickListener asks about
		// "CH".
		screen.selectedMode = "CH";
		LinkUpGame.sounds.play(4);
		if (!hasData) screen.hideMainMenu(
			new ChallengeShowRunnable(this), false);
		else screen.hideMainMenu(
			new ChallengeStartRunnable(this), false);
	}
}
