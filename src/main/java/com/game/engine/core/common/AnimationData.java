/*
 * Template for one named animation: AssetLoader.load fills the frames and seconds per frame, and
 * createAnimation copies the frames from it.
 */
package com.game.engine.core.common;

final class AnimationData {
    com.badlogic.gdx.graphics.g2d.Sprite[] frames;
    float frameDuration;
    final AssetLoader owner;

    AnimationData(AssetLoader owner) {
        this.owner = owner;
        frameDuration = 0.0F;
    }
}
