/*
 * Pool that builds a rotating sprite from the "LightAnimation" animation whenever obtain has no
 * free instance; drawConnector places these sprites.
 */
package com.game.effects;

import com.badlogic.gdx.utils.Pool;
import com.game.engine.core.common.RotatingSprite;

final class LightEffectPool extends Pool {

    final EffectManager effectManager;

    LightEffectPool(EffectManager manager) {
        effectManager = manager;
    }

    @Override
    protected final Object newObject() {
        return new RotatingSprite(effectManager.assets.createAnimation("LightAnimation"));
    }
}
