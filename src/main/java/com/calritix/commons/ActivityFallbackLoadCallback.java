/*
 * Reacts to a fallback ad load. On success it hides the banner container and adds the fallback
 * view. On failure it builds a fresh ActivityAdLoader and loads again with a
 * NestedFallbackLoadCallback.
 */
package com.calritix.commons;

import android.app.Activity;
import android.view.View;

import com.calritix.commons.loader.ActivityAdLoader;
import com.calritix.commons.loader.AdLoadCallback;

final class ActivityFallbackLoadCallback implements AdLoadCallback {
    private final Activity activity;

    ActivityFallbackLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        // Any exception from the shared containers is swallowed. If addView throws, the banner
        // container stays hidden.
        try {
            AdController.bannerContainer.setVisibility(View.GONE);
            AdController.fallbackContainer.addView(AdController.getFallbackView());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailed() {
        // The new loader becomes the shared one before its callback is set and load runs, so the
        // nested callback adds this loader.
        AdController.setActivityAdLoader(new ActivityAdLoader(activity));
        AdController.getActivityAdLoader().setLoadCallback(new NestedFallbackLoadCallback());
        AdController.getActivityAdLoader().load(activity);
    }
}
