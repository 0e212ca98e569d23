/*
 * Timeout callback that posts empty message 105 to the AdController handler, the same message as
 * NotifyFailureTask.
 */
package com.calritix.commons;

import com.calritix.commons.callback.FallbackCallback;

// 最大等待时间，到后必须回调失败接口
final class NotifyFailureTask5 implements FallbackCallback {
	public final void onTimeout() {
		AdController.getHandler().sendEmptyMessage(105);
	}
}
