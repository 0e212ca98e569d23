package com.calritix.classiclink;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connects to the Play games services for SignInHelper and tells it how the sign-in ended:
 * signIn() when connected, signOut() when the sign-in failed or the user signed out.
 */
final class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /** Request code of the screen that resolves a failed sign-in. */
    static final int RC_RESOLVE = 9001;

    private Activity activity;

    // Which game services the client is for
    private final int clientFlags;

    /** Whether onStart connects. SignInHelper sets it from the stored sign-in state. */
    boolean connectOnStart = true;

    GoogleApiClient apiClient;

    private SignInCallbacks callbacks;

    /** Why the last sign-in failed; null while none has. */
    SignInFailureReason failureReason;

    // Whether a failure may open its resolution screen; false on the retry after it
    private boolean resolveErrors = true;

    // Whether the resolution screen is open and its result not back yet
    private boolean expectingResult;

    private final Handler handler = new Handler(Looper.getMainLooper());

    GameHelper(Activity activity, int clientFlags) {
        this.activity = activity;
        this.clientFlags = clientFlags;
    }

    void debugLog(String message) {
        Log.d("GameHelper", message);
    }

    void setup(SignInCallbacks callbacks) {
        this.callbacks = callbacks;
        apiClient = new GoogleApiClient(activity, this, this);
        debugLog("Setup done for client flags " + clientFlags);
    }

    void onStart(Activity activity) {
        this.activity = activity;
        if (expectingResult) {
            debugLog("Waiting for the sign-in result");
        } else if (connectOnStart) {
            connect();
        } else {
            debugLog("Not connecting on start");
        }
    }

    void connect() {
        if (apiClient.isConnected()) {
            debugLog("Already connected");
            return;
        }
        debugLog("Connecting");
        failureReason = null;
        apiClient.connect();
    }

    /** Connects again; resolveErrors says whether a new failure may open its resolution screen. */
    void retrySignIn(boolean resolveErrors) {
        this.resolveErrors = resolveErrors;
        connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debugLog("Connected");
        connectOnStart = true;
        resolveErrors = true;
        callbacks.signIn();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        failureReason = new SignInFailureReason(result.getErrorCode());
        if (resolveErrors && result.hasResolution()) {
            debugLog("Resolving " + failureReason);
            expectingResult = true;
            result.startResolutionForResult(activity, RC_RESOLVE);
            return;
        }
        giveUp();
    }

    void onActivityResult(int request, int response) {
        if (request != RC_RESOLVE || !expectingResult) {
            return;
        }
        expectingResult = false;
        if (response == Activity.RESULT_OK) {
            // Runs once the activity is back in front.
            handler.post(new SignInRetryTask(this));
        } else {
            failureReason = new SignInFailureReason(failureReason.serviceErrorCode, response);
            giveUp();
        }
    }

    private void giveUp() {
        debugLog("Sign-in failed: " + failureReason);
        connectOnStart = false;
        resolveErrors = true;
        callbacks.signOut();
    }

    /** Signs the user out: the next start does not connect. */
    void disconnect() {
        apiClient.disconnect();
        connectOnStart = false;
        callbacks.signOut();
    }

    void onStop() {
        apiClient.disconnect();
    }

}
