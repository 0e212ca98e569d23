package com.calritix.commons.util.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The generic enter animation: the view grows from half size about its centre and fades in, in
 * 300 ms.
 */
public final class EnterAnimation extends Animation {

    private float centerX;
    private float centerY;

    public EnterAnimation() {
        setDuration(300);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        final float scale = 0.5f + 0.5f * interpolatedTime;
        t.getMatrix().setScale(scale, scale, centerX, centerY);
        t.setAlpha(interpolatedTime);
    }
}
