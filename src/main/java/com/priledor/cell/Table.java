package com.priledor.cell;

/**
 * The table a cell belongs to: the engine that lays it out and the key its actors are handed to
 * the engine under.
 */
public final class Table {
    LayoutEngine layoutEngine;
    Object tableKey;
}
