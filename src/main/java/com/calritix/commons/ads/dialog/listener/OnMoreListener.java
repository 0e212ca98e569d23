package com.calritix.commons.ads.dialog.listener;

/**
 * Told when the user asks for more games in a dialog.
 */
public interface OnMoreListener {
    void onMoreClick();
}
