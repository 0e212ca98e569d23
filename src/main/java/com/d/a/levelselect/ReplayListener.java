package com.d.a.levelselect;

import com.badlogic.gdx.f.a.f;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ReplayListener extends ScaleClickListener {
	final PauseScreen screen;

	ReplayListener(PauseScreen pauseScreen) {
		screen = pauseScreen;
	}

	@Override
	public final void b(f event, float x, float y) {
		// Restarts the stored game before switching back to it. The same null rule applies.
		screen.gameScreen.restartGame();
		screen.game.showGameScreen(screen.gameScreen);
		LinkUpGame.SoundPlayer.playSound(4);
	}
}
