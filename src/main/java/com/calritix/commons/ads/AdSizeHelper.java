/*
 * Caches screen facts read from the display metrics by initialize: density, pixel width and
 * height, an ad size unit chosen from the width in dp, a small-screen flag and orientation. Until
 * initialize runs, the getters return density 0, unit 320, false for both flags and height 0.
 */
package com.calritix.commons.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSizeHelper {
    private static float density = 0.0f;
    private static AdSizeUnit adSizeUnit = AdSizeUnit.ADSIZE_UNIT_320;
    private static boolean smallScreen = false;
    private static boolean landscape = false;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static float getDensity() {
        return density;
    }

    public static void initialize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = context.getResources().getDisplayMetrics().density;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Screen width in density-independent pixels selects the ad size unit.
        int widthDp = (int) (screenWidth / density);
        // Example: 1080 px at density 3.0 is 360 dp, which falls in [320, 468), so unit 320. 800
        // px at 1.0 is 800 dp, giving unit 728. Widths under 320 dp also get 320.
        if (widthDp < 320 || widthDp >= 468) {
            if (widthDp < 468 || widthDp >= 728) {
                if (widthDp >= 728) {
                    adSizeUnit = AdSizeUnit.ADSIZE_UNIT_728;
                } else {
                	adSizeUnit = AdSizeUnit.ADSIZE_UNIT_320;
                }
            } else {
            	adSizeUnit = AdSizeUnit.ADSIZE_UNIT_468;
            }
        } else {
        	adSizeUnit = AdSizeUnit.ADSIZE_UNIT_320;
        }
        // Only exactly 240 by 320 pixels, in either orientation, sets the small flag, and
        // initialize never clears it once set.
        if (screenWidth == 240 && screenHeight == 320) {
            smallScreen = true;
        }
        if (screenHeight == 240 && screenWidth == 320) {
            smallScreen = true;
        }
        if (screenWidth > screenHeight) {
            landscape = true;
        } else {
            landscape = false;
        }
    }

    public static AdSizeUnit getAdSizeUnit() {
        return adSizeUnit;
    }

    public static boolean isSmallScreen() {
        return smallScreen;
    }


    public static boolean isLandscape() {
        return landscape;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
