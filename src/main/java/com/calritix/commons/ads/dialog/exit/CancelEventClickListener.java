/*
 * Click handler that calls onCancelEvent on the owning ExitDialog's noListener, and does nothing
 * while that listener is null.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class CancelEventClickListener implements View.OnClickListener {
    final ExitDialog owner;

    CancelEventClickListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.noListener != null) {
            owner.noListener.onCancelEvent();
        }
    }
}
