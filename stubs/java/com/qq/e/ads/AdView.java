package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stands in for the Tencent ad SDK's banner view, which can't be had here. It is a network with no
 * ad to fill: each load is answered with onNoAd on the UI thread, and the view stays empty.
 */
public class AdView extends View {

	private AdListener listener;

	public AdView(Activity activity) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onNoAd();
				}
			}
		});
	}
}
