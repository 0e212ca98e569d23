package com.calritix.commons;

import android.view.animation.Animation;

import com.calritix.commons.ads.popup.PopupController;

final class AnimationEndListener implements Animation.AnimationListener {
    private final PopupController dismissCallback;

    AnimationEndListener(PopupController dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * The popup dialog appears only when the animation ends, and then the next house full-screen
     * ad may be asked; nothing happens when SDK.init has reset the ads since. Start and repeat
     * events do nothing.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        if (dismissCallback != AdController.popup) {
            return;
        }
        dismissCallback.showDialog();
        AdController.fullScreenPending = false;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
