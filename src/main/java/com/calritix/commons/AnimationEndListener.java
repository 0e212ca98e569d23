package com.calritix.commons;

import android.view.animation.Animation;

import com.calritix.commons.ads.popup.PopupController;

final class AnimationEndListener implements Animation.AnimationListener {
    private final PopupController popup;

    AnimationEndListener(PopupController popup) {
        this.popup = popup;
    }

    /**
     * The popup dialog appears only when the animation ends, and then the next house full-screen
     * ad may be asked; nothing happens when SDK.init has reset the ads since. Start and repeat
     * events do nothing.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        if (popup != AdController.popup) {
            return;
        }
        popup.showDialog();
        AdController.fullScreenPending = false;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
