package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stands in for the InMobi SDK's banner view, which can't be had here. It is a network with no ad
 * to fill: each load is answered with onBannerRequestFailed(NO_FILL) on the UI thread, and the
 * view stays empty.
 */
public class IMBanner extends View {

	private IMBannerListener listener;

	public IMBanner(Activity activity) {
		super(activity);
	}

	public void setListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onBannerRequestFailed(IMBanner.this, IMErrorCode.NO_FILL);
				}
			}
		});
	}
}
