/*
 * Umeng online-config listener that decides, each time online data arrives, whether the owning
 * GameApplication reloads its config and ads, and whether it records a version change.
 */
package com.calritix.commons;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class ConfigDataHandler implements UmengOnlineConfigureListener {

	final GameApplication owner;

	ConfigDataHandler(GameApplication app) {
		owner = app;
	}

	/**
	 * 收到数据后的回调：版本为 "0.0" 或版本变化时重新加载
	 * 
	 */
	public final void onDataReceived(JSONObject data) {
		String version = owner.getSettings().getVersionName();
		boolean reload = true;
		// Cleared first so the flag describes only this callback, not an earlier one.
		owner.versionChanged = false;
		if (!"0.0".equals(version)) {
			String cachedVersion = GameApplication.getCachedVersion(owner);
			// Without a cached version nothing is reloaded. For example, cached "1.2" against
			// current "1.3" sets versionChanged and reloads, while cached "1.3" skips the reload.
			if (cachedVersion != null && !version.equals(cachedVersion)) {
				owner.versionChanged = true;
			} else {
				reload = false;
			}
		}
		if (reload) {
			owner.reloadConfig();
			owner.reloadAds();
		}
	}
}
