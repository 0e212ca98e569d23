/*
 * Hooks ProgressAnimator calls when it finishes, drops to its low threshold, or climbs past its
 * high one.
 */
package com.game.engine.core.common;

public interface AnimationCallback {
        public void onFinish();
        public void onThreshold();
        public void onIncrease();
    }
