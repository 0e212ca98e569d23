/*
 * Shows the popup dialog given at construction once the ad it listens to is dismissed. Failure and
 * shown events do nothing.
 */
package com.calritix.commons;

import com.calritix.commons.ads.AdEventListener;
import com.calritix.commons.ads.popup.PopupController;

final class DismissForwardingListener implements AdEventListener {
    private final PopupController popup;

    DismissForwardingListener(PopupController popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismissed() {
        popup.showDialog();
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onShown() {
    }
}
