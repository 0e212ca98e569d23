package com.calritix.commons.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calritix.commons.GameApplication;

import java.io.File;

/**
 * The images GameApplication.download has saved in GameApplication.imageDir, by file name.
 */
public final class BitmapCache {

	/** Decodes imageDir/key; null when it is absent. */
	public static Bitmap getBitmap(String key) {
		File file = new File(GameApplication.imageDir, key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
