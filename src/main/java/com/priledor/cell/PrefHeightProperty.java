/*
 * Reports a cell actor's preferred height through LayoutEngine.instance; a null cell throws
 * RuntimeException, and a cell without an actor gives 0.
 */
package com.priledor.cell;

final class PrefHeightProperty extends SizeProperty {
    @Override
    public final float getValue(final Cell cell) {
        if (cell == null) {
            throw new RuntimeException("prefHeight can only be set on a cell property.");
        } else {
            Object actor = cell.getActor();
            LayoutEngine layoutEngine = LayoutEngine.instance;
            return (actor == null) ? 0.0f : layoutEngine.getPrefHeight(actor);
        }
    }

}
