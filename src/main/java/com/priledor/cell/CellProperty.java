/*
 * Abstract source of a cell size: getValue computes it for a given cell, and getDefaultValue gives
 * a value that needs no cell. The static instances are shared, and only unset is final, so the
 * others can be reassigned. The four final helpers forward to those two methods, and the two that
 * take an element ignore it.
 */
package com.priledor.cell;

public abstract class CellProperty {
    public final static CellProperty unset = new UnsetProperty();
    public static CellProperty minWidth = new MinWidthProperty();
    public static CellProperty minHeight = new MinHeightProperty();
    public static CellProperty prefWidth = new PrefWidthProperty();
    public static CellProperty prefHeight = new PrefHeightProperty();
    public static CellProperty maxWidth = new MaxWidthProperty();
    public static CellProperty maxHeight = new MaxHeightProperty();

    public abstract float getDefaultValue();

    public abstract float getValue(Cell cell);

    public final float getDefaultValueFor(Object element) {
        return this.getDefaultValue();
    }

    public final float getCellValue(Cell cell) {
        return this.getValue(cell);
    }

    public final float getDefaultValueOf(Object element) {
        return getDefaultValue();
    }

    public final float getCellValueOrDefault(Cell cell) {
        return this.getValue(cell);
    }
}
