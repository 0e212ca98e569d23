/*
 * Pool whose new objects come from the "TimeScore" sprite font; showPoints casts them to
 * DigitDisplay.
 */
package com.game.effects;

import com.badlogic.gdx.utils.Pool;

final class TimeScorePool extends Pool {

    final EffectManager effectManager;

        TimeScorePool(EffectManager manager) {
            effectManager = manager;
        }

        @Override
        protected final Object newObject() {
            return effectManager.assets.getSpriteFont("TimeScore");
        }
}
