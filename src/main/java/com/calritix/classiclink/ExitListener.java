/*
 * Handles the SDK's exit event by stopping the libGDX app, finishing the activity, then killing
 * the process.
 */
package com.calritix.classiclink;

import com.badlogic.gdx.Gdx;
import com.calritix.commons.ads.dialog.listener.OnExitListener;

public final class ExitListener implements OnExitListener {

    final MainActivity activity;

    public ExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExitEvent() {
        Gdx.app.exit();
        activity.finish();
        // The process ends here, so this must stay the last step.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
