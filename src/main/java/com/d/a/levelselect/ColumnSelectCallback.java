/*
 * Passes page changes from the paged scroll pane to the screen, which moves its marker to the
 * matching dot.
 */
package com.d.a.levelselect;

final class ColumnSelectCallback implements PageListener {
	
	final LevelSelectScreen screen;

  ColumnSelectCallback(LevelSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void onPageChanged(int page) {
    this.screen.selectColumn(page);
  }
}
