/*
 * An AssetManager whose subclasses define load() to fetch their own assets.
 */
package com.game.engine.core.common;

import com.badlogic.gdx.assets.AssetManager;

public abstract class Loadable extends AssetManager {
	
	public abstract void load();
	
}
