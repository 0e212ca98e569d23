/*
 * Empty interface with no methods, so implementing it needs no code.
 */
package com.d.a.levelselect;

public interface GameCallback
{}
