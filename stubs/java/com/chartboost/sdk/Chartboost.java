package com.chartboost.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the Chartboost SDK, which can't be had here. It is a network with no ad to fill:
 * caching an interstitial (from any thread) is answered with didFailToLoadInterstitial on the UI
 * thread, so nothing is ever cached and showInterstitial has nothing to show.
 */
public class Chartboost {

	private static Chartboost instance;

	private ChartboostDelegate delegate;

	public static synchronized Chartboost sharedChartboost() {
		if (instance == null) {
			instance = new Chartboost();
		}
		return instance;
	}

	public void setDelegate(ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void cacheInterstitial() {
		final ChartboostDelegate target = delegate;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.didFailToLoadInterstitial(null);
				}
			}
		});
	}

	public boolean hasCachedInterstitial() {
		return false;
	}

	public void showInterstitial() {
	}
}
