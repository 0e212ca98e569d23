/*
 * Checks the first start on a device without an account: the activity asks to add one, the test
 * cancels that request, then inspects the helper's recorded failure reason and the saved signed-in
 * flag.
 */
package com.calritix.classiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.calritix.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** The sign-in MainActivity starts, on a device without a Google account. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void theFirstStartConnectsAndWithoutAnAccountKeepsTheReasonAndSavesSignedOut() throws Exception {
		Device device = Device.start(MainActivity.class);
		ShadowActivity activity = shadowOf(device.activity());
		// The first activity started for a result must be the add-account screen.
		ShadowActivity.IntentForResult resolution = activity.getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_ADD_ACCOUNT, resolution.intent.getAction());

		activity.receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
		// signInHelper is private, so reflection reaches the failure reason that the cancelled
		// result left on gameHelper.
		Field helper = MainActivity.class.getDeclaredField("signInHelper");
		helper.setAccessible(true);
		assertEquals("SignInFailureReason(serviceErrorCode:SIGN_IN_REQUIRED,activityResultCode:RESULT_CANCELED)",
				((SignInHelper) helper.get(device.activity())).gameHelper.failureReason.toString());
		// The default of true means this passes only when WAS_SIGNED_IN was stored as false, not
		// merely absent.
		assertFalse(device.activity().getSharedPreferences("GOOGLE_PLAY", Context.MODE_PRIVATE)
				.getBoolean("WAS_SIGNED_IN", true));
	}
}
