/*
 * On a tap, calls refreshScreen on the owner's game and then plays sound 4, so the screen change
 * is requested before the sound.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.effects.LinkUpGame;
import com.game.engine.core.common.ScaleClickListener;

final class LevelSelectBackListener extends ScaleClickListener {
	final LevelSelectScreen owner;

	LevelSelectBackListener(final LevelSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		owner.game.refreshScreen();
		LinkUpGame.sounds.play(4);
	}
}
