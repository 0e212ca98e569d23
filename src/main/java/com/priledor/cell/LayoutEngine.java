/*
 * Abstract bridge through which cells and size properties query actor sizes and pass table, cell
 * and drawing calls to a concrete engine.
 */
package com.priledor.cell;

public abstract class LayoutEngine {

    /**
     * The size properties read this shared instance, so it must be assigned before any of them
     * measures a cell that holds an actor.
     */
    public static LayoutEngine instance;

    public abstract float getMinWidth(Object element);

    public abstract void setValue(Object tableKey, Object element);

    public abstract float getPrefWidth(Object element);

    public abstract float getPrefHeight(Object element);

    public abstract float getMaxWidth(Object element);

    public abstract float getMaxHeight(Object element);

    public abstract float getMinHeight(Object element);

    public abstract void apply(Cell cell);

    public abstract void drawFrame(Table table, Drawable drawable, float originX, float originY, float deltaTime, float parentAlpha);

    public abstract Cell getCell(Table table);

    public abstract void setTable(Table table);

    public abstract void setDefault(Object tableKey, Object value);
}
