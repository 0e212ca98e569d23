package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;

/**
 * Restarts the stored game screen and switches to it. setGameScreen must have run first.
 */
final class FailRetryListener extends ScaleClickListener {
	final FailScreen owner;

	FailRetryListener(final FailScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		this.owner.gameScreen.retry();
		this.owner.game.setScreen(this.owner.gameScreen);
	}
}
