/*
 * Click handler that reports the click to the owning ExitDialog's exitListener through
 * onExitEvent, and skips it while it is null.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class ExitEventTapListener implements View.OnClickListener {
    final ExitDialog owner;

    ExitEventTapListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.exitListener != null) {
            owner.exitListener.onExitEvent();
        }
    }
}
