package com.torlato.board;

/**
 * Board callbacks. onChange and onSelect pass a level number; onFinish passes nothing.
 */
public interface BoardListener 
{
	void onChange(int level);
	void onSelect(int level);
	void onFinish();
}
