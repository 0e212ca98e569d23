package com.torlato.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * hit(x, y, touchable) always returns null, so stage lookups never return this actor.
 */
public final class NonHittableImage extends Image {
    public NonHittableImage(TextureRegion region) {
        super(region);
    }

    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        return null;
    }
}
