package com.calritix.commons.ads.dialog.listener;

/**
 * Set through SDK.setBannerListener; told when a banner network has received an ad.
 */
public interface BannerListener {
    void onReceiveAd();
}
