/*
 * Toggles bomb mode when the bomb button is clicked, but only while input is enabled and the
 * counter reports hasCount. No bomb is spent here; GameScreen.onBoardTouched spends it when a tile
 * is touched in bomb mode.
 */
package com.torlato.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class BombClickListener extends ScaleClickListener {
    final GameScreen screen;

    BombClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.screen.inputEnabled && this.screen.bombButton.hasCount()) {
            // The selected tile's animation stops, but the tile stays selected.
            if (this.screen.selectedTile != null) {
                this.screen.selectedTile.stopAnimation();
            }

            if (this.screen.bombButton.isActive()) {
                this.screen.bombButton.reset();
                LinkUpGame.sounds.stopSound(8);
            } else {
                // The sound keeps looping until cancelBombMode or onBoardTouched stops it.
                LinkUpGame.sounds.loop(8);
                this.screen.bombButton.startPulse();
            }
        }
    }
}
