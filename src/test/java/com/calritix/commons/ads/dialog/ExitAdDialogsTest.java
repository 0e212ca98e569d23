/*
 * Checks the exit and landscape ad dialogs against a config read from a temporary file named by
 * the online.config property. configure loads that config, puts the featured game's image in the
 * image cache and builds a fresh activity; exit then resets SplashDialog's static pendingApps and
 * shows the dialog. The helpers walk the dialog's view tree depth first, so clickable, names and
 * click see the views in the same order, and a name's index in names picks the view to click.
 * Clicks are checked through the next activity started and through the events list that the
 * callbacks fill.
 */
package com.calritix.commons.ads.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calritix.commons.GameApplication;
import com.calritix.commons.ads.AdEventListener;
import com.calritix.commons.ads.AdSizeHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

/** The exit dialog's promoted apps, and the landscape dialogs' GET and MORE. */
@RunWith(RobolectricTestRunner.class)
public class ExitAdDialogsTest {

	/**
	 * The market link of the featured game; GET in both landscape dialogs should start it.
	 */
	private static final String FEATURED = "market://details?id=com.example.featured";

	private Activity activity;
	/**
	 * The dialogs' callbacks append to this in the order they are called, and the last test
	 * compares it whole.
	 */
	private final List<String> events = new ArrayList<String>();

	@After
	public void tearDown() {
		System.clearProperty("online.config");
		// Reloading with the property cleared leaves later tests without this config.
		MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
	}

	/** Online config with the given parameters; the featured game's image is already downloaded. */
	private void configure(String json) throws Exception {
		new File(GameApplication.imageDir).mkdirs();
		// The copy is given the file name the cache uses for feature.png, so the dialog finds the
		// featured image without a download; REPLACE_EXISTING lets a rerun overwrite an earlier
		// copy.
		Files.copy(Paths.get("src/main/res/drawable/easygame_dialog_frame.png"),
				Paths.get(GameApplication.imageDir, "img-" + "feature.png".hashCode()), StandardCopyOption.REPLACE_EXISTING);
		File file = File.createTempFile("online", ".json");
		Files.write(file.toPath(), json.getBytes());
		System.setProperty("online.config", file.getPath());
		MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdSizeHelper.initialize(activity);
	}

	private static String app(String name) {
		return "{\"title\":\"" + name + "\",\"description\":\"About " + name + "\",\"imageUrl\":\"http://127.0.0.1:1/"
				+ name + ".png\",\"packageName\":\"com.example." + name + "\",\"url\":\"market://details?id=com.example."
				+ name + "\"}";
	}

	private static final String GAME = "\"featured_game\":{\"img\":\"http://127.0.0.1:1/feature.png\",\"action\":\""
			+ FEATURED + "\",\"pname\":\"com.example.featured\",\"name\":\"Tile Quest\"}";

	/** The exit dialog of the type, shown; the apps are filtered anew. */
	private Dialog exit(String type) throws Exception {
		Field pending = SplashDialog.class.getDeclaredField("pendingApps");
		pending.setAccessible(true);
		// Because the field is static, clearing it keeps one test's filtered apps from carrying
		// into the next.
		pending.set(null, null);
		SplashDialog dialog = new SplashDialog(activity, type, () -> events.add("exit"), () -> events.add("more"));
		dialog.show();
		// Runs the posted main-looper work so the dialog's views are in place before the test
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** The clickable views: an ImageButton by its image's (or background's) name, others by their class. */
	private static List<View> clickable(View view, List<View> found) {
		// Pre-order: each view comes before its children, and names depends on this same order.
		if (view.isClickable()) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			clickable(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	private static List<String> names(Dialog dialog) {
		List<String> names = new ArrayList<String>();
		for (View view : clickable(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
			// An ImageButton with no image falls back to its background, and either drawable is
			// named by its resource entry, such as easygame_btns_free.
			names.add(view instanceof ImageButton ? view.getResources().getResourceEntryName(shadowOf(
					((ImageButton) view).getDrawable() != null ? ((ImageButton) view).getDrawable() : view.getBackground())
					.getCreatedFromResId()) : view.getClass().getSimpleName());
		}
		return names;
	}

	private static List<String> texts(View view, List<String> texts) {
		// Button extends TextView, so buttons are left out and only the labels' texts remain.
		if (view instanceof TextView && !(view instanceof Button)) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), texts);
		}
		return texts;
	}

	private static void click(Dialog dialog, String name) {
		List<View> views = clickable(dialog.getWindow().getDecorView(), new ArrayList<View>());
		// For a name that is not shown, indexOf gives -1 and get throws, which fails the test.
		views.get(names(dialog).indexOf(name)).performClick();
	}

	private static String opened() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Null when nothing was started; otherwise the data URI of the launched intent, as a
		// string.
		return intent == null ? null : String.valueOf(intent.getData());
	}

	@Test
	public void exitDialogPromotesTheAppsNotInstalled() throws Exception {
		configure("{\"promoted_apps\":[" + app("blocks") + "," + app("gems") + "]}");
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.gems";
		// gems counts as installed, so only blocks should be promoted.
		shadowOf(activity.getPackageManager()).installPackage(installed);
		Dialog dialog = exit("0");
		assertEquals(Arrays.asList("easygame_btns_free", "easygame_btns_yes", "easygame_btns_more", "easygame_btns_cancel",
				"Button"), names(dialog));
		// Only the blocks title and description appear, followed by the exit question.
		assertEquals(Arrays.asList("blocks", "About blocks", "Are you sure want to exit?"),
				texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));
		click(dialog, "easygame_btns_free");
		assertEquals("market://details?id=com.example.blocks", opened());
		click(dialog, "easygame_btns_cancel");
		// Cancel closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void landscapeDialogsOfferGetAndMore() throws Exception {
		// Landscape qualifiers for the type "2" dialogs.
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-land-mdpi");
		configure("{" + GAME + "}");
		Dialog dialog = exit("2");
		assertEquals(Arrays.asList("ImageView", "easygame_btns_get", "easygame_btns_more", "easygame_btns_yes",
				"easygame_btns_cancel"), names(dialog));
		assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<String>()).contains("Tile Quest"));
		click(dialog, "easygame_btns_get");
		assertEquals(FEATURED, opened());
		// MORE on this dialog runs its more callback, which gives the first "more" in events.
		click(dialog, "easygame_btns_more");

		// An AdDialog of the same type, with a listener that records show and dismiss.
		dialog = new AdDialog(activity, "2", () -> events.add("more"), new AdEventListener() {
			public void onDismissed() {
				events.add("dismissed");
			}

			public void onFailed() {
			}

			public void onShown() {
				events.add("shown");
			}
		}, null, null);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("ImageView", "easygame_btns_get", "easygame_btns_more", "easygame_btn_x"), names(dialog));
		click(dialog, "easygame_btns_get");
		assertEquals(FEATURED, opened());
		click(dialog, "easygame_btns_more");
		// One "more" from the first dialog, then "shown" and "more" from this one.
		assertEquals(Arrays.asList("more", "shown", "more"), events);
		click(dialog, "easygame_btn_x");
		// A second of looper time passes before the check that the close button dismissed the
		// dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dialog.isShowing());
	}
}
