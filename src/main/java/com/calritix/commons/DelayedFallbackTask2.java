/*
 * Runnable for a background thread. It sleeps the given milliseconds, then calls onTimeout only if
 * AdController says the second request is not done.
 */
package com.calritix.commons;

import com.calritix.commons.callback.FallbackCallback;

final class DelayedFallbackTask2 implements Runnable {

	private final int delayMillis;
	private final FallbackCallback callback;

	DelayedFallbackTask2(int delayMillis, FallbackCallback callback) {
		this.delayMillis = delayMillis;
		this.callback = callback;
	}

	public final void run() {
		try {
			// An interrupt cuts the wait short, but the check and the callback still follow.
			Thread.sleep(this.delayMillis);
		} catch (Exception e) {
		}
		if (!AdController.isSecondRequestDone()) {
			this.callback.onTimeout();
		}
	}
}
