/*
 * Click handler that calls onMoreClick on the owning ExitDialog's moreListener whenever one is
 * set, and otherwise does nothing.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class MoreTapListener implements View.OnClickListener {
    final ExitDialog owner;

    MoreTapListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.moreListener != null) {
            owner.moreListener.onMoreClick();
        }
    }
}
