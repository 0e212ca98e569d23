/*
 * On success it resets the banner retry count and adds the banner view. On failure it posts 106 so
 * loadNextBanner runs on the handler's thread.
 */
package com.calritix.commons;

import com.calritix.commons.loader.AdLoadCallback;

final class BannerLoadCallback implements AdLoadCallback {
    BannerLoadCallback() {
    }

    @Override
    public final void onReady() {
        AdController.setBannerRetryCount(0);
        AdController.bannerContainer.addView(AdController.getBannerView());
    }

    @Override
    public final void onFailed() {
        AdController.getHandler().sendEmptyMessage(106);
    }
}
