package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;

/**
 * Restarts the stored game screen and switches to it. setGameScreen must have run before any tap.
 */
final class WinRetryListener extends ScaleClickListener {
	final WinScreen owner;

	WinRetryListener(final WinScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		this.owner.gameScreen.retry();
		this.owner.game.setScreen(this.owner.gameScreen);
	}
}
