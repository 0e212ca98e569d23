/*
 * Declares seven handlers an implementer supplies: one for a text command, one for an ad on/off
 * flag, and five argument-less events such as finish and cancel.
 */
package com.game.engine.core.common;

/**
* Callback: interface for overridable methods
**/

public interface Callback {
	public abstract void onMessage(String command);
	public abstract void onToggle(boolean showAds);
	
	public abstract void onShowFullAd();
	public abstract void onRateMe();
	public abstract void onShowMore();
	public abstract void onFinish();
	public abstract void onCancel();
}
