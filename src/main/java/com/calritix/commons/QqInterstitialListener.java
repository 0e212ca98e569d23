/*
 * Tracks an interstitial for one activity. A received ad sets the ready flag, a failure posts 105
 * so loadNextInterstitial runs on the handler's thread, and going back starts a new interstitial
 * load.
 */
package com.calritix.commons;

import android.app.Activity;

import com.qq.e.ads.InterstitialAdListener;

final class QqInterstitialListener implements InterstitialAdListener {
    private final Activity activity;

    QqInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    public final void onFail() {
        AdController.getHandler().sendEmptyMessage(105);
    }

    public final void onAdReceive() {
        AdController.setQqInterstitialReady(true);
    }

    public final void onBack() {
        AdController.loadInterstitial(activity);
    }
}
