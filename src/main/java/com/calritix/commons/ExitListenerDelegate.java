/*
 * Wraps another OnExitListener and passes each exit event straight to it. A null delegate fails
 * only when an event fires.
 */
package com.calritix.commons;

import com.calritix.commons.ads.dialog.listener.OnExitListener;

final class ExitListenerDelegate implements OnExitListener {
    private final OnExitListener delegate;

    ExitListenerDelegate(OnExitListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onExitEvent() {
        delegate.onExitEvent();
    }
}
