package com.calritix.commons;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

final class InMobiBannerListener implements IMBannerListener {
    InMobiBannerListener() {
    }

    public final void onLeaveApplication(IMBanner iMBanner) {
    }

    public final void onBannerInteraction(IMBanner iMBanner, Map map) {
    }

    /**
     * A failed request posts 106 rather than retrying here, so the next banner load runs on the
     * handler's thread.
     */
    public final void onBannerRequestFailed(IMBanner iMBanner, IMErrorCode iMErrorCode) {
        AdController.getHandler().sendEmptyMessage(106);
    }

    public final void onShowBannerScreen(IMBanner iMBanner) {
    }

    public final void onDismissBannerScreen(IMBanner iMBanner) {
    }

    /**
     * A banner that arrived counts as success. The listener, if set, is told, and the retry
     * count goes back to zero.
     */
    public final void onBannerRequestSucceeded(IMBanner iMBanner) {
        if (AdController.getBannerListener() != null) {
            AdController.getBannerListener().onReceiveAd();
        }
        AdController.setBannerRetryCount(0);
    }
}
