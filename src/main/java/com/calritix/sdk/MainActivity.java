package com.calritix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calritix.classiclink.ExitListener;
import com.calritix.commons.AdController;
import com.calritix.commons.SDK;

/**
 * Static entry points for the game's activity: the exit dialog, more games, rating and the
 * start-up ad. They act on AdController.activity, which SDK.onCreate sets.
 */
public final class MainActivity {

	public static void exit() {
		Activity activity = AdController.activity;
		SDK.exit(activity, new ExitListener((com.calritix.classiclink.MainActivity) activity));
	}

	public static void more() {
		SDK.showMoreGames(AdController.activity);
	}

	/** Opens the app's page in the market. */
	public static void rateMe() {
		Activity activity = AdController.activity;
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception e) {
		}
	}

	/** The start-up full-screen ad. */
	public static void showInitAD() {
		SDK.showFullScreen(AdController.activity);
	}
}
