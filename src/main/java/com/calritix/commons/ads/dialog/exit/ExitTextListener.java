package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class ExitTextListener implements View.OnClickListener {
    final ExitDialog owner;
    private final Context context;
    private final String text;

    ExitTextListener(ExitDialog owner, Context context, String text) {
        this.owner = owner;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Logs op_exit0_click before opening the stored text as a link, so the event is counted
        // even if opening fails.
        MobclickAgent.onEvent(context, "op_exit0_click");
        NetworkChecker.openLink(context, text);
    }
}
