package com.torlato.board;

import com.badlogic.gdx.f.a.b_2;
import com.game.engine.core.common.ActorRunnable;

/**
 * Queued last by Tile.animateTo, which passes the tile itself as the actor.
 */
final class TileRemoveAction extends ActorRunnable
{
    final Tile tile;
    
    TileRemoveAction(final Tile tile, b_2 actor, Object unused) {
        super(actor, null);
        
        this.tile = tile;
    }
    
    public final void run() {
    	this.getActor().a(false);
    }

}
