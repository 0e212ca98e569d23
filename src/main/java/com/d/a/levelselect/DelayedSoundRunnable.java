package com.d.a.levelselect;

/**
 * When run, this sends the owner's backdrop to the back (z-index 0). It plays no sound.
 */
final class DelayedSoundRunnable implements Runnable {
	final LevelSelectScreen owner;

	DelayedSoundRunnable(final LevelSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.backdrop.setZIndex(0);
	}
}
