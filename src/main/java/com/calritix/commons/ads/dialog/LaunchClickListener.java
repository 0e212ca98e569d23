/*
 * Handles taps anywhere on the full-screen launch image by logging op_launch0_click, unlike the
 * op_launch1_click of the pop-up styles, and opening the target through NetworkChecker.openLink.
 */
package com.calritix.commons.ads.dialog;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class LaunchClickListener implements View.OnClickListener {

    private final Context context;
    final AdDialog owner;
    private final String target;

    LaunchClickListener(AdDialog dialog, Context context, String url) {
        super();
        owner = dialog;
        this.context = context;
        target = url;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(context, "op_launch0_click");
        NetworkChecker.openLink(context, target);
    }
}
