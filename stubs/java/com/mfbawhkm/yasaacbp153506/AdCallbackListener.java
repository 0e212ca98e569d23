package com.mfbawhkm.yasaacbp153506;

/**
 * Stands in for this ad network's smart-wall listener and its nested banner (MRAID) listener,
 * which can't be had here.
 */
public interface AdCallbackListener {

	/** The kinds of ad onAdCached reports; none is ever cached here. */
	enum AdType {
	}

	/** Events of the MRAID banner view. */
	interface MraidCallbackListener {
		void onAdClickListener();

		void onAdExpandedListner();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onCloseListener();

		void onErrorListener(String message);

		void noAdAvailableListener();
	}

	void onSmartWallAdClosed();

	void onAdCached(AdType type);

	void onSmartWallAdShowing();

	void onAdError(String message);

	void onVideoAdShowing();

	void onVideoAdFinished();

	void onSDKIntegrationError(String message);
}
