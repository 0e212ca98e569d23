package com.game.engine.core.common;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteAligner {

	public static void center(Sprite sprite, float x, float y) {
		// Moves the point back by half of getWidth() and half of getHeight(): with getWidth() 40 and
		// getHeight() 20, (100, 50) becomes (80, 40).
		sprite.setPosition(x - sprite.getWidth()/2.0f, y - sprite.getHeight()/2.0f);
	}
	
}
