/*
 * Picks a square cell size and offsets that center a grid in a 480 by 800 area, then maps
 * one-based row and column indices to screen rectangles. computeLayout has to run first, because
 * cellRectAt and cellCenterAt read the static size and offsets it sets. Both lookups fill and
 * return the one shared cellRect, so each call overwrites the last result.
 */
package com.d.a.board;

import com.badlogic.gdx.math.Rectangle;

public final class BoardLayout
{
  private static Rectangle cellRect = new Rectangle();
  private static float baseX = 0.0F;
  private static float baseY = 0.0F;
  
  /**
   * 偏移位置
   */
  private static float offsetX = 0.0F;
  private static float offsetY = 50.0F;
  
  /**
   * 矩形区域的宽度与高度
   */
  private static float widthRect = 42.0F;
  /**
   * 最小矩形区域的宽度与高度
   */
  private static float minWidthRect = 42.0F;
  /**
   * 最大矩形区域的宽度与高度
   */
  private static float maxWidthRect = 80.0F;
  
  /**
   * 宽度与高度增长的步长
   */
  private static float stepWidthRect = 1.0F;
  /**
   * 列方向上游戏面板的最大尺寸
   */
  private static float height = 462.0F;
  /**
   * 行方向上游戏面板的最大尺寸
   */
  private static float width = 480.0F;
  
  /**
   * 计算面板的布局方式
   * @param rows 游戏面板的行数
   * @param columns 游戏面板的列数
   */
  public static void computeLayout(int rows, int columns)
  {
    int r = rows - 2;
    int c = columns - 2;

    widthRect = minWidthRect;
    // Grows the size in steps of 1 from 42 while it stays at most 80, c times size stays at most
    // 462 and r times size stays at most 480; with r = 10 and c = 8 it stops at 48, since 10 × 49
    // = 490.
    for (float currentWidth = minWidthRect; currentWidth <= maxWidthRect && c * currentWidth <= height && r * currentWidth <= width; currentWidth += stepWidthRect)
    {
      widthRect = currentWidth;
    }

    offsetX = baseX + (width - c * widthRect) / 2.0F;
    // With r = 10 and size 48, (800 - 480) / 2 puts offsetY at baseY + 160; the same c = 8 gives
    // offsetX = baseX + 48.
    offsetY = baseY + (800.0F - r * widthRect) / 2.0F;
  }
  
  /**
   * 指定行和列的矩形区域
   * @param row 指定的行
   * @param column 指定的列
   */
  public static Rectangle cellRectAt(int row, int column)
  {
    // Row 1 and column 1 map to the offset itself, so indices are one-based.
    cellRect.x = (offsetX + (column - 1) * widthRect);
    cellRect.y = (offsetY + (row - 1) * widthRect);
    cellRect.width = widthRect;
    cellRect.height = widthRect;
    return cellRect;
  }

  public static Rectangle cellCenterAt(int row, int column)
  {
    // Reuses the rectangle just filled and moves its corner to the cell center.
    cellRectAt(row, column);
    cellRect.x += cellRect.width / 2.0F;
    cellRect.y += cellRect.height / 2.0F;
    return cellRect;
  }
}
