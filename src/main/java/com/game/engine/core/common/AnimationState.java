/*
 * Phases of ProgressAnimator.update: ANIMATION steps toward an end, BEGIN counts down, END stops;
 * INIT does nothing.
 */
package com.game.engine.core.common;

public enum AnimationState {
    INIT, ANIMATION, BEGIN, END
}
