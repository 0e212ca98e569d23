/*
 * Mutable pair of grid indices, both starting at 0.
 */
package com.d.a.board;

public final class GridPosition {
	/**
	* 数据表格位置
	*/
  public int row = 0;
  public int column = 0;
}
