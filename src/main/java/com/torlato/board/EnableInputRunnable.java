/*
 * Queued by loadLevel behind a 1.1-second delay, so board input opens when that delay ends.
 */
package com.torlato.board;

final class EnableInputRunnable implements Runnable {
    final GameScreen screen;

    EnableInputRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.inputEnabled = true;
    }
}
