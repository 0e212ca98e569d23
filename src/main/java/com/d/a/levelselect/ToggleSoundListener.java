/*
 * Each click flips the sound-enabled flag stored in GameSave, asks the menu to redraw its toggles
 * through updateToggles, and then plays sound 4. The flag is flipped before the sound plays.
 */
package com.d.a.levelselect;

import com.game.engine.core.common.GameSave;
import com.game.effects.LinkUpGame;

final class ToggleSoundListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
	final MainMenuScreen screen;

	ToggleSoundListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		boolean enabled = GameSave.getInstance().isSoundEnabled();
		GameSave.getInstance().setSoundEnabled(!enabled);
		screen.updateToggles();
		LinkUpGame.sounds.play(4);
	}
}
