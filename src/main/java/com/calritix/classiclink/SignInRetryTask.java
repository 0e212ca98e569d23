package com.calritix.classiclink;

/**
 * Asks the GameHelper to retry the sign-in.
 */

final class SignInRetryTask implements Runnable {

    /**
     * Wrapped as a Runnable so the retry can be posted to run later.
     */
    final GameHelper helper;

    SignInRetryTask(GameHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        helper.retrySignIn(false);
    }

}
