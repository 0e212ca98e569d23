package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for Umeng analytics (MobclickAgent), which can't be had here. Its online parameters,
 * a server's key/value store, are served from the JSON object file named by the system property
 * online.config (no property, no file, bad JSON or no key: ""). updateOnlineConfig re-reads the
 * file and hands the object to the listener; events are only logged.
 */
public class MobclickAgent {

	private static JSONObject params;
	private static UmengOnlineConfigureListener listener;

	private static JSONObject load() {
		String name = System.getProperty("online.config");
		try {
			if (name != null && new File(name).exists()) {
				return new JSONObject(new String(Files.readAllBytes(new File(name).toPath()),
						StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			Log.w("MobclickAgent", "online.config " + name + ": " + e);
		}
		return new JSONObject();
	}

	/** The parameter's value as last fetched; a JSON object or array comes as its JSON text. */
	public static synchronized String getConfigParams(Context context, String key) {
		if (params == null) {
			params = load();
		}
		return params.optString(key, "");
	}

	public static void updateOnlineConfig(Context context) {
		JSONObject data;
		synchronized (MobclickAgent.class) {
			params = load();
			data = params;
		}
		if (listener != null) {
			listener.onDataReceived(data);
		}
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}

	public static void onEvent(Context context, String eventId) {
		Log.i("MobclickAgent", "onEvent " + eventId);
	}
}
