/*
 * Leaves the pause screen for the start screen: on click it calls showStartScreen on the game and
 * plays sound 4.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class MenuListener extends ScaleClickListener {
	final PauseScreen screen;

	MenuListener(PauseScreen pauseScreen) {
		screen = pauseScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.game.showStartScreen();
		LinkUpGame.sounds.play(4);
	}
}
