/*
 * Calls sortRows again when a row swap's move ends, so the sort continues.
 */
package com.d.a.levelselect;

final class RankSortRunnable implements Runnable {
	final RankScreen owner;

	RankSortRunnable(final RankScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {owner.sortRows(); }
}
