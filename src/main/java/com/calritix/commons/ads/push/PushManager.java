/*
 * Chooses which ad, if any, to push. buildPushMessage fills an AdConfig from the op_push online
 * config parameter; pickPushMessage counts how often that id appears in PushHistory and applies
 * waits measured from the newest history entry of any id, or swaps in the AdPicker's ad when the
 * configured package is reported installed. A null result means nothing is shown now.
 */
package com.calritix.commons.ads.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calritix.commons.AdPicker;
import com.calritix.commons.GameApplication;
import com.calritix.commons.config.ConfigMapParser;
import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/** 推送广告内容管理类 */
public final class PushManager {
	protected SharedPreferences preferences = null;
	private Context context;

	public PushManager(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());
	}

	/** 构建推送广告数据对象 */
	public final AdConfig buildPushMessage() {
		AdConfig config = new AdConfig();
		Map<String, String> params = ConfigMapParser.parse(MobclickAgent.getConfigParams(context,"op_push"));
		if (params != null && params.size()>0) {
		    if (!TextUtils.isEmpty(params.get("id"))) config.id = params.get("id");
		    if (!TextUtils.isEmpty(params.get("type"))) {
		        config.type = params.get("type");
                // Only an op type copies the content fields; any other type leaves just id and
                // type set, and empty values keep AdConfig's defaults.
                if (config.type.equalsIgnoreCase("op")) {
                    if (!TextUtils.isEmpty(params.get("pname"))) config.pname = params.get("pname");
                    if (!TextUtils.isEmpty(params.get("action"))) config.action = params.get("action");
                    if (!TextUtils.isEmpty(params.get("icon"))) config.icon = params.get("icon");
                    if (!TextUtils.isEmpty(params.get("img"))) config.img = params.get("img");
                    if (!TextUtils.isEmpty(params.get("title"))) config.title = params.get("title");
                    if (!TextUtils.isEmpty(params.get("message"))) config.message = params.get("message");
                }
		    }
		}
		// A config is returned even when the parameter is missing or empty.
		return config;
	}

    /** 挑选显示推送广告 */
	public final AdConfig pickPushMessage() {
		AdConfig config = buildPushMessage();
		PushHistory history = new PushHistory(context);
		List<String> shownIds = history.loadHistory();
		long now = System.currentTimeMillis();
		// With no history lastTime is 0, so elapsed is the whole current time and every wait check
		// passes.
		long elapsed = now - history.getLastTime();
		int count = 0;
		for (String id : shownIds) {
			// A null config.id never matches, so count stays 0 unless the installed check below
			// changes it.
			if (id.equalsIgnoreCase(config.id)) {
				count++;
			}
		}

		// An installed target overrides the count, even for an id never shown, and sends the
		// choice to the 12-hour branch.
		if (NetworkChecker.isInstalled(GameApplication.getInstance(), config.pname)) {
			count = -1;
		}

		if (count == 0) {
			return config;
		}

		// Waits are 259,200,000 ms (3 days) after one showing and 432,000,000 ms (5 days) after
		// two; three or more showings fall through to null.
		if (count == 1 && elapsed > 1000 * 60 * 60 * 24 * 3) {
			return config;
		} else if (count == 2 && elapsed > 1000 * 60 * 60 * 24 * 5) {
			return config;
		} else if (count == -1 && elapsed > 1000 * 60 * 60 * 12) {
			AdPicker pick = GameApplication.getInstance().getAdPicker();
			if (null != pick) {
				config = new AdConfig();
				// The id is the current time in 100-second steps, e.g. 250,000 ms gives 2.
				config.id = String.valueOf((int)(System.currentTimeMillis() / 100000L));
				config.icon = pick.imageUrl;
				config.message = pick.description;
				config.pname = pick.packageNames.length > 0 ? pick.packageNames[0] : null;
				config.title = pick.title;
				config.img = pick.imageUrl;
				if (pick.urls.length>0) {
				    config.action = pick.urls[0];
				}
				return config;
			}
		}
		return null;
	}
}
