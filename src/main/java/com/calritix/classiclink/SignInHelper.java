package com.calritix.classiclink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

/** Wraps a GameHelper and remembers in the preferences whether the user was signed in. */
public final class SignInHelper implements SignInCallbacks {

    /**
     * Wraps a GameHelper and persists a flag that decides whether to connect on start.
     */
    protected GameHelper gameHelper;

    protected boolean enableDebugLog = true;

    SharedPreferences preferences;

    // The tag used to identify log messages
    protected String logTag = "BaseGameActivity";

    // What clients we manage
    protected int clientFlags = 1;

    private Activity activity;

    /** Creates the game helper and restores whether it should connect on start. */
    public SignInHelper(Activity activity) {
         super();

        this.activity = activity;

        // A new instance starts with this field null, so this block runs on every construction.
        if (gameHelper == null) {
            gameHelper = new GameHelper(this.activity, clientFlags);
            preferences = this.activity.getSharedPreferences("GOOGLE_PLAY", Context.MODE_PRIVATE);
            // Defaults to true when the flag has never been stored, so the first start connects.
            final boolean connect = preferences.getBoolean("WAS_SIGNED_IN", true);
            gameHelper.debugLog("Forcing mConnectOnStart=" + connect);
            gameHelper.connectOnStart = connect;
        }

        gameHelper.setup(this);

    }

    protected final boolean isSignedIn() {
        // False whenever no client exists.
        return gameHelper.apiClient != null && gameHelper.apiClient.isConnected();
    }

    protected final void beginSignIn() {
        gameHelper.onStart(activity);
    }

    protected final void handleActivityResult(int request, int response, Intent data) {
        // The Intent is not forwarded. Only the request and response codes reach the helper.
        gameHelper.onActivityResult(request, response);
    }

    protected final void connect() {
        gameHelper.connect();
    }

    protected final GoogleApiClient getApiClient() {
        if (gameHelper.apiClient == null) {
            // Thrown instead of returning null when no client exists.
            throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
        }
        return gameHelper.apiClient;
    }

    protected final void disconnect() {
        gameHelper.disconnect();
    }

    protected final void onStop() {
        gameHelper.onStop();
    }

    @Override
    public final void signOut() {
        // commit() writes synchronously. The next SignInHelper reads this value to set
        // connectOnStart.
        preferences.edit().putBoolean("WAS_SIGNED_IN", false).commit();
    }

    @Override
    public final void signIn() {
        preferences.edit().putBoolean("WAS_SIGNED_IN", true).commit();
    }

}
