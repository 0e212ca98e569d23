/*
 * Each click flips the music-enabled flag stored in GameSave, asks the menu to redraw its toggles
 * through updateToggles, and then plays sound 4. It extends plain ClickListener, unlike the mode
 * buttons, which use ScaleClickListener.
 */
package com.d.a.levelselect;

import com.game.engine.core.common.GameSave;
import com.game.effects.LinkUpGame;

final class ToggleMusicListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
	final MainMenuScreen screen;

	ToggleMusicListener(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
	{
		boolean enabled = GameSave.getInstance().isMusicEnabled();
		GameSave.getInstance().setMusicEnabled(!enabled);
		screen.updateToggles();
		LinkUpGame.sounds.play(4);
	}
}
