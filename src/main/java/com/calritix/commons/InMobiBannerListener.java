package com.calritix.commons;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

final class InMobiBannerListener implements IMBannerListener {
    InMobiBannerListener() {
    }

    public final void onLeaveApplication(IMBanner banner) {
    }

    public final void onBannerInteraction(IMBanner banner, Map params) {
    }

    /**
     * A failed request posts 106 rather than retrying here, so the next banner load runs on the
     * handler's thread.
     */
    public final void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
        AdController.getHandler().sendEmptyMessage(106);
    }

    public final void onShowBannerScreen(IMBanner banner) {
    }

    public final void onDismissBannerScreen(IMBanner banner) {
    }

    /**
     * A banner that arrived counts as success. The listener, if set, is told, and the retry
     * count goes back to zero.
     */
    public final void onBannerRequestSucceeded(IMBanner banner) {
        if (AdController.getBannerListener() != null) {
            AdController.getBannerListener().onReceiveAd();
        }
        AdController.setBannerRetryCount(0);
    }
}
