/*
 * Runnable that posts empty message 107 to the handler it captured, after blocking its own thread
 * for one second.
 */
package com.calritix.commons;

import android.os.Handler;

// 延迟一秒后发送消息
final class DelayedSendTask implements Runnable {
	/**
	 * The handler is read when the task is constructed, so AdController's handler must already be
	 * set by then, not merely by the time run starts.
	 */
	private final Handler handler = AdController.getHandler();

	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		handler.sendEmptyMessage(107);
	}
}
