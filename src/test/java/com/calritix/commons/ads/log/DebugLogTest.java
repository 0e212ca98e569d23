/*
 * Checks that DebugLog writes under the GAME7_SDK tag only when the DEBUG_SETTING manifest
 * meta-data is true. Without the flag, loadDebugSetting leaves logging off and a log call writes
 * nothing. Once the flag is set and MainActivity starts, the first entry under the tag is
 * "[function called:init]".
 */
package com.calritix.commons.ads.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.calritix.classiclink.MainActivity;
import com.calritix.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Debug logging follows the manifest's DEBUG_SETTING meta-data, which SDK.init loads. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

	@Test
	public void debugLogFollowsTheManifestsDebugSetting() {
		DebugLog.loadDebugSetting();
		DebugLog.log("init", "function called:");
		assertTrue(ShadowLog.getLogsForTag("GAME7_SDK").isEmpty());

		Application app = RuntimeEnvironment.getApplication();
		// The flag goes into the application meta-data of the mutable package info, which is read
		// when the activity starts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putBoolean("DEBUG_SETTING", true);
		Device.start(MainActivity.class);
		assertEquals("[function called:init]", ShadowLog.getLogsForTag("GAME7_SDK").get(0).msg);
	}
}
