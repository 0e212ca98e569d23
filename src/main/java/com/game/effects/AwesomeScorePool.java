/*
 * Pool whose newObject builds, whenever obtain finds no free instance, a non-hittable image from
 * the Game "awesome" sprite through the manager's assets.
 */
package com.game.effects;

import com.badlogic.gdx.utils.Pool;
import com.torlato.board.NonHittableImage;

final class AwesomeScorePool extends Pool {
    final EffectManager effectManager;

        AwesomeScorePool(EffectManager manager) {
            effectManager = manager;
        }

        @Override
        protected final Object newObject() {
            return new NonHittableImage(effectManager.assets.createSprite("Game", "awesome"));
        }
}
