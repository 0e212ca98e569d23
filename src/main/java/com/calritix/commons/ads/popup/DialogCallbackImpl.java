/*
 * Relays the dialog's shown, dismissed and failed events to the owning PopupController as messages
 * 101, 102 and 103, so PopupHandler acts on them on the handler's thread.
 */
package com.calritix.commons.ads.popup;

import com.calritix.commons.ads.AdEventListener;

final class DialogCallbackImpl implements AdEventListener {
    final PopupController owner;

    DialogCallbackImpl(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void onShown() {
        owner.handler.sendEmptyMessage(101);
    }

    @Override
    public final void onDismissed() {
        owner.handler.sendEmptyMessage(102);
    }

    @Override
    public final void onFailed() {
        owner.handler.sendEmptyMessage(103);
    }
}
