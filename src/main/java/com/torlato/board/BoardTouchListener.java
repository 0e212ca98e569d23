/*
 * Touch listener that loadLevel attaches to each tile built from a non-negative grid cell. Every
 * override here only forwards to ClickListener, so selecting and matching tiles is done by
 * GameScreen's own touchDown and touchDragged hit-tests, not by this class.
 */
package com.torlato.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BoardTouchListener extends ClickListener {
    /**
     * The screen this listener was built for; no override here reads it.
     */
    final GameScreen screen;

    BoardTouchListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean mouseMoved(InputEvent event, float x, float y) {
        return super.mouseMoved(event, x, y);
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public final boolean isOver(Actor actor, float x, float y) {
        return super.isOver(actor, x, y);
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor actor) {
        super.enter(event, x, y, pointer, actor);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }
}
