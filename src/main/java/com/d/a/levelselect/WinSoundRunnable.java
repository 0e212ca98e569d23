/*
 * Plays sound 11 after the menu button's 0.2 s delay, as it starts rising.
 */
package com.d.a.levelselect;

import com.game.effects.LinkUpGame;

final class WinSoundRunnable implements Runnable {
	final WinScreen owner;

	WinSoundRunnable(final WinScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LinkUpGame.sounds.play(11);
	}
}
