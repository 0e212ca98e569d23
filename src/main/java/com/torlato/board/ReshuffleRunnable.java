package com.torlato.board;

/**
 * Runs the shake reshuffle that requestReshuffle posts to the GL thread.
 */
final class ReshuffleRunnable implements Runnable {
    final GameScreen screen;

    ReshuffleRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.reshuffle();
    }
}
