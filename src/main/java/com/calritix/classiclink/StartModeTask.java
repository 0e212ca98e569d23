package com.calritix.classiclink;

import com.game.effects.LinkUpGame;

/**
 * Posted to the GL thread by the message dialog's Retry: starts the mode by its code there.
 */
final class StartModeTask implements Runnable {

    final LinkUpGame game;
    final String mode;

    StartModeTask(LinkUpGame game, String mode) {
        this.game = game;
        this.mode = mode;
    }

    @Override
    public final void run() {
        game.startModeByCode(mode);
    }

}
