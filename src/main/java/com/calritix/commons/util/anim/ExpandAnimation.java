package com.calritix.commons.util.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The close animation: the view grows to one and a half times its size about its centre and
 * fades out, in 300 ms, and stays hidden after the end, where its listener dismisses the dialog.
 */
public final class ExpandAnimation extends Animation {

    private float centerX;
    private float centerY;

    public ExpandAnimation() {
        setDuration(300);
        setFillAfter(true);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        final float scale = 1f + 0.5f * interpolatedTime;
        t.getMatrix().setScale(scale, scale, centerX, centerY);
        t.setAlpha(1f - interpolatedTime);
    }
}
