/*
 * Runs at the end of the delayed sequence that ProgressListener starts when the time bar finishes.
 * A level without the finished flag goes to GAME_OVER, and the fail screen shows the current
 * score. A flagged level is the kind startLevel makes for "END" and "CH" and resumeLevel makes for
 * every resumed level. For a flagged level, the mode is recorded as finished in the profile's
 * preferences, the score is saved to the rank screen under that mode, and the rank screen is
 * shown.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.game.engine.core.common.GameSave;
import com.game.effects.GameState;
import com.game.effects.ScoreManager;
import com.torlato.board.LevelManager;

final class GameOverRunnable implements Runnable
{
	final ProgressListener owner;

	GameOverRunnable(ProgressListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		if (!owner.screen.level.isFinished())
		{
			owner.screen.state = GameState.GAME_OVER;
			owner.screen.failScreen.setScore(ScoreManager.getInstance().getScore());
			owner.screen.failScreen.setGameScreen(owner.screen);
			owner.screen.failScreen.show();
		}
		else
		{
			// mark the mode as finished
			LevelManager.getInstance();
			String mode = owner.screen.mode;
			Preferences preferences =
				Gdx.app.getPreferences(GameSave.getInstance().getProfile());
			// The key is the mode plus "-finish", so mode "END" stores "END-finish". flush()
			// writes it to storage right away.
			preferences.putBoolean(mode + "-finish", true);
			preferences.flush();
			owner.screen.state = GameState.GAME_LEADERBOARD;
			owner.screen.rankScreen.saveScore(
				owner.screen.mode, ScoreManager.getInstance().getScore());
			owner.screen.rankScreen.setGameScreen(owner.screen);
			owner.screen.rankScreen.show();
		}
	}
}
