/*
 * Runs one second after a level without the finished flag is cleared. It switches to GAME_PASS so
 * render draws the win screen, hands that screen the mode, level, score and current bar frame, and
 * shows it.
 */
package com.d.a.levelselect;

import com.game.effects.GameState;
import com.game.effects.ScoreManager;

final class PassRunnable implements Runnable
{
	final GameScreen screen;

	PassRunnable(GameScreen gameScreen)
	{
		screen = gameScreen;
	}

	public void run()
	{
		screen.state = GameState.GAME_PASS;
		screen.winScreen.saveResult(screen.mode,
			screen.level, ScoreManager.getInstance().getScore(),
			screen.progress.getFrame());
		screen.winScreen.setGameScreen(screen);
		screen.winScreen.show();
	}
}
