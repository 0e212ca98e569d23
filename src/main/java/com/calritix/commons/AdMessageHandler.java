/*
 * Dispatches numeric codes to AdController so ad work runs on the handler's thread. That work
 * covers banners, interstitials, the popup, the full-screen ad and the view animation. Other
 * classes in this package post the codes, some after a delay or from ad network callbacks.
 */
package com.calritix.commons;

import android.os.Handler;
import android.os.Message;

import com.google.ads.AdRequest;

/**
 * Runs ad work on this handler's thread. Other classes post codes 101–109 to it, and any other
 * code is ignored, as is every code once SDK.init has made a newer handler.
 */
final class AdMessageHandler extends Handler {
    AdMessageHandler() {
    }

    @Override
    public final void handleMessage(Message message) {
        if (this != AdController.handler) {
            return; // made for an earlier activity
        }
        System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        // Cases use AdController.activity as it is when the message is handled, not when it was
        // posted.
        switch(message.what) {
            case 101:
                AdController.showBanner(AdController.activity);
                return;
            case 102:
                AdController.showInterstitial();
                return;
            // 103 builds a new AdMob interstitial, starts its load with an empty AdRequest and
            // records admob as the current interstitial.
            case 103:
                AdController.createAdmobInterstitial();
                System.out.println("BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB");
                AdController.getAdmobInterstitial().loadAd(new AdRequest());
                AdController.setCurrentInterstitial("admob");
                return;
            // 104 is posted by DelayedInitRunnable after 800 ms. It clears both shown flags before
            // initBanner and loadInterstitial, so each starts from a not-shown state.
            case 104:
                AdController.setInterstitialShown(false);
                AdController.setBannerShown(false);
                AdController.initBanner(AdController.activity);
                AdController.loadInterstitial(AdController.activity);
                return;
            case 105:
                AdController.loadNextInterstitial(AdController.activity);
                return;
            case 106:
                AdController.loadNextBanner();
                return;
            case 107:
                AdController.showPopup(AdController.activity);
                return;
            case 108:
                AdController.showFullScreenAd(AdController.activity);
                return;
            case 109:
                AdController.getAnimatedView().startAnimation(AdController.getViewAnimation());
                return;
            default:
                return;
        }
    }
}
