package com.game.engine.core.common;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteAligner {

	public static void center(Sprite sprite, float x, float y) {
		// Moves the point back by half of c() and half of d(): with c() 40 and d() 20, (100, 50)
		// becomes (80, 40).
		sprite.b(x - sprite.c()/2.0f, y - sprite.d()/2.0f);
	}
	
}
