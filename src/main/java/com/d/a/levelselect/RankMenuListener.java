/*
 * On a tap on the rank screen's menu button, asks the owner's game to showStartScreen; no sound is
 * played here.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;

final class RankMenuListener extends ScaleClickListener {
	final RankScreen owner;

	RankMenuListener(final RankScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		this.owner.game.showStartScreen();
	}
}
