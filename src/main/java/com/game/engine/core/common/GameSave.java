package com.game.engine.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Single shared instance, created on the first getInstance call; profile must be loaded before any
 * save method, because every preferences lookup uses it.
 */
public final class GameSave {
    public String profile; // preferences name
    public boolean soundEnabled = true, musicEnabled = true; // audio configuration
    private int gold = 0;
    private int mode = 0, arg1 = 0, arg2 = 0; // save parameters
    /**
     * Stage key to int[] of level scores: -1 locked, 0 unlocked with no score, positive a score.
     */
    private Map levelScores = new HashMap(); // score collections by stage
    private static GameSave instance = null;

    private GameSave() { }

    public static GameSave getInstance() {
        if(instance == null)
            instance = new GameSave();
        return instance;
    }

    // converts an array of integers to a comma delimited string
    private static String toCsv(int[] elements) {
        StringBuffer buffer = new StringBuffer();
        for(int i : elements) {
            buffer.append(i);
            buffer.append(',');
        }
        return buffer.toString();
    }

    public final void load(String profile) {
        this.profile    = profile;

        // retrieves save state for profile name
        com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.profile);

        // save state configuration
        soundEnabled        = prefs.getBoolean("sound", soundEnabled); // get sound enabled or disabled
        musicEnabled        = prefs.getBoolean("music", musicEnabled); // get music enabled or disabled
        gold                = prefs.getInteger("gold", 0);
        mode                = prefs.getInteger("mode", 0);
        arg1                = prefs.getInteger("arg1", 0);
        arg2                = prefs.getInteger("arg2", 0);

        // sets sound bank configuration
        SoundBank.musicEnabled      = musicEnabled;
        SoundBank.soundEnabled      = soundEnabled;
    }

    /**
     * count must be at least 1, or buffer[0] throws. Stored entries past count are ignored; a shorter list
     * keeps the defaults. A non-numeric token throws NumberFormatException.
     */
    public final void loadLevelData(String key, int count) {
        int[] buffer = new int[count];
        for(int i = 0; i < buffer.length; i += 1) {
            buffer[i] = -1; // -1 indicates unplayed
        }
        buffer[0] = 0; // first level always available
        // The array is in the map before parsing, so a parse failure leaves it partly filled.
        levelScores.put(key, buffer); // contains buffer for level scores
        String data = com.badlogic.gdx.Gdx.app.getPreferences(profile).getString(key); // get stored level data
        if(data != null && data.length() > 0) { // there is level data stored
            // removes all spaces and splits the remaining tokens
            String[] sequence   = data.replaceAll(" ", "").trim().split(",");
            int i = 0;
            if(sequence.length > 0) {
                // for each recorded element, assign to buffer by index
                for(i = 0; i < sequence.length && i < buffer.length; i += 1) {
                    if(sequence[i].length() > 0) {
                        buffer[i] = Integer.valueOf(sequence[i]);
                    } // end of token parse
                }
            }
        } // end of level data existence check
    } // end of loadLevelData()

    // sets score value for a particular level in a particular stage
    public final void setLevelValue(String key, int index, int value) {
        // verify index is within array bounds and that the sequence
        // is indeed different
        int[] elements = (int[])levelScores.get(key); // retrieves array for stage
        // key must have been loaded first, since get returns null otherwise. An unchanged score
        // whose next level is already open skips the disk write.
        if(index < elements.length && index >= 0 && (elements[index] != value || index + 1 < elements.length && elements[index + 1] < 0)) {
            elements[index] = value; // sets value at index
            // unlocks stage 'next' level
            if(index + 1 < elements.length) {
                // Unlocks the next level by raising -1 to 0, never lowering a score it already
                // holds.
                if(elements[index + 1] < 0) {
                    elements[index + 1] = 0;
                }
            }
            com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(profile); // preferences storage in device
            prefs.putString(key, toCsv(elements)); // stores/updates level data
            prefs.flush(); // write to disk
        }
    }

    public final void setSoundEnabled(boolean enabled) {
        if(enabled != soundEnabled) {
            soundEnabled = enabled; // assigns new value
            com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(profile); // preferences storage in device
            prefs.putBoolean("sound", soundEnabled); // stores/updates sound state
            prefs.flush(); // write to disk
            // updates sound bank configuration
            SoundBank.musicEnabled  = musicEnabled; // bg music enabled
            SoundBank.soundEnabled  = soundEnabled; // sound enabled
        }
    }

    public final String getProfile() {
        return profile;
    }

    public final void setMusicEnabled(boolean enabled) {
        if(enabled != musicEnabled) {
            musicEnabled = enabled; // assigns new value
            com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(profile); // preferences storage in device
            prefs.putBoolean("music", musicEnabled); // stores/updates music state
            prefs.flush(); // write to disk
            // updates sound bank configuration
            SoundBank.musicEnabled  = musicEnabled; // bg music enabled
            SoundBank.soundEnabled  = soundEnabled; // sound enabled
        }
    }

    public final int[] getLevelData(String key) {
        return (int[])levelScores.get(key);
    }

    // writes buffer configuration for stage to preferences storage
    public final void saveLevelData(String key) {
        int[] elements = (int[])levelScores.get(key); // get element collection for stage
        com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(profile); // preferences storage in device
        prefs.putString(key, toCsv(elements)); // stores/updates level data in comma delimited
        prefs.flush(); // write to disk
    }

    public final boolean isSoundEnabled() {
        return soundEnabled;
    }

    public final int getLevelSum(String key) {
        int sum = 0;

        int[] buffer = getLevelData(key);
        if(buffer == null)
            return sum;
        for(int i = 0; i < buffer.length; i += 1) {
            // if value is zero or less, then none were collected
            if(buffer[i] <= 0)
                break;
            sum += buffer[i];
        }
        return sum;
    }

    public final boolean isMusicEnabled() {
        return musicEnabled;
    }

    public final int getLevelMax(String key) {
        // Starting at 0 means all -1 entries or an unknown key return 0.
        int max = 0;
        int[] buffer = getLevelData(key);
        if(buffer != null) {
            for(int i = 0; i < buffer.length; i += 1) {
                if(buffer[i] > max) {
                    max = buffer[i];
                }
            }
        }
        return max;
    }
}
