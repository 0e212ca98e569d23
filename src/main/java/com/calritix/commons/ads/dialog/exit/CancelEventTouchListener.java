/*
 * Click handler that reports the click to the owning ExitDialog's noListener through
 * onCancelEvent, and does nothing while it is null.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class CancelEventTouchListener implements View.OnClickListener {
    final ExitDialog owner;

    CancelEventTouchListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.noListener != null) {
            owner.noListener.onCancelEvent();
        }
    }
}
