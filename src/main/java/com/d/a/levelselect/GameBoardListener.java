package com.d.a.levelselect;

import com.game.engine.core.common.AnimationState;
import com.game.effects.GameState;
import com.game.effects.ScoreManager;
import com.torlato.board.BoardListener;

/**
 * Board callbacks for GameScreen, which change its fields directly.
 */
final class GameBoardListener implements BoardListener
{
	final GameScreen screen;

	GameBoardListener(GameScreen gameScreen)
	{
		screen = gameScreen;
	}

	public void onPauseClicked()
	{
		// The pause button opens the pause screen; levels with the finished flag are also saved.
		screen.pauseScreen.setGameScreen(screen);
		screen.pauseScreen.show();
		screen.state = GameState.PAUSE;
		if (screen.level.isFinished()) screen.saveProgress();
	}

	public void onTilesCleared(int count)
	{
		// Each board change restarts the combo timer at 120 frames.
		screen.comboProgress.setMaxFrames(120);
		screen.comboProgress.setState(AnimationState.BEGIN);
		if (screen.board.getComboCount() > 0)
		{
			screen.comboDisplay.setValue(screen.board.refreshCombo(), false);
		}
		else
		{
			screen.comboDisplay.setValue(0, false);
		}
		// The score is the only value here set with true.
		screen.scoreDisplay.setValue(ScoreManager.getInstance().getScore(), true);
		// When level.consume(count) returns true, the warnings are cleared.
		if (screen.level.consume(count)) screen.board.clearWarnings();
	}

	public void onTimeAdded(int seconds)
	{
		screen.progress.advance(seconds);
	}
}
