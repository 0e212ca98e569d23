package com.mfbawhkm.yasaacbp153506;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stands in for this ad network's MRAID banner view, which can't be had here. It is a network with
 * no ad to fill: each load is answered with noAdAvailableListener on the UI thread, and the view
 * stays empty.
 */
public class MraidView extends View {

	private final AdCallbackListener.MraidCallbackListener listener;

	public MraidView(Activity activity, AdCallbackListener.MraidCallbackListener listener) {
		super(activity);
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.noAdAvailableListener();
				}
			}
		});
	}
}
