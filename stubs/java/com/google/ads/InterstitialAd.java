package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the legacy AdMob SDK's interstitial, which can't be had here. It is a network with
 * no ad to fill: each load is answered with onFailedToReceiveAd(NO_FILL) on the UI thread, so it
 * is never ready and show has nothing to show.
 */
public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	/** Never received an ad. */
	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
