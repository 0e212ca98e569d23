/*
 * Callback for the time bar. onThreshold flashes the board's warnings, onIncrease clears them, and
 * onFinish ends play and schedules GameOverRunnable.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.game.engine.core.common.AnimationCallback;
import com.game.effects.GameState;
import com.game.effects.LinkUpGame;

final class ProgressListener implements AnimationCallback
{
	final GameScreen screen;

	ProgressListener(GameScreen gameScreen)
	{
		screen = gameScreen;
	}

	public void onFinish()
	{
		// GAME_WAIT keeps render acting the board, so the 1.2-second delay can finish. Input is
		// removed and bomb mode and warnings are cleared, so no move lands after time runs out.
		screen.state = GameState.GAME_WAIT;
		screen.board.onBombCancel();
		screen.board.clearWarnings();
		Gdx.input.setInputProcessor(null);
		LinkUpGame.sounds.play(1);
		screen.board.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1.2f),
			com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new GameOverRunnable(this))));
	}

	public void onThreshold()
	{
		screen.board.flashWarnings();
	}

	public void onIncrease()
	{
		screen.board.clearWarnings();
	}
}
