/*
 * Plays sound 11 when the menu button's 0.2 s delay ends, just before it slides.
 */
package com.d.a.levelselect;

import com.game.effects.LinkUpGame;

final class FailSoundRunnable implements Runnable {
	final FailScreen owner;

	FailSoundRunnable(final FailScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LinkUpGame.sounds.play(11);
	}
}
