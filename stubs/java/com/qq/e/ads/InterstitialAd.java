package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the Tencent ad SDK's interstitial, which can't be had here. It is a network with
 * no ad to fill: each load is answered with onFail on the UI thread, so show has nothing to show.
 */
public class InterstitialAd {

	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFail();
				}
			}
		});
	}

	public void show() {
	}
}
