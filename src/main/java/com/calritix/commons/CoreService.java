package com.calritix.commons;

public class CoreService {

	/**
	 * Only the ad, open, more and splash prefixes have a checker below; share, recommend and
	 * chartboost are used only as constants.
	 */
	public static final String appad = "action://ad";
	public static final String open = "action://open";
	public static final String more = "action://more";
	public static final String share = "action://share";
	public static final String splash = "action://splash";
	public static final String recommend = "action://recommend";
	public static final String chartboost = "action://chartboost";

	/**
	 * 是否为 action://more 链接
	 */
	public static boolean isOpenMore(String url) {
		if (url != null && url.startsWith(CoreService.more)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否为 action://open 链接
	 */
	public static boolean isOpen(String url) {
		if (url != null && url.startsWith(CoreService.open)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否为 action://ad 链接
	 */
	public static boolean isAd(String url) {
		if (url != null && url.startsWith(CoreService.appad)) {
			return true;
		}
		return false;
	}

	// 判断是否为开屏广告的链接
	public static boolean isSplash(String url) {
		if (url != null && url.startsWith(CoreService.splash)) {
			return true;
		}
		return false;
	}
}
