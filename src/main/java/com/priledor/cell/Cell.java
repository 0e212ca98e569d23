/*
 * Holds one table cell's state: the actor it lays out, its parent table, grid position, placed
 * bounds and a set of optional layout settings. Each setting is nullable, with null meaning not
 * set. merge relies on this to lay one cell's explicit settings over another's, and isFillX treats
 * a missing value as false. Setters return the cell for chaining, setBounds records where the cell
 * was placed, and reset drops the actor, table and index while keeping the settings.
 */
package com.priledor.cell;

public final class Cell {

    /**
     * The actor in the cell.
     */
    Object actor;

    /**
     * The parent table.
     */
    private Table table;

    /**
     * Grid position; both start at 0 and reset leaves them alone.
     */
    int column = 0;

    int row = 0;

    float x;
    float y;
    float width;
    float height;
    boolean hasContent;
    float offsetX;
    float offsetY;
    float scaleX;
    float scaleY;

    /**
     * Each setting below stays null until set, and merge copies only the non-null ones.
     */
    CellProperty padTop;
    CellProperty padLeft;
    CellProperty padBottom;
    CellProperty padRight;
    CellProperty fixedSize;
    CellProperty spanX;
    CellProperty alignX;
    CellProperty alignY;
    CellProperty growX;
    CellProperty growY;
    CellProperty minWidthValue;
    CellProperty minHeightValue;
    CellProperty maxWidthValue;
    CellProperty maxHeightValue;
    /**
     * Boxed types so that null can mean unset; unboxing a null one would throw, hence the null
     * test in isFillX.
     */
    Integer colspan;
    Integer rowspan;
    Integer align;
    Boolean fillX;
    Boolean fillY;
    Boolean wrap;

    /**
     * -1 marks a cell with no index; reset restores it.
     */
    int index = -1;

    Float spaceX;
    Float spaceY;
    Integer expand;

    public final Object getActor() {
        return this.actor;
    }

    public final Cell clearActor(Object _actor) {
        // table is read before the actor check, so setTable must have run even when the cell is
        // empty, or this throws NullPointerException.
        LayoutEngine layoutEngine = table.layoutEngine;
        Table parentTable = table;
        Object actor = this.actor;
        if (actor != null) {
            // The engine receives the table key and the old actor before the field is nulled.
            layoutEngine.setValue(parentTable.tableKey, actor);

            // Never taken: nothing is added back after clearing
            if (0 != 0) {
                layoutEngine.setDefault(parentTable.tableKey, null);
            }
            this.actor = null;
        }

        return this;
    }

    public final void setTable(Table table) {
        this.table = table;
    }

    /**
     * Sets padTop, padBottom and fixedSize to the same value.
     */
    public final Cell setPadding(float padding) {
        // One instance is shared by all three fields; padLeft and padRight keep whatever they
        // held.
        final ValueProperty property = new ValueProperty(padding);
        padTop = property;
        padBottom = property;
        fixedSize = property;
        return this;
    }

    public final Cell setSizeLimits(float min, float pref, float max, float growLimit) {
        // The arguments are ignored; fixed limits are used
        minWidthValue = new ValueProperty(5.0f);
        minHeightValue = new ValueProperty(20.0f);
        maxWidthValue = new ValueProperty(5.0f);
        maxHeightValue = new ValueProperty(20.0f);
        return this;
    }

    /**
     * Copies only layout settings; actor, table, row, column, bounds, offsets, scales, hasContent
     * and index stay as they are.
     */
    final void merge(Cell other) {
        if (other == null) {
            return;
        }

        // Every setting follows one rule: other's value wins when set, otherwise this cell's
        // stays. With this.padTop A, other.padTop null and other.padLeft B, padTop stays A and
        // padLeft becomes B. References are copied, so both cells share those objects.
        if (other.padTop != null) {
            this.padTop = other.padTop;
        }

        if (other.padLeft != null) {
            this.padLeft = other.padLeft;
        }

        if (other.padBottom != null) {
            this.padBottom = other.padBottom;
        }

        if (other.padRight != null) {
            this.padRight = other.padRight;
        }

        if (other.fixedSize != null) {
            this.fixedSize = other.fixedSize;
        }

        if (other.spanX != null) {
            this.spanX = other.spanX;
        }

        if (other.alignX != null) {
            this.alignX = other.alignX;
        }

        if (other.alignY != null) {
            this.alignY = other.alignY;
        }

        if (other.growX != null) {
            this.growX = other.growX;
        }

        if (other.growY != null) {
            this.growY = other.growY;
        }

        if (other.minWidthValue != null) {
            this.minWidthValue = other.minWidthValue;
        }

        if (other.minHeightValue != null) {
            this.minHeightValue = other.minHeightValue;
        }

        if (other.maxWidthValue != null) {
            this.maxWidthValue = other.maxWidthValue;
        }

        if (other.maxHeightValue != null) {
            this.maxHeightValue = other.maxHeightValue;
        }

        if (other.spaceX != null) {
            this.spaceX = other.spaceX;
        }

        if (other.spaceY != null) {
            this.spaceY = other.spaceY;
        }

        if (other.colspan != null) {
            this.colspan = other.colspan;
        }

        if (other.rowspan != null) {
            this.rowspan = other.rowspan;
        }

        if (other.align != null) {
            this.align = other.align;
        }

        if (other.fillX != null) {
            this.fillX = other.fillX;
        }

        if (other.expand != null) {
            this.expand = other.expand;
        }

        if (other.fillY != null) {
            this.fillY = other.fillY;
        }

        if (other.wrap != null) {
            this.wrap = other.wrap;
        }
    }

    public final void setY(float y) {
        this.y = y;
    }

    public final void setBounds(float _x, float _y, float _width, float _height) {
        this.x = _x;
        this.y = _y;
        this.width = _width;
        this.height = _height;
    }

    public final boolean isFillX() {
        // A null fillX counts as false, and the null test guards the unboxing.
        return fillX != null && fillX;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    /**
     * Only the ownership and placement markers are cleared; layout settings, bounds and grid
     * position carry over to the next use.
     */
    public final void reset() {
        this.actor = null;
        this.table = null;
        this.hasContent = false;
        this.index = -1;
    }
}
