/*
 * Pairs a sign-in service error code with an optional activity result code, where -100 marks that
 * none was given.
 */
package com.calritix.classiclink;

public final class SignInFailureReason {

    int serviceErrorCode = 0;
    int activityResultCode = -100;

    public SignInFailureReason(int serviceErrorCode) {
        this(serviceErrorCode, -100);
    }

    public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }

    @Override
    public final String toString() {
        // With activityResultCode -100 the text ends after the service error; any other value
        // appends the described result code.
        return "SignInFailureReason(serviceErrorCode:" + CodeDescriptions.serviceErrorCodeToString(serviceErrorCode)
                + ((activityResultCode == -100) ? ")" :
                       ",activityResultCode:" + CodeDescriptions.activityResultCodeToString(activityResultCode) + ")");
    }

}
