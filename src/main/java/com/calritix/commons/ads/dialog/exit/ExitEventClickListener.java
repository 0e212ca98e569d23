/*
 * Click handler that calls onExitEvent on the owning ExitDialog's exitListener, and does nothing
 * while that listener is null.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class ExitEventClickListener implements View.OnClickListener {
    final ExitDialog owner;

    ExitEventClickListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.exitListener != null) {
            owner.exitListener.onExitEvent();
        }
    }
}
