package com.d.a.levelselect;

import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;
import com.torlato.board.LevelManager;

final class EndlessClickListener extends ScaleClickListener
{
	final MainMenuScreen screen;

	EndlessClickListener(MainMenuScreen mainmenuscreen)
	{
		screen = mainmenuscreen;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y)
	{
		boolean hasData = LevelManager.getInstance().isFinished("END");
		// selectedMode is set before the transition so ContinueClickListener shows the panel for
		// "END".
		screen.selectedMode = "END";
		LinkUpGame.SoundPlayer.play(4);
		// If "END" is not finished, the level choices are shown; otherwise play starts straight at
		// level 1.
		if (!hasData) MainMenuScreen.startTransition(
			screen, new EndlessShowRunnable(this), false);
		else MainMenuScreen.startTransition(screen,
			new EndlessStartRunnable(this), false);
	}
}
