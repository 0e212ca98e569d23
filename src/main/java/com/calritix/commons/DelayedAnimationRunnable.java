package com.calritix.commons;

import android.os.Handler;

final class DelayedAnimationRunnable implements Runnable {
    private final Handler handler = AdController.getHandler();

    DelayedAnimationRunnable() {
    }

    /**
     * Blocks its thread for 2000 ms, then posts 109 so the view animation starts on the thread of
     * the handler that built the popup.
     */
    @Override
    public final void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        handler.sendEmptyMessage(109);
    }
}
