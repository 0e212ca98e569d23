/*
 * Restarts play from the pause screen: on click it calls retry on the stored game screen, switches
 * the game back to it and plays sound 4.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class ReplayListener extends ScaleClickListener {
	final PauseScreen screen;

	ReplayListener(PauseScreen pauseScreen) {
		screen = pauseScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.gameScreen.retry();
		screen.game.setScreen(screen.gameScreen);
		LinkUpGame.sounds.play(4);
	}
}
