package com.calritix.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's OpenGL ES 2.0 check in libGDX's Android backend: the EGL query there
 * has no natives on Robolectric, and the stand-in GPU (StandInGL) speaks GLES 2. Registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
