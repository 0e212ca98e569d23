package com.calritix.commons.ads.dialog.listener;

/**
 * Told when the user cancels the exit dialog.
 */
public interface OnNoListener {
    void onCancelEvent();
}
