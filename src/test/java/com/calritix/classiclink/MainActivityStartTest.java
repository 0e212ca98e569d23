/*
 * Starts the game's MainActivity under Robolectric, runs four seconds to reach the main menu, then
 * checks that one tap there switches to the level-select screen.
 */
package com.calritix.classiclink;

import static org.junit.Assert.assertEquals;

import com.calritix.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

	@Test
	public void startsOnTheMainMenuWhichTakesInput() {
		Device device = Device.start(MainActivity.class);
		device.run(4);
		assertEquals("MainMenuScreen", device.status());

		device.tap(240, 330);
		device.run(1);
		assertEquals("LevelSelectScreen", device.status());
	}
}
