package com.chartboost.sdk;

/**
 * Stands in for the Chartboost SDK's delegate, which can't be had here: the questions and events
 * Chartboost hands to the app.
 */
public interface ChartboostDelegate {
	boolean shouldDisplayInterstitial(String location);

	boolean shouldDisplayMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldRequestInterstitial(String location);

	boolean shouldRequestMoreApps();

	boolean shouldRequestInterstitialsInFirstSession();

	void didFailToLoadUrl(String url);

	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didCacheInterstitial(String location);

	void didShowInterstitial(String location);

	void didCloseMoreApps();

	void didDismissMoreApps();

	void didFailToLoadMoreApps();

	void didCacheMoreApps();

	void didClickMoreApps();

	void didShowMoreApps();
}
