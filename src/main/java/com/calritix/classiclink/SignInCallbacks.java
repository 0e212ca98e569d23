package com.calritix.classiclink;

/** A callback interface for sign-in & sign-out. */
public interface SignInCallbacks {

    /**
     * SignInHelper implements these to record the sign-in state in preferences.
     */
    public void signOut();

    public void signIn();
    
}
