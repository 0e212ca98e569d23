/*
 * Gates logcat output on a debug switch read from the app's manifest meta-data. loadDebugSetting
 * must run first; until then, or if reading fails, debugEnabled stays false and log prints
 * nothing.
 */
package com.calritix.commons.ads.log;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calritix.commons.GameApplication;

/**
 * 調試日誌類
 */
public final class DebugLog {

    private static boolean debugEnabled = false;

    /**
     * 加載調試開關標記
     */
    public static void loadDebugSetting() {
        try {
            GameApplication appContext = GameApplication.getInstance();
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // getBoolean gives false for a missing key, and an absent meta-data bundle throws here
            // and lands in the catch.
            debugEnabled = metaData.getBoolean("DEBUG_SETTING");
        } catch (Exception e) {
            debugEnabled = false;
        }
    }

    /**
     * 輸出日誌
     *
     * @param infoId  日誌內容前綴
     * @param content 要輸出的日誌內容
     */
    public static void log(String content, String infoId) {
        try {
            if (debugEnabled && !TextUtils.isEmpty(content)) {
                // infoId is joined straight onto content with no separator.
                Log.i("GAME7_SDK", "[" + infoId + content + "]");
            }
        } catch (Exception e) {
        }
    }
}
