/*
 * Empty type: NumberCounter holds a reference to one but calls no methods on it.
 */
package com.game.engine.core.common;

public interface CounterListener {
}
