/*
 * Click handler that records the op_exit1_click analytics event and then opens the ad described by
 * SplashDialog.getAdInfo(), using its action URL and package name.
 */
package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.view.View;

import com.calritix.commons.ads.dialog.SplashDialog;
import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class ExitStatsPressListener implements View.OnClickListener {
    final ExitDialog owner;
    private final Context context;

    ExitStatsPressListener(ExitDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(context, "op_exit1_click");
        // Logging comes first, so the click is counted even if opening the ad fails; getAdInfo()
        // is called once for each field.
        NetworkChecker.openAd(context, SplashDialog.getAdInfo().actionUrl, SplashDialog.getAdInfo().packageName);
    }
}
