/*
 * Close-button handler for the framed and featured styles: it plays an ExpandAnimation on the
 * owner's contentLayout, and CloseAnimationListener dismisses the dialog when it ends.
 */
package com.calritix.commons.ads.dialog;

import android.view.View;

import com.calritix.commons.util.anim.ExpandAnimation;

final class CloseAnimateListener implements View.OnClickListener {
    final AdDialog owner;

    CloseAnimateListener(AdDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 播放动画，动画结束后调用dismiss
        ExpandAnimation expandAnimation = new ExpandAnimation();
        expandAnimation.setAnimationListener(new CloseAnimationListener(this));
        // Needs contentLayout to be non-null, which holds only in the layouts that attach this
        // listener.
        owner.contentLayout.startAnimation(expandAnimation);
    }
}
