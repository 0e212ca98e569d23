package com.priledor.cell;

/**
 * What LayoutEngine.drawFrame draws a table's frame with.
 */
public interface Drawable {
}
