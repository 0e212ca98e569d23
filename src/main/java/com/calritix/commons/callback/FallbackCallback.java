package com.calritix.commons.callback;

/**
 * Called by the delayed fallback tasks when a request has not finished by its deadline.
 */
public interface FallbackCallback {
    void onTimeout();
}
