package com.calritix.commons.ads.dialog;

import android.view.View;

/**
 * The "MORE" button of the landscape featured dialog: forwards to the dialog's more listener.
 */
final class MoreClickListener implements View.OnClickListener {

    final AdDialog owner;

    MoreClickListener(AdDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        owner.moreListener.onMoreClick();
    }
}
