package com.priledor.cell;

/**
 * A fixed value, the same with or without a cell.
 */
final class ValueProperty extends CellProperty {
    private final float value;

    ValueProperty(float value) {
        this.value = value;
    }

    @Override
    public final float getDefaultValue() {
        return this.value;
    }

    @Override
    public final float getValue(final Cell cell) {
        return this.value;
    }
}
