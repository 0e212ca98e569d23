package com.calritix.classiclink;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

final class RetryDialogListener implements DialogInterface.OnClickListener {

    final MainHandler handler;

    RetryDialogListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Starts the mode named by the text most recently stored through onMessage, on the GL thread.
        MainActivity activity = handler.activity;
        Gdx.app.postRunnable(new StartModeTask(activity.gdxApplication, activity.dialogMessage));
    }
}
