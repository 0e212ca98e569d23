/*
 * Click handler that opens the URL passed to its constructor through NetworkChecker.openLink,
 * using the context captured at the same time, so every click opens the same link.
 */
package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;

final class ExitTextQuietListener implements View.OnClickListener {
    final ExitDialog owner;
    private final Context context;
    private final String url;

    ExitTextQuietListener(ExitDialog owner, Context context, String url) {
        this.owner = owner;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Opens the stored link, with no analytics event, unlike ExitTextListener.
        NetworkChecker.openLink(context, url);
    }
}
