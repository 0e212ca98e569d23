/*
 * AppFlood event delegate. When an ad closes, it sets the interstitial state to 0 and runs
 * AdController.afterInterstitial with the activity given at construction. Click and finish events
 * are ignored.
 */
package com.calritix.commons;

import android.app.Activity;

import com.appflood.AppFlood;

import org.json.JSONObject;

final class InterstitialCloseListener implements AppFlood.AFEventDelegate {

	private final Activity activity;

	InterstitialCloseListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(JSONObject data) {
	}

	public final void onClose(JSONObject data) {
		AdController.setInterstitialState(0);
		AdController.afterInterstitial(this.activity);
	}

	public final void onFinished(boolean success, int code) {
	}
}
