/*
 * Runs when a sort pass on the rank screen finds no swap: plays sound 11, makes that stage the
 * input processor, and calls onToggle(true).
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.game.effects.LinkUpGame;

final class RankDoneRunnable implements Runnable {
	final RankScreen owner;

	RankDoneRunnable(final RankScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LinkUpGame.sounds.play(11);
		Gdx.input.setInputProcessor(owner.stage);
		LinkUpGame.callback.onToggle(true);
	}
}
