package com.calritix.classiclink;

import android.os.Handler;
import android.os.Message;

/**
 * Runs each message on the looper that created it. Codes with no case, such as SHOW_DIALOG and
 * SHOW_FULL_AD, reach default and do nothing.
 */
final class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Always true, so every message is dispatched.
        Boolean activityIsValid = true;
        if(activityIsValid){
        	int what = msg.what;
        	System.out.println(what);
            switch (what) {
	            // SHOW_MORE and SHOW_MORE_GAMES both open the same screen.
	            case MainActivity.SHOW_MORE: {
	                com.calritix.sdk.MainActivity.more();
	                break;
	            }
	            case MainActivity.SHOW_MORE_GAMES: {
	                com.calritix.sdk.MainActivity.more();
	                break;
	            }
	            case MainActivity.RATE_ME: {
	                com.calritix.sdk.MainActivity.rateMe();
	                break;
	            }
	            case MainActivity.SHOW_INIT_AD: {
	                com.calritix.sdk.MainActivity.showInitAD();
	                System.out.println("555555555555555555555555");
	                break;
	            }
	            case MainActivity.DISMISS_DIALOG: {
	            	System.out.println("66666666666666666666666666666");
	                break;
	            }
	            default:
	                break;
            }
        }
    }
}
