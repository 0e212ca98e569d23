/*
 * Runnable that, while AdController reports its schedule running, posts empty message 108 to its
 * handler and then sleeps for the interval.
 */
package com.calritix.commons;

// 周期性事件
final class PeriodicNotifyTask implements Runnable {

	private final int intervalMillis;

	PeriodicNotifyTask(int intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	public final void run() {
		// The flag is checked once per cycle, so clearing it stops the loop only after the current
		// sleep ends. An interrupt just shortens one sleep.
		while (AdController.isScheduleRunning()) {
			AdController.getHandler().sendEmptyMessage(108);
			try {
				Thread.sleep(this.intervalMillis);
			} catch (InterruptedException e) {
			}
		}
	}
}
