/*
 * Runs at the end of the fail screen's retry slide: makes that screen's stage the input processor,
 * then calls onToggle(true).
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.game.effects.LinkUpGame;

final class FailInputRunnable implements Runnable {
	final FailScreen owner;

	FailInputRunnable(final FailScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Gdx.input.setInputProcessor(this.owner.stage);
		LinkUpGame.callback.onToggle(true);
	}
}
