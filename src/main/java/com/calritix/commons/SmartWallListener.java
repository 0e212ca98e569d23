/*
 * Tracks a SmartWall ad for one activity. Once an ad of any type is cached, it marks SmartWall
 * ready. When the wall closes, it resets the interstitial retry count and loads a new
 * interstitial. Showing, video and error events are ignored.
 */
package com.calritix.commons;

import android.app.Activity;

import com.mfbawhkm.yasaacbp153506.AdCallbackListener;

final class SmartWallListener implements AdCallbackListener {
    private final Activity activity;

    SmartWallListener(Activity activity) {
        this.activity = activity;
    }

    public final void onSmartWallAdClosed() {
        AdController.setInterstitialRetryCount(0);
        AdController.loadInterstitial(activity);
    }

    public final void onAdCached(AdCallbackListener.AdType adType) {
        AdController.setSmartWallReady(true);
    }

    public final void onSmartWallAdShowing() {
    }

    public final void onAdError(String message) {
    }

    public final void onVideoAdShowing() {
    }

    public final void onVideoAdFinished() {
    }

    public final void onSDKIntegrationError(String message) {
    }
}
