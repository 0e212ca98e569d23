/*
 * Chartboost delegate that lets interstitials be requested and shown, even in the first session,
 * and refuses the more-apps feature. Interstitial outcomes go to AdController. A load failure
 * posts message 105 to its handler. A dismissal calls onInterstitialDismissed. A show sets the
 * interstitial state to 0 and runs afterInterstitial with the activity given at construction.
 * Every other callback does nothing.
 */
package com.calritix.commons;

import android.app.Activity;

import com.chartboost.sdk.ChartboostDelegate;

final class ChartboostListener implements ChartboostDelegate {

	/**
	 * Activity handed to AdController.afterInterstitial each time an interstitial is shown.
	 */
	private final Activity activity;

	ChartboostListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	@Override
	public boolean shouldDisplayMoreApps() {
		return false;
	}

	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return false;
	}

	@Override
	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	@Override
	public boolean shouldRequestMoreApps() {
		return false;
	}

    @Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		return true;
	}

	@Override
	public void didFailToLoadUrl(String url) {
	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		AdController.getHandler().sendEmptyMessage(105);
	}

	@Override
	public void didDismissInterstitial(String location) {
		AdController.onInterstitialDismissed();
	}

	@Override
	public void didCloseInterstitial(String location) {
	}

	@Override
	public void didClickInterstitial(String location) {
	}

	@Override
	public void didCacheInterstitial(String location) {
	}

	/**
	 * This fires when the ad appears, not when it closes, so the follow-up work starts while the
	 * ad is still on screen.
	 */
	@Override
	public void didShowInterstitial(String location) {
		AdController.setInterstitialState(0);
		AdController.afterInterstitial(this.activity);
	}

	@Override
	public void didCloseMoreApps() {
	}

	@Override
	public void didDismissMoreApps() {
	}

	@Override
	public void didFailToLoadMoreApps() {
	}

	@Override
	public void didCacheMoreApps() {
	}

	@Override
	public void didClickMoreApps() {
	}

	@Override
	public void didShowMoreApps() {
	}

	
}
