/*
 * Runs at the end of a moveTo slide and clears the tile's moving flag.
 */
package com.torlato.board;

final class TileMoveDoneTask implements Runnable
{
   final Tile tile;
    
    TileMoveDoneTask(final Tile tile) {
       
        this.tile = tile;
    }
    
    public void run() {
        this.tile.m_moving = false;
        
    }

}
