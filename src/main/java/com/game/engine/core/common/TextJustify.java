package com.game.engine.core.common;

/**
 * One justification mode, LEFT, which is the case GlyphText.draw renders; its number is discarded.
 */
public enum TextJustify {
	LEFT(0);

	TextJustify(int value) {
	}
}
