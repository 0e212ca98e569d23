package com.calritix.commons;

/**
 * One push ad of the online parameter "push_ads", as PushNotifier shows it. Plain field holder;
 * used as a map key by apkName, so an ad reloaded with the config keeps its pending download.
 */
public final class AdPicker {
	/** Notification title and ticker. */
	public String title = "";
	/** Notification text. */
	public String description = "";
	/** 0, 1: a random default star or plus icon; 2: a random easygame_push_star; 3: the app icon. */
	public int iconType = 3;
	/** PushNotifier.STYLE_PLAIN, STYLE_CUSTOM or STYLE_PUSH. */
	public int style = 0;
	/** 1: tapping opens urls; otherwise it launches this app. */
	public int linkType = 1;
	/** [0] market or web link; [1] the link used under Locale.CHINA. */
	public String[] urls = new String[0];
	/** Image shown in the notification, downloaded into GameApplication.imageDir. */
	public String imageUrl = "";
	/** Packages whose presence suppresses the push. */
	public String[] packageNames = new String[0];
	/** The push installs the APK downloaded from downloadUrl. */
	public boolean apkDownload;
	/** File stem of the APK in GameApplication.apkDir; also what the cfg file records. */
	public String apkName = "";
	public String downloadUrl = "";
	public int notifyId;

	@Override
	public boolean equals(Object o) {
		return o instanceof AdPicker && apkName.equals(((AdPicker) o).apkName);
	}

	@Override
	public int hashCode() {
		return apkName.hashCode();
	}
}
