/*
 * Records once, at construction, whether the com.android.vending package is installed and whether
 * the default locale is exactly zh_CN; the getters return these stored flags, so later locale
 * changes are not seen.
 */
package com.calritix.commons.ads.log;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

public final class RegionInfo {
    private Context context;

    // 是否安裝市場標記
    private boolean marketInstalled;
    // 是否為大陸區域設置
    private boolean chinaLocale;

    public RegionInfo(Context context) {
        this.context = context;

        PackageInfo info = null;
        try {
            // The lookup throws when the package is absent, leaving info null and marketInstalled
            // false.
            info = this.context.getPackageManager().getPackageInfo(
                    "com.android.vending", 0); // Market Version
        } catch (Exception e) {

        }

        marketInstalled = info != null;
        Locale locale = Locale.getDefault();
        chinaLocale = Locale.CHINA.equals(locale);
    }

    /**
     * 是否安裝市場標記
     *
     * @return 是否安裝市場標記
     */
    public final boolean isMarketInstalled() {
        return marketInstalled;
    }

    /**
     * 是否為大陸區域設置
     *
     * @return 是否為大陸區域設置
     */
    public final boolean isChinaLocale() {
        return chinaLocale;
    }
}
