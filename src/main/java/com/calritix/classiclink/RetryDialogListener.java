package com.calritix.classiclink;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {

    final MainHandler handler;

    RetryDialogListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Starts the mode named by the text most recently stored through onMessage.
        handler.activity.gdxApplication.startModeByCode(handler.activity.dialogMessage);
    }
}
