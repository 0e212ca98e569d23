package com.calritix.classiclink;

import com.game.effects.LinkUpGame;

/**
 * Posted to the GL thread by the back key: refreshes the game's screen there.
 */
final class RefreshScreenTask implements Runnable {

    final LinkUpGame game;

    RefreshScreenTask(LinkUpGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.refreshScreen();
    }

}
