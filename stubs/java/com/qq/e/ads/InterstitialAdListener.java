package com.qq.e.ads;

/**
 * Stands in for the Tencent ad SDK's interstitial listener, which can't be had here.
 */
public interface InterstitialAdListener {
	void onFail();

	void onAdReceive();

	void onBack();
}
