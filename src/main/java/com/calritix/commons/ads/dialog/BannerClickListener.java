/*
 * Handles taps on the portrait framed ad image by logging op_launch1_click to Umeng analytics and
 * opening the target through NetworkChecker.openLink; the dialog stays open after the tap.
 */
package com.calritix.commons.ads.dialog;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class BannerClickListener implements View.OnClickListener {

    private final Context context;
    final AdDialog owner;
    private final String target;

    BannerClickListener(AdDialog dialog, Context context, String url) {
        super();
        owner = dialog;
        this.context = context;
        target = url;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(context, "op_launch1_click");
        NetworkChecker.openLink(context, target);
    }
}
