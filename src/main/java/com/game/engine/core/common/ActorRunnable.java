/*
 * Holds an actor and a payload for a Runnable whose run() does nothing here; only the actor has a
 * getter.
 */
package com.game.engine.core.common;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorRunnable implements Runnable {
	
	private Actor actor;
	private Object payload;
	
	public ActorRunnable(Actor actor, Object payload) {
		this.actor = actor;
		this.payload = payload;
	}
	
	public final Actor getActor() {
		return this.actor;
	}
	

	@Override
	public void run() {
		
	}
}
