/*
 * AdMob listener for banners. A failed request posts message 106 to the AdController handler,
 * presenting a screen sets the banner state to 0, and a received ad is passed to the registered
 * banner listener when one exists.
 */
package com.calritix.commons;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

// 广告监听
final class GoogleAdListener implements AdListener {

	public final void onDismissScreen(Ad ad) {
	}

	public final void onFailedToReceiveAd(Ad ad,
			AdRequest.ErrorCode errorCode) {
		AdController.getHandler().sendEmptyMessage(106);
	}

	public final void onLeaveApplication(Ad ad) {
	}

	public final void onPresentScreen(Ad ad) {
		AdController.setBannerState(0);
	}

	public final void onReceiveAd(Ad ad) {
		if (AdController.getBannerListener() != null)
			AdController.getBannerListener().onReceiveAd();
	}
}
