package com.torlato.board;

import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.B;

/**
 * a(x, y, touchable) always returns null, so stage lookups never return this actor.
 */
public final class NonHittableTile extends e {
    public NonHittableTile(B region) {
        super(region);
    }

    @Override
    public final b_2 a(float x, float y, boolean touchable) {
        return null;
    }
}
