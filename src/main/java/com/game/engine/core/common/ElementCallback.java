package com.game.engine.core.common;

/**
 * Declares no methods; Element only stores it, and ElementAnimator and SpriteAnimation only
 * fetch it.
 */
public interface ElementCallback {
}
