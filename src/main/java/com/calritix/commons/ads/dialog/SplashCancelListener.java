/*
 * Turns the OnNoListener cancel callback that ExitDialog receives into dismissing the owning
 * SplashDialog.
 */
package com.calritix.commons.ads.dialog;

import com.calritix.commons.ads.dialog.listener.OnNoListener;

/**
 * 取消时关闭弹层
 */
final class SplashCancelListener implements OnNoListener {

    final SplashDialog owner;

    SplashCancelListener(SplashDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onCancelEvent() {
        owner.dismiss();
    }
}
