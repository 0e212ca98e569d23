/*
 * Layouts that DigitLabel.draw handles when placing its prefix and digits.
 */
package com.game.engine.core.common;

public enum LabelAlignment {
	LEFT, LEFT_RIGHT, TOP_BOTTOM, CENTER
}
