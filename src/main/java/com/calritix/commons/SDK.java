package com.calritix.commons;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.calritix.commons.ads.AdBannerType;
import com.calritix.commons.ads.dialog.listener.BannerListener;
import com.calritix.commons.ads.dialog.listener.OnExitListener;
import com.calritix.commons.ads.log.DebugLog;

/**
 * Public entry points. The lifecycle hooks, listener setup, full screen and score sharing do
 * nothing here.
 */
public class SDK {

	public static void onCreate(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void init(Activity activity) {
		try {
			DebugLog.log("init", "function called:");
		} catch (Exception e) {
		}
	}

	static RelativeLayout layout;

	public static RelativeLayout adRequestBanner(Activity activity,
			AdBannerType bannerType, boolean auto) {
		// Each call returns a new empty layout and keeps the latest one in a static field.
		// bannerType and auto are not used.
		layout = new RelativeLayout(activity);
		return layout;
	}

	public static void setBannerListener(BannerListener listener) {
	}

	public static void showBanner(Activity activity) {
		// UI work is posted to the activity's UI thread, so callers may use any thread.
		activity.runOnUiThread(new ShowBannerTask());
	}

	public static void hideBanner(Activity activity) {
		activity.runOnUiThread(new HideBannerTask());
	}

	public static void exit(Activity activity, OnExitListener onExitListener) {
		activity.runOnUiThread(new ExitAdTask(activity, onExitListener));
	}

	public static boolean onBackPressed() {
		// The back press is never consumed.
		return false;
	}

	public static void showFullScreen(Activity activity) {
	}

	public static void showGameAd(Activity activity) {
		activity.runOnUiThread(new GameAdTask(activity));
	}

	public static void showMoreGames(Activity activity) {
		activity.runOnUiThread(new MoreGamesTask(activity));
	}

	public static void gameAgain(Activity activity) {
		activity.runOnUiThread(new GameAgainTask());
	}

	public static void gamePause(Activity activity) {
		activity.runOnUiThread(new NoOpTask());
	}

	public static void shareScoreInLevel(Activity activity, String activityId, String levelId,
			String score) {
	}

	/**
	 * Returns null if the lookup throws.
	 */
	public static GameApplication getApplication() {
		GameApplication app = null;
		try {
			DebugLog.log("getApplication", "function called:");
			app = AdController.getApplication();
		} catch (Exception e) {

		}
		return app;
	}
}
