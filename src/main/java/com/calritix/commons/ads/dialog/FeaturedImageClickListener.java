/*
 * Handles taps on the landscape featured image by logging op_launch1_click and opening the target
 * through NetworkChecker.openLink; analytics cannot tell this tap from GET or the portrait banner,
 * which log the same event.
 */
package com.calritix.commons.ads.dialog;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class FeaturedImageClickListener implements View.OnClickListener {

    private final Context context;
    final AdDialog owner;
    private final String target;

    FeaturedImageClickListener(AdDialog dialog, Context context, String url) {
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
