package com.torlato.board;

/**
 * Board callbacks. onTilesCleared passes the number of tiles cleared, onTimeAdded the seconds
 * added; onPauseClicked passes nothing.
 */
public interface BoardListener 
{
	void onTilesCleared(int count);
	void onTimeAdded(int seconds);
	void onPauseClicked();
}
