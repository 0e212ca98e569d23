package com.d.a.levelselect;

/**
 * When run, this sends the owner's backdrop to the back (z-index 0).
 */
final class BackdropToBackRunnable implements Runnable {
	final LevelSelectScreen owner;

	BackdropToBackRunnable(final LevelSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.backdrop.setZIndex(0);
	}
}
