package com.d.a.levelselect;

/**
 * onFinish is called by SplashScreen after it runs load() on every loadable.
 */
public interface FinishListener
{

	/**
	 * Called when loading has completed.
	 */
	void onFinish();
}
