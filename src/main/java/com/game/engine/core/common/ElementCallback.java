package com.game.engine.core.common;

/**
 * Told by ElementAnimator when an element it holds is done, before the element goes back to its
 * pool; Element stores it.
 */
public interface ElementCallback {
	void onDone(Element element, int state);
}
