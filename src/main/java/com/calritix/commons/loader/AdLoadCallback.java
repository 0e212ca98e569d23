package com.calritix.commons.loader;

/**
 * Told by ActivityAdLoader whether it has an ad to show.
 */
public interface AdLoadCallback {
    void onReady();

    void onFailed();
}
