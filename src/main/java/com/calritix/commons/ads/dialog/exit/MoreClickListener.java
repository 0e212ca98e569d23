/*
 * Click handler that calls onMoreClick on the owning ExitDialog's moreListener, and ignores the
 * click while that listener is null.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    final ExitDialog owner;

    MoreClickListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.moreListener != null) {
            owner.moreListener.onMoreClick();
        }
    }
}
