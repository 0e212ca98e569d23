/*
 * Starts a level when a marked NumberCell is tapped, passing the owner's levelName and the cell's
 * number to startLevelAt.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.d.a.board.NumberCell;
import com.game.engine.core.common.ScaleClickListener;

final class TileTapListener extends ScaleClickListener {

	final LevelSelectScreen owner;

	TileTapListener(final LevelSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		super.clicked(event, x, y);
		// This cast throws ClassCastException unless event.getListenerActor() yields a NumberCell.
		final NumberCell cell = (NumberCell)event.getListenerActor();
		// Unmarked cells do nothing beyond the superclass handling above.
		if (cell.isMarked())
			owner.game.startLevelAt(owner.levelName, cell.getNumber());
	}
}
