/*
 * Turns the two int codes a sign-in failure carries, a Play services connection error and an
 * activity result, into readable text for logs.
 */
package com.calritix.classiclink;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

/** Readable names of the codes a SignInFailureReason holds. */
final class CodeDescriptions {

    private CodeDescriptions() {
    }

    static String serviceErrorCodeToString(int code) {
        switch (code) {
            case ConnectionResult.SUCCESS:
                return "SUCCESS";
            case ConnectionResult.SIGN_IN_REQUIRED:
                return "SIGN_IN_REQUIRED";
            // Any code without a named case keeps its number, so 7 gives "Unknown service error
            // 7".
            default:
                return "Unknown service error " + code;
        }
    }

    static String activityResultCodeToString(int code) {
        switch (code) {
            case Activity.RESULT_OK:
                return "RESULT_OK";
            case Activity.RESULT_CANCELED:
                return "RESULT_CANCELED";
            // Codes besides OK and CANCELED, such as RESULT_FIRST_USER, come back with their
            // number appended.
            default:
                return "Unknown activity result " + code;
        }
    }

}
