package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stands in for the legacy AdMob SDK's banner view, which can't be had here. It is a network with
 * no ad to fill: each load is answered with onFailedToReceiveAd(NO_FILL) on the UI thread, and the
 * view stays empty.
 */
public class AdView extends View implements Ad {

	private AdListener listener;

	public AdView(Activity activity) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}
}
