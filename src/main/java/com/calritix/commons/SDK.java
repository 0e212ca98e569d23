package com.calritix.commons;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.calritix.commons.ads.AdBannerType;
import com.calritix.commons.ads.AdSizeHelper;
import com.calritix.commons.ads.dialog.listener.BannerListener;
import com.calritix.commons.ads.dialog.listener.OnExitListener;
import com.calritix.commons.ads.log.DebugLog;

/**
 * Public entry points. The pause, resume, start and stop hooks and score sharing do nothing here.
 */
public class SDK {

	public static void onCreate(Activity activity) {
		AdController.activity = activity;
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		AdController.scheduleRunning = false;
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void init(Activity activity) {
		try {
			DebugLog.loadDebugSetting();
			DebugLog.log("init", "function called:");
			AdSizeHelper.initialize(activity);
			// The handler is made here on the UI thread; 104 starts the banner and interstitial
			// networks after 800 ms.
			AdController.handler = new AdMessageHandler();
			AdController.reset();
			new Thread(new DelayedInitRunnable()).start();
			// The online "ad_period" (seconds, none when absent or 0) repeats full-screen ads.
			int period = Integer.parseInt(AdController.getParam(activity, "ad_period", "0"));
			if (period > 0) {
				AdController.scheduleRunning = true;
				new Thread(new PeriodicNotifyTask(period * 1000)).start();
			}
		} catch (Exception e) {
		}
	}

	static RelativeLayout layout;

	public static RelativeLayout adRequestBanner(Activity activity,
			AdBannerType bannerType, boolean closable) {
		// From the UI thread the banner is built at once, so the new layout is returned; from
		// another thread the latest one so far.
		activity.runOnUiThread(new BannerRequestTask(activity, bannerType, closable));
		return layout;
	}

	public static void setBannerListener(BannerListener listener) {
		AdController.setBannerListener(listener);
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
		activity.runOnUiThread(new FullScreenAdTask(activity));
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
