/*
 * Runnable that plays sound 12 through the game's shared sound player each time it runs.
 */
package com.d.a.board;

import com.game.effects.LinkUpGame;

final class PlaySoundTask implements Runnable {
	
	final AnimatedActor actor;
  PlaySoundTask(AnimatedActor actor) {
    this.actor = actor;
  }
  
  @Override
	public final void run() {
		LinkUpGame.sounds.play(12);
	}

}
