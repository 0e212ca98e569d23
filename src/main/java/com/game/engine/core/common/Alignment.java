/*
 * Names the layouts DigitDisplay.draw picks from when placing its prefix and digits.
 */
package com.game.engine.core.common;

public enum Alignment {
	LEFT, LEFT_RIGHT, CENTER, CENTER_SCALE, TOP_BOTTOM, V_SHOW, V_SHOW_LEFT, V_SHOW_LEFT_RIGHT
}
