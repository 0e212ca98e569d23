package com.game.engine.core.common;

/**
* Callback: interface for overridable methods
**/

public interface Callback {
	public abstract void onMessage(String command);
	/**
	 * Receives a flag named showAds; each implementer decides what it controls.
	 */
	public abstract void onToggle(boolean showAds);
	
	public abstract void onStart2();
	public abstract void onResume2();
	public abstract void onPause2();
	public abstract void onFinish();
	public abstract void onCancel();
}
