/*
 * Runnable for a background thread. It sleeps the given milliseconds, then calls the callback's
 * onTimeout only if AdController says the first request is not done.
 */
package com.calritix.commons;

import com.calritix.commons.callback.FallbackCallback;

final class DelayedFallbackTask implements Runnable {

	private final int delayMillis;
	private final FallbackCallback callback;

	DelayedFallbackTask(int delayMillis, FallbackCallback callback) {
		this.delayMillis = delayMillis;
		this.callback = callback;
	}

	public final void run() {
		try {
			// An interrupted sleep ends early, and the done check still runs at once.
			Thread.sleep(this.delayMillis);
		} catch (Exception e) {
		}
		if (!AdController.isRequestDone()) {
			this.callback.onTimeout();
		}
	}
}
