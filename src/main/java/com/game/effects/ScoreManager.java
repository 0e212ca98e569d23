package com.game.effects;

/**
 * A single shared instance is created on the first getInstance call.
 */
public final class ScoreManager {
	private static ScoreManager instance;
	private boolean paused = false;
	private float elapsedTime = 0;
	private int score = 0;
	private int pairsCleared = 0;
	private int hints = 0;
	private int shuffles = 0;
	private int multiplier = 1;

	private ScoreManager(){};
	
	public static ScoreManager getInstance(){
		if(instance == null){
			instance = new ScoreManager();
		}
		return instance;
	}
	public final void setScore(final int score){
		this.score = score;
	}
	public final int getScore(){
		return this.score;
	}
	/**
	 * Returns the points added. Streaks 1-4 double at each step, then 32 for 5-9, 64 for 10-19,
	 * 128 for 20-29 and 256 from 30 on; a streak of 0 or less gives 1. Example: 2 pairs at streak
	 * 3 score 10 * 2 * 8 = 160.
	 */
	public final int addScore(final int removePairs, final int streak){
		int multiplier;
		
		if(streak == 1)
			multiplier = 2;
		else if(streak == 2)
			multiplier = 4;
		else if(streak == 3)
			multiplier = 8;
		else if(streak == 4)
			multiplier = 16;
		else if(streak >= 5 && streak < 10)
			multiplier = 32;
		else if(streak >= 10 && streak < 20)
			multiplier = 64;
		else if(streak >= 20 && streak < 30)
			multiplier = 128;
		else if(streak >= 30 )
			multiplier = 256;
		else
			multiplier = 1;
		score += 10 * removePairs * multiplier;
		return 10 * removePairs * multiplier;
	}

	/**
	 * Clears the score and counters but not the pause flag or elapsed time.
	 */
	public final void reset(){
		this.score = 0;
		this.pairsCleared = 0;
		this.hints = 0;
		this.shuffles = 0;
	}

	public final int getPairsCleared(){
		return this.pairsCleared;
	}
	public final void incrementPairsCleared(){
		this.pairsCleared++;
	}
	public final int getHints(){
		return this.hints;
	}
	public final void incrementHints(){
		this.hints++;
	}

	public final int getShuffles(){
		return this.shuffles;
	}
	public final void incrementShuffles(){
		this.shuffles++;
	}
}
