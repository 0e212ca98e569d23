/*
 * On success it resets the shared banner retry count and adds the activity banner view to the
 * banner container. On failure it hands the activity to AdController.loadFallbackBanner.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.loader.AdLoadCallback;

final class ActivityLoadCallback implements AdLoadCallback {
    private final Activity activity;

    ActivityLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        AdController.setBannerRetryCount(0);
        AdController.bannerContainer.addView(AdController.getActivityBannerView());
    }

    @Override
    public final void onFailed() {
        AdController.loadFallbackBanner(activity);
    }
}
