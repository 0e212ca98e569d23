package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Stands in for Umeng analytics' online-config listener, which can't be had here: told the whole
 * parameter object each time MobclickAgent.updateOnlineConfig has fetched it.
 */
public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
