package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Stands in for Google Play services' ConnectionResult: why a connection to the Play services
 * failed. A missing sign-in is resolved by the system screen that adds a Google account; its
 * result comes back to the activity's onActivityResult under the given request code.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
        intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] { "com.google" });
        activity.startActivityForResult(intent, requestCode);
    }

}
