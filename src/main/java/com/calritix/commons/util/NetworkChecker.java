package com.calritix.commons.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calritix.classiclink.MainActivity;
import com.calritix.commons.AdController;
import com.calritix.commons.CoreService;
import com.calritix.commons.ads.log.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Network state, installed packages, and opening the links the ads carry.
 */
public final class NetworkChecker {

	/** True when any network reports CONNECTED: MainActivity.isNetworkConnected. */
	public static boolean isNetworkAvailable(Context context) {
		return MainActivity.isNetworkConnected(context);
	}

	/** True when the package is installed; false for null. */
	public static boolean isInstalled(Context context, String pkg) {
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Opens an ad link: action://more shows the more-games target, anything else (market://,
	 * http...) goes to the activity that views it. Null or "" does nothing.
	 */
	public static void openLink(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (CoreService.isOpenMore(url)) {
			AdController.showMoreGames(context);
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			DebugLog.log(url + ": " + e, "openLink failed:");
		}
	}

	/** Launches packageName when it is installed, otherwise opens url (its market link). */
	public static void openAd(Context context, String url, String packageName) {
		Intent launch = null;
		if (!TextUtils.isEmpty(packageName)) {
			launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
		}
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		} else {
			openLink(context, url);
		}
	}

	/** count distinct ints from min to max, both included, in random order. */
	public static int[] randomInts(int min, int max, int count) {
		List<Integer> all = new ArrayList<Integer>();
		for (int i = min; i <= max; i++) {
			all.add(i);
		}
		Collections.shuffle(all);
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = all.get(i);
		}
		return result;
	}
}
