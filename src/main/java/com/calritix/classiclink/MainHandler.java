/*
 * Turns the message codes that MainActivity posts into UI actions: SDK more-games and rate pages,
 * full-screen and startup ads, and the restart dialog. The dialog and the ads are shown from
 * handleMessage, not from the callbacks that post the codes. The handler keeps the last dialog it
 * showed so that a later DISMISS_DIALOG can close it.
 */
package com.calritix.classiclink;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.calritix.commons.SDK;

/**
 * Runs each message on the looper that created it. Codes with no case reach default and do
 * nothing.
 */
final class MainHandler extends Handler {

    final MainActivity activity;
    /**
     * Only the latest dialog is kept, so a second SHOW_DIALOG replaces the reference and
     * DISMISS_DIALOG then closes only that newer one.
     */
    private AlertDialog dialog;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    	int what = msg.what;
    	System.out.println(what);
        switch (what) {
            case MainActivity.SHOW_MORE: {
                com.calritix.sdk.MainActivity.more();
                break;
            }
            // Opens the same SDK page as SHOW_MORE.
            case MainActivity.SHOW_MORE_GAMES: {
                com.calritix.sdk.MainActivity.more();
                break;
            }
            case MainActivity.RATE_ME: {
                com.calritix.sdk.MainActivity.rateMe();
                break;
            }
            // dialogMessage is the mode code ("CH" or "END") that Retry starts over.
            case MainActivity.SHOW_DIALOG: {
                // Any message other than "END", null included, is shown as challenge.
                String mode = "END".equals(activity.dialogMessage) ? "endless" : "challenge";
                dialog = new AlertDialog.Builder(activity)
                        .setMessage("Start a new " + mode + " game from level 1 instead of your saved game?")
                        .setPositiveButton("Retry", new RetryDialogListener(this))
                        .setNegativeButton("Cancel", new DismissDialogListener(this)).show();
                break;
            }
            case MainActivity.SHOW_FULL_AD: {
                SDK.showFullScreen(activity);
                break;
            }
            case MainActivity.SHOW_INIT_AD: {
                com.calritix.sdk.MainActivity.showInitAD();
                System.out.println("555555555555555555555555");
                break;
            }
            case MainActivity.DISMISS_DIALOG: {
            	System.out.println("66666666666666666666666666666");
            	// Null until the first SHOW_DIALOG, so an earlier cancel does nothing.
            	if (dialog != null)
            	    dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
