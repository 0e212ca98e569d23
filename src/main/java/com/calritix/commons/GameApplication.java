package com.calritix.commons;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.calritix.commons.ads.log.RegionInfo;
import com.calritix.commons.config.ConfigMapParser;
import com.calritix.commons.model.AdConfig;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one Application: its folders, its settings, and the ads named by the online parameters.
 */
public class GameApplication extends Application {

	/** The app's own storage; imageDir, apkDir and dataDir lie under it. */
	public static String storagePath;
	/** Downloaded images, each named "img-" + hash of the last path segment of its url. */
	public static String imageDir;
	/** Downloaded APKs, "<apkName>.apk". */
	public static String apkDir;
	/** Small state files (cfg, slen). */
	public static String dataDir;

	private static GameApplication instance;

	/** Set by ConfigDataHandler when the online config version has changed. */
	boolean versionChanged;
	/** The online config version reloadConfig last read. */
	private String cachedVersion;
	private Settings settings;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Random random = new Random();

	private FeaturedGame featuredGame;
	private List<AdConfig> promotedApps = new ArrayList<AdConfig>();
	private List<AdPicker> pushAds = new ArrayList<AdPicker>();

	public static GameApplication getInstance() {
		return instance;
	}

	static String getCachedVersion(GameApplication app) {
		return app.cachedVersion;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		storagePath = getFilesDir().getAbsolutePath();
		imageDir = storagePath + File.separator + "images";
		apkDir = storagePath + File.separator + "apk";
		dataDir = storagePath + File.separator + "data";
		new File(imageDir).mkdirs();
		new File(apkDir).mkdirs();
		new File(dataDir).mkdirs();
		settings = new Settings(this);
		settings.saveLastAppCreated();
		reloadConfig();
		reloadAds();
		MobclickAgent.setOnlineConfigureListener(new ConfigDataHandler(this));
		MobclickAgent.updateOnlineConfig(this);
	}

	/** 3 when notification text must be white: notifications had a dark background before Android 5.0. */
	public static int getNotificationTheme() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 3 : 0;
	}

	public Settings getSettings() {
		return settings;
	}

	public Settings getPushPreferences() {
		return settings;
	}

	/** Tells whether Google Play is installed (isMarketInstalled). */
	public RegionInfo getMarketChecker() {
		return new RegionInfo(this);
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}

	/** The featured game of the online parameter "featured_game"; null when it names none. */
	public FeaturedGame getFeaturedGame() {
		return featuredGame;
	}

	/** A new list of the promoted apps of the online parameter "promoted_apps". */
	public List<AdConfig> getPromotedApps() {
		return new ArrayList<AdConfig>(promotedApps);
	}

	/** A random push ad whose apkName is not among the recently pushed ones; null when none is left. */
	public AdPicker pickAd(List<String> recentApkNames) {
		List<AdPicker> left = new ArrayList<AdPicker>();
		for (AdPicker ad : pushAds) {
			if (!recentApkNames.contains(ad.apkName)) {
				left.add(ad);
			}
		}
		return left.isEmpty() ? null : left.get(random.nextInt(left.size()));
	}

	public AdPicker pickDefaultAd() {
		return pickAd(new ArrayList<String>());
	}

	/** The local push ad the reminder shows instead of an installed one. */
	public AdPicker getAdPicker() {
		return pickDefaultAd();
	}

	/**
	 * Re-reads the online parameters: the timings in "ad_ctrl", "featured_game", "promoted_apps"
	 * and "push_ads"; then remembers the config version.
	 */
	public void reloadConfig() {
		Map<String, String> ctrl = ConfigMapParser.parse(MobclickAgent.getConfigParams(this, "ad_ctrl"));
		AdTimingSettings.pushEndDate = ctrl.get("push_end");
		AdTimingSettings.expireDate = ctrl.get("expire_date");
		try {
			AdTimingSettings.pushInterval = Long.parseLong(ctrl.get("push_interval")) * 1000;
		} catch (Exception e) {
			AdTimingSettings.pushInterval = 24 * 3600 * 1000L;
		}

		String featured = MobclickAgent.getConfigParams(this, "featured_game");
		if (TextUtils.isEmpty(featured)) {
			featuredGame = null;
		} else {
			FeaturedGameParser parser = new FeaturedGameParser(featured);
			parser.parse();
			featuredGame = parser.getGame();
		}

		List<AdConfig> apps = new ArrayList<AdConfig>();
		JSONArray array = readArray("promoted_apps");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				AdConfig app = new AdConfig();
				app.title = item.optString("title");
				app.description = item.optString("description");
				app.imageUrl = item.optString("imageUrl");
				app.packageName = item.optString("packageName");
				app.url = item.optString("url");
				apps.add(app);
			}
		}
		promotedApps = apps;

		List<AdPicker> ads = new ArrayList<AdPicker>();
		array = readArray("push_ads");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				AdPicker ad = new AdPicker();
				ad.title = item.optString("title");
				ad.description = item.optString("description");
				ad.iconType = item.optInt("iconType", ad.iconType);
				ad.style = item.optInt("style", ad.style);
				ad.linkType = item.optInt("linkType", ad.linkType);
				ad.urls = readStrings(item.optJSONArray("urls"));
				ad.imageUrl = item.optString("imageUrl");
				ad.packageNames = readStrings(item.optJSONArray("packageNames"));
				ad.apkDownload = item.optBoolean("apkDownload");
				ad.apkName = item.optString("apkName", "push" + i);
				ad.downloadUrl = item.optString("downloadUrl");
				ad.notifyId = item.optInt("notifyId", i + 1);
				ads.add(ad);
			}
		}
		pushAds = ads;

		cachedVersion = settings.getVersionName();
	}

	private JSONArray readArray(String key) {
		try {
			return new JSONArray(MobclickAgent.getConfigParams(this, key));
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	private static String[] readStrings(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list.toArray(new String[0]);
	}

	/** Fetches the images the ads show: the featured game's, the promoted apps' and the push ads'. */
	public void reloadAds() {
		if (featuredGame != null) {
			download(featuredGame.imageUrl);
		}
		for (AdConfig app : promotedApps) {
			download(app.imageUrl);
		}
		for (AdPicker ad : pushAds) {
			download(ad.imageUrl);
		}
	}

	/**
	 * The name of a downloaded image in imageDir: "img-" + hash of the part after the last '/' (of
	 * the whole url when there is none after index 0).
	 */
	public static String imageName(String url) {
		int index = url.lastIndexOf('/');
		return "img-" + (index > 0 ? url.substring(index + 1) : url).hashCode();
	}

	/** Fetches an image in the background into imageDir. An image already there is kept. */
	public void download(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		File file = new File(imageDir, imageName(url));
		if (!file.exists()) {
			execute(new ImageDownloadTask(url, file));
		}
	}

	/** The app's settings and push times, in the shared preferences "game_settings". */
	public static final class Settings {
		private final Context context;
		private final SharedPreferences prefs;

		Settings(Context context) {
			this.context = context;
			prefs = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		}

		/** The online config version ("config_version"); "0.0", which always reloads, when none is given. */
		public String getVersionName() {
			String version = MobclickAgent.getConfigParams(context, "config_version");
			return TextUtils.isEmpty(version) ? "0.0" : version;
		}

		/** When the reminder clock started; -1 when never. */
		public long getLastNotifyTime() {
			return prefs.getLong("lastNotifyTime", -1);
		}

		public void saveLastNotifyTime() {
			prefs.edit().putLong("lastNotifyTime", System.currentTimeMillis()).commit();
		}

		/** When the app was last created; 0 when never. */
		public long getLastAppCreated() {
			return prefs.getLong("lastAppCreated", 0);
		}

		void saveLastAppCreated() {
			prefs.edit().putLong("lastAppCreated", System.currentTimeMillis()).commit();
		}

		public long getLastPushTime() {
			return prefs.getLong("lastPushTime", 0);
		}

		public void setLastPushTime(long time) {
			prefs.edit().putLong("lastPushTime", time).commit();
		}

		/** The last push time as "yyyy/MM/dd/HH:mm:ss". */
		public void setLastPushDate(String date) {
			prefs.edit().putString("lastPushDate", date).commit();
		}
	}
}
