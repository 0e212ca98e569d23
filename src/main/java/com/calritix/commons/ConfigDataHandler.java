package com.calritix.commons;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class ConfigDataHandler implements UmengOnlineConfigureListener {

	final GameApplication owner;

	ConfigDataHandler(GameApplication context) {
		owner = context;
	}

	/**
	 * 收到数据后的回调：版本为 "0.0" 或版本变化时重新加载
	 * 
	 */
	public final void onDataReceived(JSONObject data) {
		// A "0.0" version always reloads. Any other version reloads only when a cached value
		// exists and differs, and that case also sets versionChanged.
		String versionCode = owner.getSettings().getVersionName();
		boolean updated = true;
		owner.versionChanged = false;
		if (!"0.0".equals(versionCode)) {
			String old = GameApplication.getCachedValue(owner);
			if (old != null && !versionCode.equals(old)) {
				owner.versionChanged = true;
			} else {
				updated = false;
			}
		}
		if (updated) {
			owner.reloadConfig();
			owner.reloadAds();
		}
	}
}
