/*
 * Runs at the end of the win screen's next slide: makes that screen's stage the input processor,
 * then calls onToggle(true).
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.game.effects.LinkUpGame;

final class WinInputRunnable implements Runnable {
	final WinScreen owner;

	WinInputRunnable(final WinScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Gdx.input.setInputProcessor(this.owner.stage);
		LinkUpGame.callback.onToggle(true);
	}
}
