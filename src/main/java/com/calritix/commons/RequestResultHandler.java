/*
 * AppFlood request delegate that marks AppFlood ready when the response's result field equals
 * "true", ignoring case.
 */
package com.calritix.commons;

import com.appflood.AppFlood;

import org.json.JSONException;
import org.json.JSONObject;

// 请求结果回调
final class RequestResultHandler implements AppFlood.AFRequestDelegate {
	public final void onFinish(JSONObject data) {
		String result;
		try {
			// A missing result key throws JSONException, which is logged and leaves the ready flag
			// unchanged, as does any value other than "true".
			result = data.getString("result");
			if (result.equalsIgnoreCase("true")) {
				AdController.setAppFloodReady(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
