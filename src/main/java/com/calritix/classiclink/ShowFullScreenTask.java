/*
 * Runnable that shows an SDK full-screen ad for the stored activity; MainActivity runs it on the
 * UI thread.
 */
package com.calritix.classiclink;

import com.calritix.commons.SDK;

final class ShowFullScreenTask implements Runnable {

    final MainActivity activity;

    ShowFullScreenTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SDK.showFullScreen(activity);
    }

}
