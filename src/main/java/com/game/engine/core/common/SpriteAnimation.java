/*
 * An Element that plays a libGDX Animation centred on its position. isDone advances elapsed by
 * delta and reports completion, and draw picks the key frame for that time, looping while the
 * element is visible.
 */
package com.game.engine.core.common;

public class SpriteAnimation extends Element {
    protected float elapsed = 0.0f;
    protected com.badlogic.gdx.graphics.g2d.Animation animation;

    public SpriteAnimation(com.badlogic.gdx.graphics.g2d.Animation anim) {
        animation = anim;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch sb) {
        // A negative elapsed keeps the sprite undrawn; reset sets it back to 0.
        if(elapsed < 0.0f)
            return;

        com.badlogic.gdx.graphics.g2d.Sprite frame = (com.badlogic.gdx.graphics.g2d.Sprite)animation.getKeyFrame(elapsed, isVisible());
        if(color != null)
            frame.setColor(color);
        SpriteAligner.center(frame, getX(), getY());
        frame.draw(sb);
    }

    @Override
    public final void reset() {
        super.reset();
        elapsed = 0.0f;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // Ignores the argument: any change pushes elapsed far past the end and hides the element,
        // so the next isDone sees a finished, non-looping animation.
        elapsed = 99999.0f;
        setVisible(false);
    }

    @Override
    public final boolean isDone(float delta) {
        boolean status      = false;

        elapsed += delta;
        // Visible: done once elapsed exceeds lifetime. Hidden: done when
        // animation.isAnimationFinished(elapsed) returns true.
        if(isVisible()) {
            if(elapsed > this.lifetime) {
                status  = true;
            }
        } else {
            if(status = animation.isAnimationFinished(elapsed)) {
                if(getCallback() != null) {
                    getCallback();
                    getState();
                }
            }
        }

        return status;
    }
}
