/*
 * Asks the shared Chartboost instance to cache an interstitial, and drops any exception so the
 * running thread is not disturbed.
 */
package com.calritix.commons;

import com.chartboost.sdk.Chartboost;

//广告缓存
final class CacheInterstitialTask implements Runnable {
	public final void run() {
		try {
			Chartboost.sharedChartboost().cacheInterstitial();
		} catch (Exception e) {
		}
	}
}
