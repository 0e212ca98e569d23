/*
 * Runs on the Timer's background thread once the delay set in AdDialog.onCreate has passed, and
 * dismisses the dialog.
 */
package com.calritix.commons.ads.dialog;

import java.util.TimerTask;

/**
 * 定时消隐任务
 */
final class DismissTimerTask extends TimerTask {

    final AdDialog owner;

    DismissTimerTask(AdDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void run() {
        // Exceptions are swallowed because one thrown out of run would end the Timer's thread.
        try {
            owner.dismiss();
        } catch (final Exception e) {
        }
    }
}
