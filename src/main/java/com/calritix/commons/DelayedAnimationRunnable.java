package com.calritix.commons;

final class DelayedAnimationRunnable implements Runnable {
    DelayedAnimationRunnable() {
    }

    /**
     * Blocks its thread for 2000 ms, then posts 109 so the view animation starts on the handler's
     * thread.
     */
    @Override
    public final void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        AdController.getHandler().sendEmptyMessage(109);
    }
}
