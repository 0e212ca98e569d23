/*
 * Resolves resource IDs by name within the app's own package, each public method fixing the
 * resource type searched; Resources.getIdentifier returns 0 when nothing matches, so callers must
 * check for 0 before use.
 */
package com.calritix.commons.util.res;

import android.content.Context;

/**
 * Looks up the app's resources by name; 0 when there is none.
 */
public final class ResourceUtil {

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}
}
