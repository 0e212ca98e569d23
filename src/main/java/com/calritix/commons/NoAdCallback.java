/*
 * Timeout callback that posts empty message 106 to the AdController handler.
 */
package com.calritix.commons;

import com.calritix.commons.callback.FallbackCallback;

// 最大等待时间，到后必须回调失败接口
final class NoAdCallback implements FallbackCallback {
	public final void onTimeout() {
		AdController.getHandler().sendEmptyMessage(106);
	}
}
