/*
 * Spends one hint on click while input is enabled. updateHintPath(false) matches the first pair at
 * once, bomb mode is left, and the counter drops by one even when the level is done and no pair
 * was found.
 */
package com.torlato.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;

final class HintClickListener extends ScaleClickListener {
    final GameScreen screen;

    HintClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.screen.inputEnabled && this.screen.hintButton.hasCount()) {
            if (this.screen.selectedTile != null) {
                this.screen.selectedTile.stopAnimation();
            }

            this.screen.updateHintPath(false);
            this.screen.cancelBombMode();
            this.screen.hintButton.decrement();
        }
    }
}
