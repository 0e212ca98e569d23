/*
 * Turns the codes posted by DialogCallbackImpl back into calls on the controller's callback; a
 * message is dropped when no callback is set.
 */
package com.calritix.commons.ads.popup;

import android.os.Handler;
import android.os.Message;

final class PopupHandler extends Handler {
    final PopupController owner;

    PopupHandler(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.callback != null) {
            switch (msg.what) {
                case 102:
                    owner.callback.onDismissed();
                    break;
                case 101:
                    // showDialog only shows once this is true, and it is only set while a callback
                    // is registered.
                    owner.ready = true;
                    owner.callback.onShown();
                    break;
                case 103:
                    owner.callback.onFailed();
                    break;
                default:
                    break;
            }
        }
    }
}
