/*
 * A SpriteAnimation drawn with its own rotation and size. On each draw it applies both to the
 * current key frame, pivots on the frame's centre and centres it on the element.
 */
package com.game.engine.core.common;

public final class RotatingSprite extends SpriteAnimation {
    private float rotation, width, height;

    public RotatingSprite(com.badlogic.gdx.graphics.g2d.Animation anim) {
        super(anim);
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch sb) {
        com.badlogic.gdx.graphics.g2d.Sprite frame = (com.badlogic.gdx.graphics.g2d.Sprite)animation.getKeyFrame(elapsed, isVisible());
        frame.setRotation(rotation);
        // width and height start at 0, so setSize must be called first or the frame is drawn with
        // no area.
        frame.setSize(width, height);
        frame.setOrigin(width / 2, height / 2);

        SpriteAligner.center(frame, getX(), getY());
        frame.draw(sb);
    }

    public final void setSize(float w, float h) {
        width   = w;
        height  = h;
    }

    public final void setRotation(float degrees) {
        rotation = degrees;
    }
}
