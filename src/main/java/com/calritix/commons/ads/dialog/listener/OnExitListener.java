package com.calritix.commons.ads.dialog.listener;

/**
 * Told when the user confirms leaving in the exit dialog.
 */
public interface OnExitListener {
    void onExitEvent();
}
