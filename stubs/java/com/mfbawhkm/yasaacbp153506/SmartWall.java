package com.mfbawhkm.yasaacbp153506;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for this ad network's smart-wall (full-screen) ad, which can't be had here. It is a
 * network with no ad to fill: caching is answered with onAdError on the UI thread, so show has
 * nothing to show.
 */
public class SmartWall {

	private final AdCallbackListener listener;

	public SmartWall(Activity activity, AdCallbackListener listener) {
		this.listener = listener;
	}

	public void cache() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdError("no ad available");
				}
			}
		});
	}

	public void show() {
	}
}
