/*
 * Runs at the end of a moveFrom slide and clears the tile's moving flag.
 */
package com.torlato.board;

final class TileMoveEndTask implements Runnable
{
    final Tile tile;
    
    TileMoveEndTask(final Tile tile) {
       
        this.tile = tile;
    }
    
    public final void run() {
        this.tile.m_moving = false;
    }

}
