/*
 * Base for pooled, tweened drawables. It holds position, scale, colour, a done flag, a state code
 * and an optional callback that ElementAnimator reads. ElementAccessor tweens position, scale and
 * alpha through setPosition, setScale and update. PopCallback sets done when a pop-in tween
 * completes, and ElementAnimator then passes state to the callback and may return the element to a
 * pool, where reset() restores these defaults.
 */
package com.game.engine.core.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;

/**
* A base class for common properties and functionality (helpers)
* of pooled, tweened elements
**/
public abstract class Element implements Pool.Poolable {
	
	protected float x;
	protected float y;
	protected float scale = 1.0f;
	
	/**
	 * Cleared by reset(), so a pooled element must have its callback set again each time it is
	 * reused.
	 */
	protected ElementCallback callback;
	
	public void update(float alpha) {
		
	}
	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public abstract void draw(Batch spriteBatch);

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	private boolean visible = false;
	public final boolean isVisible() {
		return visible;
	}
	

	protected int state = 0;
	

	protected float lifetime = 9999;
	
	@Override
	public void reset() {
		this.visible = false;
		
		this.paused = false;
		this.state = 0;
		
		this.done = false;
		this.callback = null;
		lifetime = 9999;
	}

	private boolean paused = false;
	private boolean done;
	
	public void setScale(float scale) {
		this.scale = scale;
	}

	public void onVisibilityChanged(boolean visible) {
		// override me
	}

	public Color getColor() {
		return color;
	}

	protected Color color;
	
	public final void markDone(boolean done) {
		this.done = done;
	}

	/**
	 * This implementation ignores delta and only reports the flag set by markDone.
	 */
	public boolean isDone(float delta) {
		return done;
	}

	public final ElementCallback getCallback() {
		return this.callback;
	}

	public final int getState() {
		return state;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final float getScale() {
		return scale;
	}

}
