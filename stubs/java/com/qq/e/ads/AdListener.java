package com.qq.e.ads;

/**
 * Stands in for the Tencent ad SDK's banner listener, which can't be had here.
 */
public interface AdListener {
	void onAdReceiv();

	void onNoAd();
}
