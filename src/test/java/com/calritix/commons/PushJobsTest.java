/*
 * Runs the app's push jobs end to end against local HTTP and HTTPS servers that each test starts
 * for itself. A test writes an online config file, names it through the online.config system
 * property, and has the app load it with MobclickAgent.updateOnlineConfig. It then fires unlocks
 * and reads the posted notifications back through Robolectric's NotificationManager shadow. Both
 * servers share one APK handler, so apkRequests counts downloads from either one, and apkGate
 * holds every APK response until the test or tearDown releases it. tearDown puts the process-wide
 * state back, namely the property, the default TLS socket factory and the loaded config, so no
 * test leaks into the next.
 */
package com.calritix.commons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calritix.classiclink.MainActivity;
import com.calritix.device.Device;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** Online config, push-ad notifications, APK download and the reminder, as MonitorReceiver runs them on unlock. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/**
	 * The body every APK request gets; the install test compares the saved file with it byte for
	 * byte.
	 */
	private static final byte[] APK = "an apk".getBytes();

	private File config;
	private HttpServer server;
	private HttpsServer secureServer;
	private String host;
	private SSLSocketFactory defaultTls;
	/**
	 * Counted as soon as a request arrives and before the gate, so a test can see a download begin
	 * while its response is still held.
	 */
	private final AtomicInteger apkRequests = new AtomicInteger();
	/**
	 * One latch for the whole test: once it is counted down, every later APK request is answered
	 * at once.
	 */
	private final CountDownLatch apkGate = new CountDownLatch(1);
	private final HttpHandler apk = exchange -> {
		apkRequests.incrementAndGet();
		try {
			// The wait is capped at 10 seconds, so a gate that is never released still lets the
			// request finish; an interrupt only sends the body early.
			apkGate.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		send(exchange, APK);
	};

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh config file, which tearDown deletes.
		config = File.createTempFile("online", ".json");
		System.setProperty("online.config", config.getPath());
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/easygame_push_star.png"));
		// Port 0 lets the system pick a free port, which is read back below to build host.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/icon.png", exchange -> send(exchange, png));
		server.createContext("/tiles.apk", apk);
		// Each exchange runs on a pooled thread, so an APK response held at the gate does not keep
		// the icon from being served.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Serves the same APK over HTTPS, with a certificate for 127.0.0.1 that this phone trusts; its address. */
	private String secureHost() throws Exception {
		// The same password opens the PKCS12 store and its private key.
		char[] password = "localhost".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("src/test/resources/localhost.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Trust comes from the same store that holds the server's key, so the client side accepts
		// the server's own certificate.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		secureServer.createContext("/tiles.apk", apk);
		secureServer.setExecutor(Executors.newCachedThreadPool());
		secureServer.start();
		// The old default is saved so tearDown can restore it; the replacement is JVM-wide, so
		// every HttpsURLConnection, including the app's, uses this context.
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return "https://127.0.0.1:" + secureServer.getAddress().getPort();
	}

	@After
	public void tearDown() {
		// Releases any handler still parked at the gate before the servers stop.
		apkGate.countDown();
		server.stop(0);
		// Only a test that called secureHost has a secure server to stop and a socket factory to
		// put back.
		if (secureServer != null) {
			secureServer.stop(0);
			HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		}
		System.clearProperty("online.config");
		config.delete();
		// With the property cleared, reloading leaves the next test without this test's config.
		MobclickAgent.updateOnlineConfig(GameApplication.getInstance());
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		// The fixed length sent in the header must equal the number of bytes written.
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Writes the online config (' for ", HOST for the server); the unlock's updateOnlineConfig reads it. */
	private void write(String json) throws IOException {
		Files.write(config.toPath(), json.replace('\'', '"').replace("HOST", host).getBytes());
	}

	/** Writes the online config and has the app fetch it, as it does when it starts. */
	private void online(String json) throws IOException {
		write(json);
		MobclickAgent.updateOnlineConfig(GameApplication.getInstance());
	}

	/**
	 * The more argument is pasted just before the closing brace, so it must begin with a comma, as
	 * in ",'packageNames':[...]"; an empty string adds nothing.
	 */
	private static String ad(String title, String apkName, int notifyId, String more) {
		return "{'title':'" + title + "','description':'Play now','style':1,'urls':['HOST/" + apkName + "'],"
				+ "'imageUrl':'HOST/icon.png','apkName':'" + apkName + "','notifyId':" + notifyId + more + "}";
	}

	private static NotificationManager manager() {
		return (NotificationManager) GameApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static List<Notification> posted() {
		return shadowOf(manager()).getAllNotifications();
	}

	/** The unlock broadcast, a few ms after the last one. */
	private static void unlock() throws InterruptedException {
		Thread.sleep(5);
		GameApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Runs the queued main-looper work, so the receiver has handled the broadcast before the
		// test looks at notifications.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(Device device, BooleanSupplier condition) {
		// At most 100 steps of 0.1 simulated seconds, about 10 seconds in all, before the final
		// assert fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			device.run(0.1);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void aNewConfigVersionReloadsTheAdsAndTheSameVersionDoesNot() throws Exception {
		// Version 1 with a one-hour interval: the first unlock posts Tiles.
		write("{'config_version':'1','ad_ctrl':{'do_push':'on','ad_delay':'0','push_interval':'3600'},'push_ads':["
				+ ad("Tiles", "tiles", 1, "") + "]}");
		Device device = Device.start(MainActivity.class);
		device.unlock();
		assertEquals(Arrays.asList("Tiles / Play now"), device.notifications());

		String next = "{'ad_ctrl':{'do_push':'on','ad_delay':'0','push_interval':'0'},'push_ads':["
				+ ad("Stones", "stones", 2, "") + "]";
		// The version is unchanged, so the Stones ad and the zero interval are not loaded and
		// Tiles stays the only notification.
		write(next + ",'config_version':'1'}");
		device.unlock();
		assertEquals(Arrays.asList("Tiles / Play now"), device.notifications());

		// A new version reloads the config; with push_interval 0 the Stones ad posts beside Tiles,
		// and sorting removes any dependence on order.
		write(next + ",'config_version':'2'}");
		device.unlock();
		List<String> shown = device.notifications();
		Collections.sort(shown);
		assertEquals(Arrays.asList("Stones / Play now", "Tiles / Play now"), shown);
	}

	@Test
	public void unlockPushesTheAdWithItsIconAndLinkOnceWithinPushInterval() throws Exception {
		online("{'ad_ctrl':{'do_push':'on','ad_delay':'0','push_interval':'3600'},'push_ads':["
				+ ad("Tiles", "tiles", 1, "") + "," + ad("Tiles", "tiles2", 2, "") + "]}");
		// The cached icon's file name is "img-" followed by the hashCode of "icon.png".
		final File icon = new File(GameApplication.imageDir, "img-" + "icon.png".hashCode());
		Device device = Device.start(MainActivity.class);
		// Waits for the icon download that starts with the app, so the first notification can
		// carry the image.
		waitFor(device, icon::exists);

		device.unlock();
		assertEquals(Arrays.asList("Tiles / Play now"), device.notifications());
		Notification notification = posted().get(0);
		// Inflates the notification's RemoteViews to check that the icon arrived as a bitmap.
		View view = notification.contentView.apply(device.activity(), null);
		ImageView image = view.findViewById(device.activity().getResources().getIdentifier("iv_icon", "id",
				device.activity().getPackageName()));
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getDataString().startsWith(host + "/tiles"));

		// Inside the 3600-second interval a second unlock adds nothing, not even the tiles2 ad.
		device.unlock();
		assertEquals(1, device.notifications().size());
	}

	@Test
	@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS, for the HTTPS server and the download
	public void anApkAdDownloadsItsApkOnceOverHttpsThenOffersToInstallIt() throws Exception {
		String ad = "{'ad_ctrl':{'do_push':'on','ad_delay':'0','push_interval':'3600'},'push_ads':[{'title':'Tiles',"
				+ "'description':'Install','style':0,'apkDownload':true,'apkName':'%s','downloadUrl':'%s/tiles.apk'}]}";
		online(String.format(ad, "plain", "HOST")); // plain HTTP: a package anyone on the way could swap
		final Device device = Device.start(MainActivity.class);
		device.unlock();
		// One simulated second gives a download time to start, yet none is requested.
		device.run(1);
		assertEquals(0, apkRequests.get());

		// Only the download URL, now on the HTTPS server, and the apkName change.
		write(String.format(ad, "tiles", secureHost()));
		device.unlock();
		// The request now waits at the gate.
		waitFor(device, () -> apkRequests.get() == 1);
		// A second unlock during the held download starts no new request and posts nothing while
		// the APK is not yet saved.
		device.unlock();
		assertTrue(device.notifications().isEmpty());

		apkGate.countDown();
		// Releasing the gate lets the download finish, and only then does the install notification
		// appear.
		waitFor(device, () -> !device.notifications().isEmpty());
		assertEquals(Arrays.asList("Tiles / Install"), device.notifications());
		File apk = new File(GameApplication.apkDir, "tiles.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(posted().get(0).contentIntent).getSavedIntent();
		// The install intent points at the saved file with a file URI and the APK MIME type; the
		// final count shows there was no second download.
		assertEquals("file://" + apk.getPath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(1, apkRequests.get());
	}

	@Test
	public void theReminderShowsAfterTheSilenceAndNotAgainSoon() throws Exception {
		online("{'silence_done':{'slen_day':'0','push':'1'},'op_push':{'id':'r1','type':'op','title':'We miss you',"
				+ "'message':'New levels','icon':'HOST/icon.png'}}");
		Device device = Device.start(MainActivity.class);
		device.unlock();
		// The first unlock posts nothing while the reminder's icon is not yet cached.
		assertTrue(device.notifications().isEmpty());
		waitFor(device, new File(GameApplication.imageDir, "img-" + "icon.png".hashCode())::exists);

		device.unlock();
		assertEquals(Arrays.asList("We miss you / New levels"), device.notifications());
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted().get(0).contentIntent).getSavedIntent().getComponent().getClassName());

		// The shade is emptied first, so an empty list after the next unlock means the reminder
		// was not posted again.
		manager().cancelAll();
		device.unlock();
		assertTrue(device.notifications().isEmpty());
	}

	@Test
	public void anUnlockSkipsTheAdsPushedInTheLastMinute() throws Exception {
		// Two ads and a zero interval, so only the last minute's history keeps an ad from
		// repeating.
		online("{'ad_ctrl':{'do_push':'on','ad_delay':'0','push_interval':'0'},'push_ads':["
				+ ad("Tiles", "tiles", 1, "") + "," + ad("Stones", "stones", 2, "") + "]}");
		unlock();
		assertEquals(1, posted().size());
		// Which ad goes first is not fixed, so other is the notify id of the ad not yet posted.
		int other = shadowOf(manager()).getNotification(1) != null ? 2 : 1;

		manager().cancelAll();
		unlock();
		assertNotNull(shadowOf(manager()).getNotification(other));

		manager().cancelAll();
		unlock();
		// Both ads went out within the minute, so the third unlock posts neither.
		assertTrue(posted().isEmpty());
	}

	@Test
	public void anAdShowsUntilPushEndDateOncePushIntervalHasPassedAndNotWhenItsPackageIsInstalled() throws Exception {
		GameApplication app = GameApplication.getInstance();
		// push_end uses the yyMMdd form, six digits for year, month and day.
		String today = new SimpleDateFormat("yyMMdd").format(new Date());
		String yesterday = new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
		String tiles = ad("Tiles", "tiles", 1, ",'packageNames':['com.example.tiles']");

		// A push_end of yesterday has passed, so show posts nothing.
		online("{'ad_ctrl':{'push_end':'" + yesterday + "','push_interval':'0'},'push_ads':[" + tiles + "]}");
		new PushNotifier(app).show(app.pickDefaultAd());
		assertTrue(posted().isEmpty());

		// A push_end of today still lets the ad through.
		online("{'ad_ctrl':{'push_end':'" + today + "','push_interval':'3600'},'push_ads':[" + tiles + "]}");
		new PushNotifier(app).show(app.pickDefaultAd());
		assertEquals(1, posted().size());

		manager().cancelAll();
		// With no push_end and a zero interval, the ad posts again right after the last one.
		online("{'ad_ctrl':{'push_interval':'0'},'push_ads':[" + tiles + "]}");
		new PushNotifier(app).show(app.pickDefaultAd());
		assertEquals(1, posted().size());

		manager().cancelAll();
		// Once a package listed in packageNames is installed, the ad is skipped.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.tiles";
		shadowOf(app.getPackageManager()).installPackage(installed);
		new PushNotifier(app).show(app.pickDefaultAd());
		assertTrue(posted().isEmpty());
	}
}
