/*
 * Three callbacks an ad reports through: dismissal, failure and being shown.
 */
package com.calritix.commons.ads;

public interface AdEventListener {
    void onDismissed();

    void onFailed();

    void onShown();
}
