package com.calritix.commons;

/**
 * Timings of the push and featured ads. GameApplication.reloadConfig fills them from the online
 * parameter "ad_ctrl"; MonitorReceiver sets adDelay from the same parameter.
 */
public final class AdTimingSettings {

	/** Minimum time in ms after the app was last created before a push ad shows. */
	public static long adDelay = 24 * 3600 * 1000L;

	/** Last day (yyMMdd) push ads may show; null or "" for no end. */
	public static String pushEndDate;

	/** Minimum time in ms between two push ads. */
	public static long pushInterval = 24 * 3600 * 1000L;

	/** Last day (yyMMdd) the featured ad shows; null or "" for none. */
	public static String expireDate;
}
