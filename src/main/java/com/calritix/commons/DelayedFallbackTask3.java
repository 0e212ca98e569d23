/*
 * Runnable for a background thread. It sleeps the given milliseconds and, if the banner request is
 * still not done, calls onTimeout and then marks the banner request done.
 */
package com.calritix.commons;

import com.calritix.commons.callback.FallbackCallback;

final class DelayedFallbackTask3 implements Runnable {

	private final int delayMillis;
	private final FallbackCallback callback;

	DelayedFallbackTask3(int delayMillis, FallbackCallback callback) {
		this.delayMillis = delayMillis;
		this.callback = callback;
	}

	public final void run() {
		try {
			Thread.sleep(this.delayMillis);
		} catch (Exception e) {
		}
		if (!AdController.isBannerRequestDone()) {
			this.callback.onTimeout();
			// Marked done after the callback, so a banner load that arrives later sees the request
			// finished and leaves the banner state unchanged.
			AdController.setBannerRequestDone(true);
		}
	}
}
