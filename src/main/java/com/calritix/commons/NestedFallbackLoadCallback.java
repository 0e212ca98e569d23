/*
 * Ends the fallback chain from ActivityFallbackLoadCallback. When ready, it hides the banner
 * container and adds the shared ActivityAdLoader view, swallowing exceptions. On failure it does
 * nothing.
 */
package com.calritix.commons;

import android.view.View;

import com.calritix.commons.loader.AdLoadCallback;

final class NestedFallbackLoadCallback implements AdLoadCallback {
    NestedFallbackLoadCallback() {
    }

    @Override
    public final void onReady() {
        try {
            AdController.bannerContainer.setVisibility(View.GONE);
            AdController.fallbackContainer.addView(AdController.getActivityAdLoader());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailed() {
    }
}
