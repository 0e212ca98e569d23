/*
 * Queued by Tile.animateTo after the fade, which passes the tile as both tile and actor; run hides
 * the actor returned by getActor.
 */
package com.torlato.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.engine.core.common.ActorRunnable;

final class TileRemoveAction extends ActorRunnable
{
    final Tile tile;
    
    TileRemoveAction(final Tile tile, Actor actor, Object unused) {
        super(actor, null);
        
        this.tile = tile;
    }
    
    public final void run() {
    	this.getActor().setVisible(false);
    }

}
