package com.d.a.levelselect;

/**
 * When run, this sets the owner's backdrop to frame 0. It plays no sound.
 */
final class DelayedSoundRunnable implements Runnable {
	final LevelSelectScreen owner;

	DelayedSoundRunnable(final LevelSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.backdrop.setFrame(0);
	}
}
