/*
 * Checks how the reminder's history spaces out its repeats. setUp loads a config whose op_push
 * value is itself a JSON string with id r1, then builds a PushManager; shown rewrites the slen
 * history file that pickPushMessage reads. The reminder comes back three days after one showing
 * and five days after two, and it stops once three are recorded.
 */
package com.calritix.commons.ads.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calritix.commons.GameApplication;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PushHistoryTest {

	private static final long DAY = 24 * 3600 * 1000L;

	private File config;
	private PushManager pushManager;

	@Before
	public void setUp() throws Exception {
		config = File.createTempFile("online", ".json");
		FileWriter writer = new FileWriter(config);
		// The op_push value is escaped JSON text, not a nested object.
		writer.write("{\"op_push\":\"{\\\"id\\\":\\\"r1\\\",\\\"type\\\":\\\"op\\\",\\\"title\\\":\\\"Back\\\"}\"}");
		writer.close();
		System.setProperty("online.config", config.getPath());
		GameApplication app = GameApplication.getInstance();
		MobclickAgent.updateOnlineConfig(app);
		pushManager = new PushManager(app);
	}

	@After
	public void tearDown() {
		System.clearProperty("online.config");
		config.delete();
		MobclickAgent.updateOnlineConfig(GameApplication.getInstance());
	}

	/** Writes the slen history the reminder keeps: one entry per earlier showing, the last one daysAgo. */
	private void shown(int times, double daysAgo) throws Exception {
		Properties history = new Properties();
		// For example, daysAgo 2.9 puts the last showing 2.9 × 86 400 000 = 250 560 000 ms before
		// now.
		long last = System.currentTimeMillis() - (long) (daysAgo * DAY);
		for (int i = 0; i < times; i++) {
			// The keys are timestamps one minute apart, counting back from the last showing, each
			// with the value r1; distinct keys keep exactly times entries.
			history.setProperty(String.valueOf(last - i * 60000L), "r1");
		}
		// The whole file is replaced, so each call sets the history from scratch.
		history.save(new FileOutputStream(new File(GameApplication.dataDir, "slen")), "");
	}

	@Test
	public void theReminderWaitsThreeDaysAfterOneShowingFiveAfterTwoAndStopsAfterThree() throws Exception {
		assertEquals("r1", pushManager.pickPushMessage().id);

		shown(1, 2.9);
		assertNull(pushManager.pickPushMessage());
		shown(1, 3.1);
		assertEquals("r1", pushManager.pickPushMessage().id);

		shown(2, 4.9);
		assertNull(pushManager.pickPushMessage());
		shown(2, 5.1);
		assertEquals("r1", pushManager.pickPushMessage().id);

		shown(3, 9.9);
		assertNull(pushManager.pickPushMessage());
	}
}
