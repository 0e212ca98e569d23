/*
 * Spends one refresh on click while input is enabled: the grid and tiles are shuffled, the level
 * is reapplied, bomb mode is left and the counter drops by one.
 */
package com.torlato.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.BoardUtils;
import com.game.effects.LinkUpGame;

final class RefreshClickListener extends ScaleClickListener {
    final GameScreen screen;

    RefreshClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.screen.inputEnabled && this.screen.refreshButton.hasCount()) {
            if (this.screen.selectedTile != null) {
                this.screen.selectedTile.stopAnimation();
            }

            // Unlike updateHintPath, this does not check that the shuffle left a matchable pair.
            BoardUtils.shuffleCells(this.screen.tiles, this.screen.level.getGrid());
            BoardUtils.applyLevel(this.screen.tiles, this.screen.level);
            LinkUpGame.sounds.play(5);
            this.screen.cancelBombMode();
            this.screen.refreshButton.decrement();
        }
    }
}
