package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class ExitTextListener implements View.OnClickListener {
    final ExitDialog owner;
    private final Context context;
    private final String url;

    ExitTextListener(ExitDialog owner, Context context, String url) {
        this.owner = owner;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Logs op_exit0_click before opening the stored link, so the event is counted even if
        // opening fails.
        MobclickAgent.onEvent(context, "op_exit0_click");
        NetworkChecker.openLink(context, url);
    }
}
