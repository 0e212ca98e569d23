/*
 * When run, sets the main menu's stage as the input processor so its actors receive input once
 * more.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;

final class RestoreInputRunnable implements Runnable
{
	final MainMenuScreen screen;

	RestoreInputRunnable(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		Gdx.input.setInputProcessor(screen.stage);
	}
}
