/*
 * When the fallback ad is ready, hides the banner container and adds the shared ActivityAdLoader
 * view to the fallback container. Exceptions are swallowed, and a failed load does nothing.
 */
package com.calritix.commons;

import android.view.View;

import com.calritix.commons.loader.AdLoadCallback;

final class FallbackLoadCallback implements AdLoadCallback {
    FallbackLoadCallback() {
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
