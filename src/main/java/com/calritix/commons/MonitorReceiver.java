/*
 * Broadcast receiver that, when a network is available, refreshes the Umeng online config and uses
 * its "ad_ctrl" and "silence_done" parameters to drive ads. It updates the ad delay and prefetches
 * the push icon and image when they are http URLs. It shows a push notification once the
 * configured silence period has passed. When do_push is on and enough time has passed since the
 * app was created, it picks an ad from package names recently stored in the cfg file, or a default
 * ad, and shows it. Any exception ends the handler silently.
 */
package com.calritix.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calritix.commons.ads.log.DebugLog;
import com.calritix.commons.ads.push.AdConfig;
import com.calritix.commons.ads.push.PushManager;
import com.calritix.commons.config.ConfigMapParser;
import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MonitorReceiver extends BroadcastReceiver {
	static boolean initialized = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (!NetworkChecker.isNetworkAvailable(context)) {
				DebugLog.log("NET_UN", "setting:");
				return;
			}
			MobclickAgent.updateOnlineConfig(context);
			GameApplication app = GameApplication.getInstance();
			// Taken once at the start and later compared with lastAppCreated to enforce adDelay.
			long currentTime = System.currentTimeMillis();
			long lastAppCreated = app.getSettings().getLastAppCreated();
			Map<String, String> ctrlMap = ConfigMapParser.parse(MobclickAgent
					.getConfigParams(context, "ad_ctrl"));
			String doPush = ctrlMap.get("do_push");
			boolean needPush = false;
			// do_push counts as on for "true" or "on" in any letter case, or for exactly "1". Any
			// other value, or no value, leaves pushes off.
			if (doPush != null
					&& ("true".equalsIgnoreCase(doPush)
							|| "on".equalsIgnoreCase(doPush) || "1"
								.equals(doPush))) {
				needPush = true;
			}
			if (ctrlMap != null && ctrlMap.size() > 0) {
				if (ctrlMap.get("ad_delay") != null) {
					String delayText = ctrlMap.get("ad_delay");
					try {
						int delaySeconds = Integer.parseInt(delayText);
						// ad_delay arrives in seconds and is stored in milliseconds, so "30"
						// becomes 30000. A non-numeric value keeps the previous adDelay.
						AdTimingSettings.adDelay = (delaySeconds * 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			PushManager pushManager = new PushManager(context);
			AdConfig pushConfig = pushManager.buildPushMessage();
			if (!TextUtils.isEmpty(pushConfig.icon)) {
				if (pushConfig.icon.startsWith("http://")) {
					GameApplication.getInstance().download(pushConfig.icon);
				}
			}
			if (!TextUtils.isEmpty(pushConfig.img)) {
				if (pushConfig.img.startsWith("http://")) {
					GameApplication.getInstance().download(pushConfig.img);
				}
			}

			Map<String, String> pushDoneMap = ConfigMapParser.parse(MobclickAgent
					.getConfigParams(context, "silence_done"));
			// 默认 10 天
			long requiredTime = 10 * 24 * 3600 * 1000;
			if (pushDoneMap.get("slen_day") != null) {
				String daysText = pushDoneMap.get("slen_day");
				try {
					int days = Integer.parseInt(daysText);
					// The 24L forces long arithmetic. For example, slen_day "30" gives 2592000000
					// ms, which is above the int range. A bad value keeps the 10-day default.
					requiredTime = days * 24L * 3600 * 1000;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			long lastNotifyTime = GameApplication.getInstance().getSettings().getLastNotifyTime();
			// When the stored time is -1, nothing is shown and saveLastNotifyTime is called
			// instead.
			if (lastNotifyTime != -1) {
				if ((System.currentTimeMillis() - lastNotifyTime) > requiredTime) {
					// A notification needs push to be present and not "0". For example, 11 days
					// after the last notify time, with the default 10 days and push "1", it is
					// shown.
					if (pushDoneMap.get("push") != null
							&& !pushDoneMap.get("push").equalsIgnoreCase("0")) {
						com.calritix.commons.ads.push.PushNotifier notifier = new com.calritix.commons.ads.push.PushNotifier(context);
						notifier.showNotification();
					}
				}
			} else {
				GameApplication.getInstance().getSettings().saveLastNotifyTime();
			}

			// The ad delay, prefetch and notification steps above run before this check, so they
			// happen even when do_push is off.
			if (!needPush) {
				DebugLog.log("DP_OFF", "setting:");
				return;
			}
			// Needs a recorded creation time and more than adDelay elapsed since then. For
			// example, an app created 40 s ago with adDelay 30000 passes.
			if ((lastAppCreated > 0 && currentTime - lastAppCreated > AdTimingSettings.adDelay)) {
				List<String> recentApkNames = loadRecentApkNames();
				AdPicker ad;
				// Recent package names are handed to pickAd; when there are none, pickDefaultAd is
				// used.
				if (recentApkNames != null
						&& recentApkNames.size() > 0) {
					ad = app.pickAd(recentApkNames);
				} else {
					ad = app.pickDefaultAd();
				}
				if (ad != null) {
					PushNotifier notifier = new PushNotifier(app);
					notifier.show(ad);
				} else {
					DebugLog.log("DP_FILTER", "setting:");
				}
			} else {
				DebugLog.log("DP_DELAY", "setting:");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the cfg properties file from the app data directory, parses its keys as timestamps and
	 * collects every value. It keeps the values only if the newest timestamp is within one minute
	 * of now. The file is written back on each call, emptied once it is stale.
	 */
	private static List<String> loadRecentApkNames() {
		List<String> apkNames = new ArrayList<String>();
		File cfgFile = new File(GameApplication.dataDir + File.separator
				+ "cfg");
		try {
			if (cfgFile.exists()) {
				InputStream in = new FileInputStream(cfgFile);
				Properties properties = new Properties();
				properties.load(in);
				in.close();

				Set<Object> keySet = properties.keySet();
				long maxTimestamp = 0;
				if (keySet != null) {
					Iterator<Object> iterator = keySet.iterator();
					while (iterator.hasNext()) {
						Object key = iterator.next();

						try {
							// A non-numeric key does not affect the newest time, but its value is
							// still collected.
							long t = Long.parseLong(key.toString());
							if (maxTimestamp < t) {
								maxTimestamp = t;
							}
						} catch (Exception e) {
						}

						apkNames.add(properties.getProperty(key.toString()));
					}
				}
				// 最新记录超过一分钟（或时间异常）则清空
				long diff = System.currentTimeMillis() - maxTimestamp;
				// For example, a newest key 60,500 ms old clears everything. If no key is numeric,
				// maxTimestamp stays 0, the difference is huge, and all entries are cleared.
				if (diff < 0 || diff > 1 * 60 * 1000) {
					properties.clear();
					apkNames.clear();
				}

				FileOutputStream out = new FileOutputStream(cfgFile);
				properties.save(out, "");
				out.close();
			}
		} catch (FileNotFoundException e) {
			// On a read or write error the exception is logged, and whatever names were gathered
			// so far are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return apkNames;
	}
}
