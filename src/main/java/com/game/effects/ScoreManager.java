/*
 * Lazily created singleton holding the running score and counts of three rating kinds; reset
 * zeroes the score and those counts.
 */
package com.game.effects;

public final class ScoreManager {
	private static ScoreManager instance;
	private boolean paused = false;
	private float elapsedTime = 0;
	private int score = 0;
	private int goodCount = 0;
	private int perfectCount = 0;
	private int awesomeCount = 0;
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
	 * Adds and returns 10 points per removed pair times a multiplier chosen by streak: 1 below 1,
	 * doubling from 2 at streak 1 to 16 at streak 4, then 32 for 5–9, 64 for 10–19, 128 for 20–29
	 * and 256 from 30 on. E.g. 2 pairs at streak 3 gives 10·2·8 = 160.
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

	public final void reset(){
		this.score = 0;
		this.goodCount = 0;
		this.perfectCount = 0;
		this.awesomeCount = 0;
	}

	public final int getGoodCount(){
		return this.goodCount;
	}
	public final void incrementGoodCount(){
		this.goodCount++;
	}
	public final int getPerfectCount(){
		return this.perfectCount;
	}
	public final void incrementPerfectCount(){
		this.perfectCount++;
	}

	public final int getAwesomeCount(){
		return this.awesomeCount;
	}
	public final void incrementAwesomeCount(){
		this.awesomeCount++;
	}
}
