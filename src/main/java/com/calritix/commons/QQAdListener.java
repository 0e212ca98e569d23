/*
 * Banner listener for the QQ ad SDK. A received ad sets the banner state to 0 and notifies any
 * registered banner listener, while no ad posts message 106.
 */
package com.calritix.commons;

import com.qq.e.ads.AdListener;

// 广告监听
final class QQAdListener implements AdListener {
	public final void onAdReceiv() { // 广告请求成功
		AdController.setBannerState(0);
		if (AdController.getBannerListener() != null) {
			AdController.getBannerListener().onReceiveAd();
		}
	}

	public final void onNoAd() { // 广告请求失败
		AdController.getHandler().sendEmptyMessage(106);
	}
}
