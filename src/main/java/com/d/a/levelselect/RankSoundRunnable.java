/*
 * Plays sound 14 as two swapped rank rows start moving into each other's places.
 */
package com.d.a.levelselect;

import com.game.effects.LinkUpGame;

final class RankSoundRunnable implements Runnable {
	final RankScreen owner;

	RankSoundRunnable(final RankScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LinkUpGame.sounds.play(14);
	}
}
