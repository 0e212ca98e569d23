package com.d.a.levelselect;

import com.badlogic.gdx.f.a.f;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ContinueListener extends ScaleClickListener {
	final PauseScreen screen;

	ContinueListener(PauseScreen pauseScreen) {
		screen = pauseScreen;
	}

	@Override
	public final void b(f event, float x, float y) {
		// Resumes the stored game before switching to it. This needs setGameScreen to have run
		// first.
		screen.gameScreen.continueGame();
		screen.game.showGameScreen(screen.gameScreen);
		LinkUpGame.SoundPlayer.playSound(4);
	}
}
