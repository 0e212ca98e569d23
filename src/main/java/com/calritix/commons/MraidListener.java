/*
 * Banner callbacks for an MRAID ad SDK. A loaded ad notifies the registered banner listener, and
 * sets the banner state to 0 only if the request was not already marked done. Loads, errors and
 * no-ad responses all mark the banner request done; errors and no-ad also post message 106 to the
 * AdController handler.
 */
package com.calritix.commons;

import com.mfbawhkm.yasaacbp153506.AdCallbackListener;

// 广告监听
final class MraidListener implements AdCallbackListener.MraidCallbackListener {

	public final void onAdClickListener() {
	}

	public final void onAdExpandedListner() {
	}

	public final void onAdLoadedListener() {
			
		if (AdController.getBannerListener() != null) {
			AdController.getBannerListener().onReceiveAd();
		}

		// Checked before the flag is set below, so a load that arrives after the timeout task
		// already marked the request done leaves the banner state untouched.
		if (!AdController.isBannerRequestDone()) {
			AdController.setBannerState(0);
		}
		AdController.setBannerRequestDone(true);
	}

	public final void onAdLoadingListener() {
	}

	public final void onCloseListener() {
	}

	public final void onErrorListener(String errorCode) {
		AdController.setBannerRequestDone(true);
		AdController.getHandler().sendEmptyMessage(106);
	}

	@Override
	public void noAdAvailableListener() {
		AdController.setBannerRequestDone(true);
		AdController.getHandler().sendEmptyMessage(106);
	}
}
