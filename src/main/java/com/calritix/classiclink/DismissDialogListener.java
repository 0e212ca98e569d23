/*
 * Cancel-button listener for the restart dialog built in MainHandler: a click only closes the
 * dialog and starts no new game.
 */
package com.calritix.classiclink;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainHandler handler;

    DismissDialogListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
