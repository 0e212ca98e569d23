package com.inmobi.monetization;

import java.util.Map;

/**
 * Stands in for the InMobi SDK's banner listener, which can't be had here.
 */
public interface IMBannerListener {
	void onLeaveApplication(IMBanner banner);

	void onBannerInteraction(IMBanner banner, Map params);

	void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);

	void onShowBannerScreen(IMBanner banner);

	void onDismissBannerScreen(IMBanner banner);

	void onBannerRequestSucceeded(IMBanner banner);
}
