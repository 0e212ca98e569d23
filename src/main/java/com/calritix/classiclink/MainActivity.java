package com.calritix.classiclink;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.engine.core.common.Callback;
import com.game.effects.LinkUpGame;
import com.calritix.commons.SDK;
import com.calritix.commons.ads.AdBannerType;

/**
 * Hosts the libGDX game, forwards lifecycle events to the SDK, watches the accelerometer for
 * shakes and turns game callbacks into MainHandler messages.
 */
public class MainActivity extends AndroidApplication implements
		SensorEventListener, Callback {
	// Messages handled by MainHandler
	static final int SHOW_MORE = 1;
	static final int SHOW_MORE_GAMES = 2;
	static final int RATE_ME = 3;
	static final int SHOW_DIALOG = 4;
	static final int SHOW_FULL_AD = 5;
	static final int SHOW_INIT_AD = 6;
	static final int DISMISS_DIALOG = 7;

	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	private int falseEventCount = 0;
	private int trueEventCount = 0;
	/**
	 * Created during field initialisation, so its messages are handled on the thread that builds
	 * the activity, normally the main thread.
	 */
	private Handler messageHandler = new MainHandler(this);
	private int requestCode = 111;
	String dialogMessage;
	LinkUpGame gdxApplication;

	@Override
	public void onBackPressed() {
		// We need to use SDK onBackPressed
		System.out.println("333333333333333333333333");
		SDK.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		gdxApplication = new LinkUpGame(this);
		initialize(gdxApplication, cfg);
		// We need pass the activity object to SDK
		SDK.onCreate(this);
		SDK.init(this);
		signInHelper = new SignInHelper(this);
		// onCreate already runs on the UI thread, so runOnUiThread runs this task at once rather
		// than queueing it.
		runOnUiThread(new ShowFullScreenTask(this));
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM, true);
		// To detect Shake event
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Both readings start at gravity so the first sample gives a delta near zero instead of a
		// jump of about 9.8.
		shakeIntensity = 0.00f;
		acceleration = SensorManager.GRAVITY_EARTH;
		lastAcceleration = SensorManager.GRAVITY_EARTH;
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		signInHelper.handleActivityResult(request, response, data);
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
		System.out.println("111111111111111111111111");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the start screen the back key exits through the SDK. The screen is refreshed in every
		// case, on the GL thread.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gdxApplication.isStartScreenShown()) {
				System.out.println("22222222222222222222222222");
				com.calritix.sdk.MainActivity.exit();
			}
			Gdx.app.postRunnable(new RefreshScreenTask(gdxApplication));
		}
		// Returning false leaves the key event marked as not handled here.
		return false;
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		// Stops sensor updates while paused. onResume registers the listener again.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
		// register this class as a listener for the accelerometer
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onStart() {
		// We need pass the activity object to SDK
		SDK.onStart(this);
		super.onStart();
		signInHelper.beginSignIn();
	}

	@Override
	protected void onStop() {
		// We need pass the activity object to SDK
		SDK.onStop(this);
		signInHelper.onStop();
		super.onStop();
	}

	/* Shake Action */

	private float shakeIntensity;
	private float acceleration;
	private float lastAcceleration;
	private long lastShakeTime = 0;
	private static final int SHAKE_INTENSITY_TO_VIBRATE = 16;
	private static final int VIBRATE_DURING_TIME = 100;
	private static final int SHAKE_STOP_TIME = 900;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Vibrates when the device is shaken hard enough while the game allows it.
	 * 
	 * @param event
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long currentTime = System.currentTimeMillis();

			// Readings within 900 ms of the last vibration are ignored, so one shake vibrates only
			// once.
			if ((currentTime - lastShakeTime) > SHAKE_STOP_TIME) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];

				lastAcceleration = acceleration;
				// Magnitude of the acceleration vector. At rest it is about 9.81 whatever the
				// orientation.
				acceleration = (float) Math.sqrt(x * x + y * y + z
						* z);
				float delta = acceleration - lastAcceleration;
				// Each reading keeps 90% of the old intensity and adds the change. For example, a
				// jump from 9.8 to 26 gives a delta of 16.2, which crosses the threshold of 16.
				shakeIntensity = shakeIntensity * 0.9f + delta;
				if (Math.abs(shakeIntensity) >= SHAKE_INTENSITY_TO_VIBRATE) {
					// The cooldown starts only when a vibration happens, so shakes that
					// reshuffle nothing (no level in play) keep being evaluated.
					if (gdxApplication.reshuffleOnShake()) {
						vibrator.vibrate(VIBRATE_DURING_TIME);
						lastShakeTime = currentTime;
					}

				}
			}
		}
	}

	private SignInHelper signInHelper;

	@Override
	public final void onShowFullAd() {
		// I pass a message to the handler
		messageHandler.sendEmptyMessage(SHOW_FULL_AD);
	}

	@Override
	public final void onMessage(String message) {
		// Stored before the message is sent, so later readers see this text.
		dialogMessage = message;
		messageHandler.sendEmptyMessage(SHOW_DIALOG);
	}

	/**
	 * True and false events are counted separately. Every 4th true or every 3rd false sends
	 * SHOW_FULL_AD, and that counter is reset.
	 */
	@Override
	public final void onToggle(boolean isShow) {
		if (isShow) {
			trueEventCount++;
			if (trueEventCount >= 4) {
				messageHandler.sendEmptyMessage(SHOW_FULL_AD);
				trueEventCount = 0;
			}
		} else {
			falseEventCount++;
			if (falseEventCount >= 3) {
				messageHandler.sendEmptyMessage(SHOW_FULL_AD);
				falseEventCount = 0;
			}
		}

	}

	@Override
	public final void onRateMe() {
		// I pass a message to the handler
		messageHandler.sendEmptyMessage(RATE_ME);
	}

	@Override
	public final void onShowMore() {
		// I pass a message to the handler
		messageHandler.sendEmptyMessage(SHOW_MORE);
	}

	/**
	 * Returns true if any network reports CONNECTED. A null array or an empty array gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean result = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] allNetworkInfo = connectivityManager
				.getAllNetworkInfo();
		if (allNetworkInfo != null) {
			for (int i = 0; i < allNetworkInfo.length; i++) {
				if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public final void onFinish() {
		messageHandler.sendEmptyMessage(SHOW_INIT_AD);
	}

	@Override
	public final void onCancel() {
		messageHandler.sendEmptyMessage(DISMISS_DIALOG);
	}
}
