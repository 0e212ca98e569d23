/*
 * Reacts to AdMob interstitial events for one activity. A dismissal resets the interstitial retry
 * count, loads a new interstitial and notifies AdController. A failed load posts 105 so
 * loadNextInterstitial runs on the handler's thread. Other events are ignored.
 */
package com.calritix.commons;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdMobListener implements AdListener {
    private final Activity activity;

    AdMobListener(Activity activity) {
        this.activity = activity;
    }

    public final void onDismissScreen(Ad ad) {
        AdController.setInterstitialRetryCount(0);
        AdController.loadInterstitial(activity);
        AdController.onAdmobInterstitialDismissed();
    }

    public final void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        AdController.getHandler().sendEmptyMessage(105);
    }

    public final void onLeaveApplication(Ad ad) {
    }

    public final void onPresentScreen(Ad ad) {
    }

    public final void onReceiveAd(Ad ad) {
    }
}
