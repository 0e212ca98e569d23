package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.effects.LinkUpGame;

/**
 * Tapping the rank image plays sound 4 and asks the host for its rate-me prompt.
 */
final class RankRateMeListener extends ClickListener {
	final RankScreen owner;

	RankRateMeListener(final RankScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		LinkUpGame.sounds.play(4);
		LinkUpGame.callback.onRateMe();
	}
}
