package com.appflood;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the AppFlood SDK, which can't be had here. It is a network with no ad to fill: a
 * preload is answered on the UI thread with {"result":"false"}, so showFullScreen has nothing to
 * show.
 */
public class AppFlood {

	/** Events of a shown full-screen ad. */
	public interface AFEventDelegate {
		void onClick(JSONObject data);

		void onClose(JSONObject data);

		void onFinished(boolean success, int code);
	}

	/** The answer to a preload: "result" is "true" when an ad is ready. */
	public interface AFRequestDelegate {
		void onFinish(JSONObject data);
	}

	public static void preload(Activity activity, final AFRequestDelegate delegate) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject data = new JSONObject();
				try {
					data.put("result", "false");
				} catch (JSONException e) {
				}
				if (delegate != null) {
					delegate.onFinish(data);
				}
			}
		});
	}

	public static void showFullScreen(Activity activity, AFEventDelegate delegate) {
	}
}
