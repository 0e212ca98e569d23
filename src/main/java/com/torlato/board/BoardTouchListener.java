package com.torlato.board;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

/**
 * Attached only to tiles built from non-negative cells. Every override defers to the superclass;
 * selection itself is handled by GameScreen's hit test.
 */
final class BoardTouchListener extends g {
    final GameScreen screen;

    BoardTouchListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean a(f event, float x, float y) {
        return super.a(event, x, y);
    }

    @Override
    public final void a(f event, float x, float y, int pointer) {
        super.a(event, x, y, pointer);
    }

    @Override
    public final boolean a(b_2 actor, float x, float y) {
        return super.a(actor, x, y);
    }

    @Override
    public final void a(f event, float x, float y, int pointer, b_2 actor) {
        super.a(event, x, y, pointer, actor);
    }

    @Override
    public final boolean a(f event, float x, float y, int pointer, int button) {
        return super.a(event, x, y, pointer, button);
    }
}
