/*
 * Dismisses the dialog, reached through the CloseAnimateListener's owner, once the exit animation
 * ends; start and repeat events are ignored.
 */
package com.calritix.commons.ads.dialog;

import android.view.animation.Animation;

final class CloseAnimationListener implements Animation.AnimationListener {

    final CloseAnimateListener owner;

    CloseAnimationListener(CloseAnimateListener listener) {
        super();
        owner = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Dismissing only at the end keeps the dialog visible for the whole animation.
        owner.owner.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
