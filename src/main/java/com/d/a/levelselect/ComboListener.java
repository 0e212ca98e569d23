/*
 * Callback for the combo bar. When the bar finishes, the board's combo resets and the combo
 * display drops to 0; threshold and increase events do nothing.
 */
package com.d.a.levelselect;

import com.game.engine.core.common.AnimationCallback;

final class ComboListener implements AnimationCallback
{
	final GameScreen screen;

	ComboListener(GameScreen gameScreen)
	{
		screen = gameScreen;
	}

	public void onFinish()
	{
		screen.board.resetCombo();
		screen.comboDisplay.setValue(0, false);
	}

	public void onThreshold()
	{}

	public void onIncrease()
	{}
}
