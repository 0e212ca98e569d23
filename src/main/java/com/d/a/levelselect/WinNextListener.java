package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;

/**
 * Moves the stored game screen to its next level and switches to it. setGameScreen must have run
 * first.
 */
final class WinNextListener extends ScaleClickListener {
	final WinScreen owner;

	WinNextListener(final WinScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		this.owner.gameScreen.nextLevel();
		this.owner.game.setScreen(this.owner.gameScreen);
	}
}
