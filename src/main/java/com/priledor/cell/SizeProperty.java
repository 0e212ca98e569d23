package com.priledor.cell;

/**
 * Base of the six size properties. They measure a cell's actor, so they have no value without a
 * cell.
 */
abstract class SizeProperty extends CellProperty {
    @Override
    public final float getDefaultValue() {
        throw new RuntimeException("A size can only be set on a cell property.");
    }
}
