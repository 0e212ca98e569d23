/*
 * Drives the ad features end to end on an emulated device: a local HTTP server answers every path
 * with one bundled PNG so image downloads succeed offline, configure() swaps the online config
 * through the online.config property and MobclickAgent.updateOnlineConfig, and taps, back presses
 * and dialog-button clicks are checked against the screen status and the links started. Static
 * state, SplashDialog's pending list and the config property, is reset around each test so one
 * test's leftovers do not reach the next.
 */
package com.calritix.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.calritix.classiclink.MainActivity;
import com.calritix.commons.ads.AdBannerType;
import com.calritix.commons.ads.AdSizeHelper;
import com.calritix.commons.ads.dialog.SplashDialog;
import com.calritix.commons.loader.ActivityAdLoader;
import com.calritix.device.Device;
import com.game.effects.LinkUpGame;
import com.google.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.mfbawhkm.yasaacbp153506.MraidView;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The exit dialog, more games, rate me, the house ads behind the networks that have no fill, the
 * message dialog and the banner, as MainActivity and the game's Callback reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

	/**
	 * FEATURED is the featured game's action link that configure() writes; PUBLISHER is the link
	 * the more-games buttons are expected to open when no more_url is configured.
	 */
	private static final String FEATURED = "market://details?id=com.example.featured";
	private static final String PUBLISHER = "market://search?q=pub:calritix";

	/**
	 * The server binds port 0 so the system picks a free port; host keeps the resulting base URL
	 * for configure() and the more_url checks.
	 */
	private HttpServer server;
	private String host;

	@Before
	public void setUp() throws Exception {
		// pendingApps is static, so it is cleared by reflection before each test to drop anything
		// an earlier SplashDialog left behind.
		Field pending = SplashDialog.class.getDeclaredField("pendingApps");
		pending.setAccessible(true);
		pending.set(null, null);
		// The body is a real drawable from the project, so whatever the download saves decodes as
		// a bitmap.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/easygame_dialog_frame.png"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same 200 response with the PNG, so both /feature.png and /more
		// answer.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Clearing the property and reloading leaves later tests on the default online config.
		System.clearProperty("online.config");
		MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
	}

	/** Online config naming the featured game and ad_ctrl; returns once its image is downloaded. */
	private void configure(String adCtrl) throws Exception {
		// ad_ctrl is inserted raw, since callers pass it as a JSON object, and the featured game's
		// img points at the local server.
		File file = File.createTempFile("online", ".json");
		Files.write(file.toPath(), ("{\"ad_ctrl\":" + adCtrl + ",\"featured_game\":{\"img\":\"" + host
				+ "/feature.png\",\"action\":\"" + FEATURED + "\",\"pname\":\"com.example.featured\"}}").getBytes());
		System.setProperty("online.config", file.getPath());
		MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
		// The expected file is "img-" plus the hash code of "feature.png" in
		// GameApplication.imageDir; the loop waits for the download to create it.
		File image = new File(GameApplication.imageDir, "img-" + "feature.png".hashCode());
		// Polls at most 100 times at 50 ms, about five seconds, and returns even if the file never
		// appears, so configure itself never fails on a slow download.
		for (int i = 0; i < 100 && !image.exists(); i++) {
			Thread.sleep(50);
		}
	}

	/** The menu, after the start-up ads (with a featured game) have come. */
	private static Device start(double seconds) {
		// Calling opened() after the run discards links started during start-up, so a test's later
		// opened() call sees only its own clicks.
		Device device = Device.start(MainActivity.class);
		device.run(seconds);
		opened();
		return device;
	}

	/** The links opened since the last call. */
	private static List<String> opened() {
		List<String> links = new ArrayList<String>();
		// getNextStartedActivity consumes each intent, so the loop drains the queue; an intent
		// without data is recorded as "null".
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			links.add(String.valueOf(intent.getData()));
		}
		return links;
	}

	/** Clicks the first listed view showing the drawable. */
	private static void click(Device device, String drawable) {
		// device.click takes a 1-based position in this list, hence i + 1.
		List<String> views = device.views();
		for (int i = 0; i < views.size(); i++) {
			if (views.get(i).endsWith("@drawable/" + drawable)) {
				device.click(i + 1);
				return;
			}
		}
		throw new AssertionError(drawable + " not in " + views);
	}

	private static void closeAds(Device device) {
		// Presses the close button and waits 0.6 s until no dialog remains; a dialog without that
		// button makes click throw.
		while (!device.dialogs().isEmpty()) {
			click(device, "easygame_btn_x");
			device.run(0.6);
		}
	}

	@Test
	public void backOnTheMenuAsksBeforeExiting() {
		// With the default config, back shows the text exit dialog; it is dismissed once by cancel
		// and once by its corner spot, then confirmed with yes, which must finish the activity.
		Device device = start(4);
		device.back();
		assertEquals("MainMenuScreen | dialog: Are you sure want to exit?", device.status());
		click(device, "easygame_btns_more");
		assertTrue(opened().contains(PUBLISHER));
		click(device, "easygame_btns_cancel");
		assertEquals("MainMenuScreen", device.status());

		device.back();
		device.views();
		device.click(4); // the close spot in the corner
		assertEquals("MainMenuScreen", device.status());

		device.back();
		click(device, "easygame_btns_yes");
		assertTrue(device.activity().isFinishing());
	}

	@Test
	public void exitDialogShowsTheFeaturedGame() throws Exception {
		// exit_type "2" is expected to turn the exit dialog into a SplashDialog showing the
		// featured game, and more_url replaces PUBLISHER as the more target.
		configure("{\"exit_type\":\"2\",\"popup_type\":\"0\",\"more_url\":\"" + host + "/more\"}");
		Device device = start(4);
		device.back();
		assertEquals("MainMenuScreen | dialog: SplashDialog", device.status());
		device.views();
		device.click(4); // the game's image
		assertTrue(opened().contains(FEATURED));
		click(device, "easygame_btns_more");
		assertTrue(opened().contains(host + "/more"));
		click(device, "easygame_btns_cancel");
		assertEquals("MainMenuScreen", device.status());
	}

	@Test
	public void menuOpensMoreGamesAndRating() {
		Device device = start(4);
		device.tap(50, 627); // gadd
		assertTrue(opened().contains(PUBLISHER));
		// The rank button must open the market details page of the game's own package.
		device.tap(430, 627); // rank
		assertTrue(opened().contains("market://details?id=com.calritix.classiclink"));
	}

	@Test
	public void houseAdStandsInForTheNetworksAtStartAndOnPause() throws Exception {
		// popup_type "2" with a featured game is expected to show the house AdDialog at start,
		// once only even when onFinish asks again, and again when a game is paused.
		configure("{\"popup_type\":\"2\"}");
		Device first = Device.start(MainActivity.class);
		// Steps the clock by 0.1 s with no upper bound, so a start-up ad that is never built hangs
		// the test.
		while (AdController.popup == null) {
			first.run(0.1); // until 107 has built the start-up ad
		}
		Thread.sleep(1000);
		first.activity().finish(); // the player opens the game again while its 109 is on the way
		Device device = start(6.5);
		assertEquals("MainMenuScreen | dialog: AdDialog", device.status());
		Gdx.app.postRunnable(() -> LinkUpGame.callback.onFinish()); // the menu's start-up ad, asked again
		device.run(3.5);
		assertEquals("MainMenuScreen | dialog: AdDialog", device.status()); // still one
		closeAds(device);

		device.tap(240, 530); // challenge
		device.run(1.5);
		device.back(); // pause
		device.run(3.5);
		assertEquals("GameScreen | dialog: AdDialog", device.status());
		device.views();
		device.click(1); // the game's image
		assertTrue(opened().contains(FEATURED));
		closeAds(device);
		assertEquals("GameScreen", device.status());
	}

	@Test
	public void gameAdFallsBackToTheHouseAd() throws Exception {
		configure("{\"popup_type\":\"2\"}");
		Device device = start(6.5);
		closeAds(device);
		// currentInterstitial is private and static; reflection shows which network the
		// interstitial chain has reached.
		Field current = AdController.class.getDeclaredField("currentInterstitial");
		current.setAccessible(true);
		// AdMob, Chartboost and Tencent had no fill; the networks that can only time out are asked
		assertTrue(Arrays.asList("appflood", "airpush").contains(current.get(null)));

		// Asking for a game ad afterwards must end on the house AdDialog within four seconds.
		SDK.showGameAd(device.activity());
		device.run(4);
		assertEquals("MainMenuScreen | dialog: AdDialog", device.status());
	}

	@Test
	public void messageDialogRetriesOrCancels() {
		Device device = start(4);
		// onMessage is posted to the GL thread; "END" brings up the new-endless-game prompt, whose
		// second button cancels, and "CH" a prompt whose first button starts a game.
		Gdx.app.postRunnable(() -> LinkUpGame.callback.onMessage("END"));
		device.run(0.3);
		assertEquals("MainMenuScreen | dialog: Start a new endless game from level 1 instead of your saved game?",
				device.status());
		device.views();
		device.click(2); // Cancel
		assertEquals("MainMenuScreen", device.status());

		Gdx.app.postRunnable(() -> LinkUpGame.callback.onMessage("CH"));
		device.run(0.3);
		device.views();
		device.click(1); // Retry
		device.run(0.5);
		assertEquals("GameScreen", device.status());
	}

	@Test
	public void houseBannerAtTheBottomShowsHidesAndCloses() throws Exception {
		// popup_type "0" with a featured game: the network banner container stays gone and the
		// house banner is the first child of fallbackContainer.
		configure("{\"popup_type\":\"0\"}");
		Device device = start(4);
		Activity activity = device.activity();
		assertEquals(View.GONE, AdController.bannerContainer.getVisibility());
		View banner = AdController.fallbackContainer.getChildAt(0);
		assertTrue(banner instanceof ActivityAdLoader);
		int[] at = new int[2];
		banner.getLocationOnScreen(at);
		// The banner's top y plus its height must equal the window height, so it touches the
		// bottom edge.
		assertEquals(activity.getWindow().getDecorView().getHeight(), at[1] + banner.getHeight());
		banner.performClick();
		assertTrue(opened().contains(FEATURED));

		// Hiding and showing toggle SDK.layout, and the banner's close button must hide it as
		// well.
		SDK.hideBanner(activity);
		assertEquals(View.GONE, SDK.layout.getVisibility());
		SDK.showBanner(activity);
		assertEquals(View.VISIBLE, SDK.layout.getVisibility());
		click(device, "easygame_btn_x");
		assertEquals(View.GONE, SDK.layout.getVisibility());
	}

	/** Each banner network answers no fill, 106 asks the next, and the house banner ends the chain. */
	@Test
	public void bannerFallsBackNetworkByNetworkToTheHouseBanner() throws Exception {
		configure("{}");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDK.onCreate(activity);
		// A new AdMessageHandler is installed before the banner is requested so the chain's
		// messages have a handler.
		AdController.handler = new AdMessageHandler();
		AdController.requestBanner(activity, AdBannerType.CENTER_BOTTOM, false);
		AdController.initBanner(activity);
		List<Class<?>> asked = new ArrayList<Class<?>>();
		// Runs one main-looper task per step, at most 50, while the container is visible,
		// recording the banner view's class whenever it changes, so each network appears once
		// however many tasks it takes.
		for (int i = 0; i < 50 && AdController.bannerContainer.getVisibility() == View.VISIBLE; i++) {
			if (asked.isEmpty() || asked.get(asked.size() - 1) != AdController.getBannerView().getClass()) {
				asked.add(AdController.getBannerView().getClass());
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		List<Class<?>> order = new ArrayList<Class<?>>();
		order.add(MraidView.class);
		order.add(AdView.class);
		order.add(IMBanner.class);
		order.add(com.qq.e.ads.AdView.class);
		assertEquals(order, asked);
		assertTrue(AdController.fallbackContainer.getChildAt(0) instanceof ActivityAdLoader);
	}

	/** The banner's unit follows the screen's width in dp: 320, 468 or 728 by 50, 60 or 90 dp. */
	@Test
	public void adSizesFollowTheScreen() {
		// Each qualifier sets width in dp and density; 320 dp at hdpi (1.5) gives 480 by 75 px,
		// while 600 dp and 800 dp at mdpi (1.0) give 468 by 60 and 728 by 90; only the landscape
		// qualifier makes isLandscape true.
		String[] qualifiers = {"w320dp-h533dp-hdpi", "w600dp-h960dp-mdpi", "w800dp-h480dp-land-mdpi"};
		int[][] sizes = {{480, 75}, {468, 60}, {728, 90}};
		for (int i = 0; i < qualifiers.length; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			AdSizeHelper.initialize(activity);
			AdController.requestBanner(activity, AdBannerType.CENTER_BOTTOM, false);
			ViewGroup.LayoutParams params = AdController.bannerContainer.getLayoutParams();
			assertEquals(qualifiers[i], sizes[i][0], params.width);
			assertEquals(qualifiers[i], sizes[i][1], params.height);
			assertEquals(qualifiers[i], i == 2, AdSizeHelper.isLandscape());
		}
	}
}
