/*
 * Waits 800 ms, then posts 104 so ads are reset and reloaded on the handler's thread. An
 * interrupted sleep still posts.
 */
package com.calritix.commons;

final class DelayedInitRunnable implements Runnable {
    DelayedInitRunnable() {
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(800);
        } catch (Exception e) {
        }
        AdController.getHandler().sendEmptyMessage(104);
    }
}
