/*
 * Passes a pause click to the BoardListener, which setListener must already have set, and leaves
 * bomb mode. It runs even while input is disabled.
 */
package com.torlato.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class PauseClickListener extends ScaleClickListener {
    final GameScreen screen;

    PauseClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.screen.listener.onPauseClicked();
        this.screen.cancelBombMode();
        LinkUpGame.sounds.play(4);
    }
}
