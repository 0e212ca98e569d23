package com.calritix.device;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Stands in for the phone around a libGDX AndroidApplication on Robolectric: a 480x800 hdpi screen,
 * the GL thread (StandInGL as its GPU, frames about 60 times a second in real time, Robolectric's
 * main looper moved on by the real time between frames so Handler messages, dialogs and runnables
 * run and libGDX's delta time agrees with Android's clock), a media player that takes every file
 * (Robolectric's ShadowMediaPlayer needs a MediaInfo for each), an accelerometer, touches, the back
 * key, the unlock broadcast, and what a person sees: the libGDX screen, open dialogs, notifications.
 * Tests can use it too: start, run, screen, dialogText.
 */
public final class Device {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	private static final long FRAME_NANOS = 1000000000L / 60;

	private final Activity activity;
	private final AndroidGraphics graphics;
	private final GL20 gl = StandInGL.create();
	private final Sensor accelerometer;
	private final long origin = System.nanoTime();
	private long advancedMillis;
	private long due = origin;
	private final List<View> listed = new ArrayList<View>();

	private Device(Activity activity, Sensor accelerometer) {
		this.activity = activity;
		this.accelerometer = accelerometer;
		graphics = (AndroidGraphics) ((AndroidApplication) activity).getGraphics();
	}

	/**
	 * Starts the activity (create, start, resume, visible) and brings up its GL surface: the
	 * ApplicationListener's create and resize run here.
	 */
	public static Device start(Class<? extends Activity> type) {
		// a 480x800 hdpi phone (Robolectric makes 533dp 799 pixels, so 534dp: 801)
		RuntimeEnvironment.setQualifiers("w320dp-h534dp-hdpi");
		// every file plays an hour: Robolectric's looping playback schedules its events twice at
		// each loop's end, so short files would flood the main looper
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(accelerometer);
		Device device = new Device(Robolectric.buildActivity(type).setup().get(), accelerometer);
		device.graphics.setGL20(device.gl);
		device.graphics.onSurfaceChanged((GL10) device.gl, WIDTH, HEIGHT);
		device.idle();
		return device;
	}

	public Activity activity() {
		return activity;
	}

	/** Runs frames for the given real time. */
	public void run(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			frame();
		} while (due < end);
	}

	/** Waits for the next frame's time, then draws it, with the main looper idled on both sides. */
	public void frame() {
		long wait = due - System.nanoTime();
		if (wait > 0) {
			try {
				TimeUnit.NANOSECONDS.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		due = Math.max(due + FRAME_NANOS, System.nanoTime());
		idle();
		graphics.onDrawFrame((GL10) gl);
		idle();
	}

	/** Moves Android's clock on by the real time that passed and runs the main looper's due work. */
	private void idle() {
		long now = (System.nanoTime() - origin) / 1000000;
		if (now > advancedMillis) {
			shadowOf(Looper.getMainLooper()).idleFor(now - advancedMillis, TimeUnit.MILLISECONDS);
			advancedMillis = now;
		} else {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The simple class name of the current libGDX screen, or "-" when there is none. */
	public String screen() {
		ApplicationListener listener = ((AndroidApplication) activity).getApplicationListener();
		if (!(listener instanceof Game) || ((Game) listener).getScreen() == null)
			return "-";
		return ((Game) listener).getScreen().getClass().getSimpleName();
	}

	/** The open dialogs, front one last. */
	public List<Dialog> dialogs() {
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		List<Dialog> open = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && !open.contains(dialog))
				open.add(dialog);
		open.sort((a, b) -> windows.indexOf(a.getWindow().getDecorView())
				- windows.indexOf(b.getWindow().getDecorView()));
		return open;
	}

	/**
	 * The title and texts of each open dialog (its shown TextViews other than buttons, joined with
	 * " / "; the dialog's class name when it shows none), dialogs joined with " | ".
	 */
	public String dialogText() {
		List<String> parts = new ArrayList<String>();
		for (Dialog dialog : dialogs()) {
			List<String> texts = new ArrayList<String>();
			texts(dialog.getWindow().getDecorView(), false, texts);
			parts.add(texts.isEmpty() ? name(dialog.getClass()) : String.join(" / ", texts));
		}
		return String.join(" | ", parts);
	}

	/**
	 * One line: the libGDX screen, then " | dialog: " and the text of the open dialogs, and
	 * " | finished" once the activity has finished.
	 */
	public String status() {
		String dialogs = dialogText();
		return screen() + (dialogs.isEmpty() ? "" : " | dialog: " + dialogs)
				+ (activity.isFinishing() ? " | finished" : "");
	}

	/** Adds the texts of the shown TextViews in a view tree, buttons only when asked. */
	private static void texts(View view, boolean buttons, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && (buttons || !(view instanceof Button))) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty())
				texts.add(text);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), buttons, texts);
	}

	private static String name(Class<?> type) {
		while (type.getSimpleName().isEmpty())
			type = type.getSuperclass();
		return type.getSimpleName();
	}

	/** The front window: the front dialog's, or the activity's when no dialog shows. */
	private Window front() {
		List<Dialog> open = dialogs();
		return open.isEmpty() ? activity.getWindow() : open.get(open.size() - 1).getWindow();
	}

	/** A touch at screen pixels (origin top-left) to the front window: down, then up. */
	public void tap(float x, float y) {
		Window window = front();
		long down = SystemClock.uptimeMillis();
		touch(window, down, MotionEvent.ACTION_DOWN, x, y);
		run(0.05);
		touch(window, down, MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	/** A drag to the front window: down, ten moves, up. */
	public void drag(float x1, float y1, float x2, float y2) {
		Window window = front();
		long down = SystemClock.uptimeMillis();
		touch(window, down, MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(window, down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(window, down, MotionEvent.ACTION_UP, x2, y2);
		run(0.1);
	}

	/**
	 * Hands a touch to a window as a phone does: in the window's own coordinates (the window lies
	 * on the screen, which the activity's window fills, where its gravity puts it), also when it
	 * falls outside the window.
	 */
	private void touch(Window window, long down, int action, float x, float y) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		View decor = window.getDecorView();
		View screen = activity.getWindow().getDecorView();
		Rect frame = new Rect();
		Gravity.apply(attributes.gravity, decor.getWidth(), decor.getHeight(),
				new Rect(0, 0, screen.getWidth(), screen.getHeight()), attributes.x, attributes.y, frame);
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - frame.left,
				y - frame.top, 0);
		decor.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key, down and up, to the front window as a phone delivers it. */
	public void back() {
		View window = front().getDecorView();
		long down = SystemClock.uptimeMillis();
		window.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		run(0.05);
		window.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_BACK, 0));
		run(0.1);
	}

	/** Accelerometer readings of a hard shake (magnitude jumps from 9.8 to about 30 and back). */
	public void shake() {
		float[][] readings = { { 0, 0, 9.81f }, { 0, 28, 9.81f }, { 0, 0, 9.81f }, { 0, -28, 9.81f },
				{ 0, 0, 9.81f } };
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		for (float[] values : readings) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), accelerometer);
			frame();
		}
		run(0.1);
	}

	/** The broadcast a phone sends when it is unlocked, to the app's receivers. */
	public void unlock() {
		activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		run(0.1);
	}

	/** Title and text of each posted notification, joined with " / ". */
	public List<String> notifications() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<String> lines = new ArrayList<String>();
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			List<String> texts = new ArrayList<String>();
			for (String key : new String[] { Notification.EXTRA_TITLE, Notification.EXTRA_TEXT }) {
				CharSequence text = notification.extras.getCharSequence(key);
				if (text != null)
					texts.add(text.toString());
			}
			if (texts.isEmpty() && notification.contentView != null)
				texts(notification.contentView.apply(activity, null), true, texts);
			lines.add(String.join(" / ", texts));
		}
		return lines;
	}

	/**
	 * Lists the clickable views of the front window, numbered from 1, each with its text or the
	 * resource name of the drawable it shows; click(n) then clicks one of them.
	 */
	public List<String> views() {
		listed.clear();
		clickable(front().getDecorView(), listed);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < listed.size(); i++)
			lines.add((i + 1) + ". " + name(listed.get(i).getClass()) + " " + describe(listed.get(i)));
		return lines;
	}

	/** The number of views in the last listing. */
	public int listed() {
		return listed.size();
	}

	/** Clicks view n (from 1) of the last listing. */
	public void click(int n) {
		listed.get(n - 1).performClick();
		run(0.1);
	}

	private static void clickable(View view, List<View> found) {
		if (!view.isShown())
			return;
		if (view.isClickable())
			found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				clickable(((ViewGroup) view).getChildAt(i), found);
	}

	private String describe(View view) {
		List<String> texts = new ArrayList<String>();
		texts(view, true, texts);
		if (!texts.isEmpty())
			return "\"" + String.join(" / ", texts) + "\"";
		String drawable = drawable(view);
		if (drawable != null)
			return "@drawable/" + drawable;
		try {
			return "@id/" + view.getResources().getResourceEntryName(view.getId());
		} catch (Resources.NotFoundException e) {
			return "-"; // no id, or one made in code
		}
	}

	/** The resource entry name of the drawable a view (or the first image in it) shows. */
	private String drawable(View view) {
		Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		String name = resourceName(shown);
		if (name == null && view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount() && name == null; i++)
				if (((ViewGroup) view).getChildAt(i).isShown())
					name = drawable(((ViewGroup) view).getChildAt(i));
		return name != null ? name : resourceName(view.getBackground());
	}

	private String resourceName(Drawable drawable) {
		if (drawable == null)
			return null;
		try {
			return activity.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
		} catch (Resources.NotFoundException e) {
			return null; // not made from a resource
		}
	}
}
