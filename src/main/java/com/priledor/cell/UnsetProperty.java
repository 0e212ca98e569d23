package com.priledor.cell;

/**
 * Marks a setting that is not set; it counts as 0.
 */
final class UnsetProperty extends CellProperty {
    @Override
    public final float getDefaultValue() {
        return 0.0f;
    }

    @Override
    public final float getValue(final Cell cell) {
        return 0.0f;
    }
}
