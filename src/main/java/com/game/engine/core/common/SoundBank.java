/*
 * Reads lines of comma-separated id, type and path values. It queues each asset in the
 * AssetManager it extends, and load() then fills sound and music slots indexed by id. Sounds are
 * taken from the manager, while music is opened directly with Gdx.audio.newMusic. The static flags
 * silence playback, and dispose releases the manager's assets and each filled slot.
 */
package com.game.engine.core.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class SoundBank extends Loadable {
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	private final int soundCapacity = 30;
	private final int musicCapacity = 2;
	private Sound[] sounds = new Sound[soundCapacity];
	private Music[] musics = new Music[musicCapacity];
	/**
	 * Time of the last throttled play in milliseconds, shared by all ids.
	 */
	long lastPlayTime = 0;
	private String filePath;
	
	public SoundBank(String filePath) {
		this.filePath = filePath;
		
		// The constructor only passes each path to load with its class; the arrays are filled by
		// load(), which reads the same file again.
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(this.filePath).read()), 64);
		try {
			String rawLine;
			
			while ((rawLine = reader.readLine()) != null) {
				String line = rawLine.trim();								
				String[] tokens = line.split(",");
				
				// Each line needs at least three fields; a shorter or empty line throws
				// ArrayIndexOutOfBoundsException.
				String type = tokens[1];
				String path = tokens[2];
				
				if (type.equals("music")) { // stream all songs
					load(path, Music.class);
				} else {
					load(path, Sound.class);
				}				
			}
			
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading polygon shape file: " + this.filePath);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}
	
	public final void play(int id) {
		if (soundEnabled) {
			// An id whose slot was never filled is null here and throws.
			this.sounds[id].play(1.0f);		
		}
	}
	
	public final void playThrottled(int id, float vol) {
		if (soundEnabled) {
			long time = System.currentTimeMillis();
			// Plays only when more than 100 ms have passed since the last throttled play of any
			// id: calls at 0, 50 and 120 ms play the first and the third.
			if (time - lastPlayTime > 100) {
				sounds[id].play(vol);
				lastPlayTime = time;
			}			
		}
	}

	public final void stopSound(int id) {
		sounds[id].stop();
	}
	
	public final void startMusic(int id, float vol) {
		if (musicEnabled) {
			// Slot 0 is played, looped and set to volume 0.5.
			if (this.musics[0] != null) {
				this.musics[0].setLooping(true);
				this.musics[0].play();
				
				this.musics[0].setVolume(0.5f);					
			}

		}
	}
		
	public final void loop(int id) {
		if (soundEnabled) {
			sounds[id].stop();
			sounds[id].loop();
		}
	}	

	@Override
	public final void load() {
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(this.filePath).read()), 64);
		try {
			String rawLine;
			
			while ((rawLine = reader.readLine()) != null) {
				String line = rawLine.trim();								
				String[] tokens = line.split(",");
				
				// ids index 30 sound slots and 2 music slots; a larger id throws.
				int id = Integer.parseInt(tokens[0]);
				String type = tokens[1];
				String path = tokens[2];
				
				if (type.equals("music")) { // stream all songs
					// Opens a new stream directly instead of taking the managed copy that the
					// constructor queued.
					musics[id] = Gdx.audio.newMusic(Gdx.files.internal(path));
				} else {
					// get(...) needs the sound already loaded by the manager, so this must follow
					// a finished loading pass.
					this.sounds[id] = this.get(path, Sound.class);
				}				
			}
			
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading polygon shape file: " + this.filePath);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}		
		
	}

	public final void loopMusic(int id) {
		if (musicEnabled) {
			if (this.musics[0] != null) {
				this.musics[0].setLooping(true);
				this.musics[0].play();
			}
		}
	}	
	
	@Override
	public final synchronized void dispose() {
		// The manager's assets are released first, then each non-null slot.
		super.dispose();
		for (int i = 0; i < soundCapacity; i++) {
			if (sounds[i] != null)
				sounds[i].dispose();
		}
		for (int i = 0; i < musicCapacity; i++) {
			if (musics[i] != null)
				musics[i].dispose();
		}
	}
	
	public final void stopMusic(int id) {
		if (this.musics[0] != null)
			this.musics[0].stop();
	}
}
