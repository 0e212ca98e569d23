/*
 * Holds the settings and live state of one board: size, an orientation code, bonus tile and
 * power-up counts, star thresholds, and a grid of tile values. LevelManager.loadLevel builds it
 * through the setters. For a masked layout it calls clearFullGrid, then clearGrids, then
 * loadMaskRow for each row, because loadMaskRow writes into the mask that clearGrids allocates.
 * generate turns the configured counts into grid values and sets the remaining-cell count, which
 * consume lowers until isDone reports true. LevelManager.saveProgress reads the getters and the
 * grid back out.
 */
package com.torlato.board;

import com.game.effects.BoardUtils;

import java.util.Random;

public final class Level {

	/**
	 * Board size in playable cells. The grid and mask arrays add a one-cell border on each side,
	 * so an 8x8 board is held in 10x10 arrays with its cells at indexes 1 to 8.
	 */
	private int m_rows = 8;
	private int m_cols = 8;
	private int m_doubleCount = 0;
	private int m_tripleCount = 0;
	private int m_time = 60;
	private boolean m_paused = false;
	/**
	 * Integer code set by either setOrientation overload or by randomizeOrientation, and saved
	 * under "-orientation" by saveProgress.
	 */
	private int m_orientation = 0;
	private boolean m_timerEnabled = false;
	private boolean m_hintsEnabled = false;
	private boolean m_timeAdd = false;
	private boolean m_finished = false;
	private int m_level;
	
	/**
	 * Score thresholds for starRating, which tests threshold3 first, so with the defaults of 0
	 * every score of 0 or more earns 3 stars.
	 */
	private int m_threshold1 = 0;
	private int m_threshold2 = 0;
	private int m_threshold3 = 0;
	
	private int m_bombSetting = 1;
	private int m_findSetting = 1;
	private int m_refreshSetting = 1;
	private int m_extraSetting = 1;
	
	private int m_timeLast = 0;
	private int m_bombCount = 0;
	private int m_findCount = 0;
	private int m_refreshCount = 0;
	
	/**
	 * Read by generate, where each count places two cells of its bonus type; randomizeBonusTiles
	 * and setRandomBonusTile overwrite them.
	 */
	private int m_bombTileCount = 0;
	private int m_findTileCount = 0;
	private int m_refreshTileCount = 0;
	private int m_timeTileCount = 0;
	private int m_bonusCount = 0;
	
	private int m_limit = 10;
	/**
	 * Cells still holding a tile. generate and clearGrids set it, consume subtracts from it, and
	 * isDone reports true once it is zero or below.
	 */
	private int m_remaining = 0;
	
	/**
	 * When true, generate fills every interior cell; when false, it fills only cells whose mask
	 * entry is nonzero. clearFullGrid sets it to false.
	 */
	private boolean m_fullGrid = true;
	
	private int[][] m_grid;
	private int[][] m_mask;
	
	int patterns[][] = { 
			{ 0, 0, 0, 0, 0, 0, 0, 0 }, 
			{ 0, 0, 0, 1, 3, 0, 0, 0 },
			{ 0, 0, 0, 2, 2, 0, 0, 0 },
			{ 0, 0, 0, 4, 1, 0, 0, 0 },
			{ 0, 0, 0, 9, 3, 0, 0, 0 },
			{ 0, 0, 0, 6, 9, 0, 0, 0 },
			{ 0, 0, 0, 5, 4, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0 } };
	
	Random random = new Random();

	
	static final char[] letters = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
	
	
	public final void setLevel(int level) {
		m_level = level;
	}

	
	/**
	 * The match is exact and case-sensitive, and any unlisted name gives 0; a null name throws
	 * NullPointerException at the first equals call.
	 */
	public final void setOrientation(String orientation) {
		if(orientation.equals("top")) {
			m_orientation = 2;
		}
		else if(orientation.equals("bottom")) {
			m_orientation = 4;
		}
		else if(orientation.equals("left")) {
			m_orientation = 1;
		}
		else if(orientation.equals("right")) {
			m_orientation = 3;
		}
		else if(orientation.equals("tb")) {
			m_orientation = 5;
		}
		else if(orientation.equals("tbc")) {
			m_orientation = 6;
		}
		else if(orientation.equals("lr")) {
			m_orientation = 7;
		}
		else if(orientation.equals("lrc")) {
			m_orientation = 8;
		}
		else if(orientation.equals("center")) {
			m_orientation = 9;
		}
		else if(orientation.equals("sur")) {
			m_orientation = 10;
		}
		else {
			m_orientation = 0;
		}
	}
	

	/**
	 * Splits the row on commas and writes each value into mask row index+1, starting at column 1,
	 * and stops at the first empty field; for example "1,0,1" with index 0 sets mask[1][1..3] to
	 * 1, 0, 1. clearGrids must have allocated the mask first, a non-numeric field throws
	 * NumberFormatException, and a field whose column i+1 falls outside the cols+2-wide array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final void loadMaskRow(String row, int index) {
		String cells[] = row.split(",");
		for(int i = 0; i < cells.length; i++) {
			String cell = cells[i];
			
			if(cell.length() > 0) {
				m_mask[index + 1][i + 1] = Integer.valueOf(cell);
			}
			else {
				break;
			}
		}
	}


	public final void setTimeAdd(boolean timeAdd) {
		m_timeAdd = timeAdd;
	}


	public final boolean isTimeAdd() {
		return m_timeAdd;
	}


	public final void setBombCount(int bombCount) {
		m_bombCount = bombCount;
	}
	

	public final void enableTimer(boolean enabled) {
		m_timerEnabled = true;
	}
	
	public final boolean isTimerEnabled() {
		return m_timerEnabled;
	}
	
	public final void setFindCount(int count) {
		m_findCount = count;
	}
	
	public final void enableHints(boolean enabled) {
		m_hintsEnabled = true;
	}
	
	public final boolean isHintsEnabled() {
		return m_hintsEnabled;
	}

	
	public final int getBombCount() {
		return m_bombCount;
	}

	
	public final void setRefreshCount(int refreshCount) {
		m_refreshCount = refreshCount;
	}


	public final void clearFullGrid(boolean fullGrid) {
		m_fullGrid = false;
	}


	public final int getFindCount() {
		return m_findCount;		
	}


	public final void markFinished(boolean finished) {
		m_finished = true;
	}


	public final void setThreshold1(int threshold1) {
		m_threshold1 = threshold1;
	}


	public final int getRefreshCount() {
		return m_refreshCount;
	}


	public final void setThreshold2(int threshold2) {
		m_threshold2 = threshold2;
	}


	public final int getRows() {
		return m_rows;
	}


	public final void setThreshold3(int threshold3) {
		m_threshold3 = threshold3;
	}


	public final void setBombTileCount(int count) {
		m_bombTileCount = count;
	}


	public final int getCols() {
		return m_cols;
	}


	public final int getTime() {
		return m_time;
	}


	public final void setFindTileCount(int count) {
		m_findTileCount = count;
	}


	public final int getTimeLast() {
		return m_timeLast;
	}


	public final void setRefreshTileCount(int count) {
		m_refreshTileCount = count;
	}


	public final int getOrientation() {
		return m_orientation;
	}


	public final void setTimeTileCount(int count) {
		m_timeTileCount = count;
	}


	public final int getBombSetting() {
		return m_bombSetting;
	}


	public final void setRows(int rows) {
		m_rows = rows;
	}


	public final int getFindSetting() {
		return m_findSetting;
	}


	public final void setCols(int cols) {
		m_cols = cols;
	}


	public final int getRefreshSetting() {
		return m_refreshSetting;
	}


	public final void setDoubleCount(int doubleCount) {
		m_doubleCount = doubleCount;
	}


	public final int getBonusCount() {
		return m_bonusCount;
	}


	public final void setTripleCount(int tripleCount) {
		m_tripleCount = tripleCount;
	}


	public final void setTimeLast(int timeLast) {
		m_timeLast = timeLast;
	}

	
	/**
	 * Returns the held array itself, so writes through it change this level's grid; it is null
	 * until generate, allocateGrid or clearGrids has run.
	 */
	public final int[][] getGrid() {
		return m_grid;
	}


	public final void setTime(int time) {
		m_time = time;
	}


	public final int[][] allocateGrid() {
		m_grid = new int[m_rows + 2][m_cols + 2];
		return m_grid;
	}
	

	/**
	 * Sizes both arrays from the current rows and cols, so setRows and setCols must come first,
	 * and sets remaining to the full cell count.
	 */
	public final void clearGrids() {
		m_remaining = m_rows * m_cols;
		m_grid = new int[m_rows + 2][m_cols + 2];
		
		for(int i = 1; i < m_grid.length - 1; i++) {
			for(int j = 1; j < m_grid[0].length - 1; j++) {
				m_grid[i][j] = 0;
			}
		}
		
		m_mask = new int[m_rows + 2][m_cols + 2];
		for(int i = 1; i < m_mask.length - 1; i++) {
			for(int j = 1; j < m_mask[0].length - 1; j++) {
				m_mask[i][j] = 0;
			}
		}
	}
	
	
	public final void setOrientation(int orientation) {
		m_orientation = orientation;
	}

	
	/**
	 * Fills the cells in row-major order with, in turn: time, find, refresh and bomb bonus tiles
	 * (two cells per count); triples (six cells share one index); doubles (four cells); then pairs
	 * with increasing index. Local copies keep the configured counts unchanged for later calls.
	 * Example: a 4x4 full grid with findTiles=1 and doubles=1 gives 19,19, then 1 four times, then
	 * 2,2 up to 6,6.
	 */
	public final void generate() {
		int doubles = m_doubleCount;
		int triples = m_tripleCount;
		int refreshTiles = m_refreshTileCount;
		int bombTiles = m_bombTileCount;
		int timeTiles = m_timeTileCount;
		int findTiles = m_findTileCount;
		
		m_remaining = m_rows * m_cols;
		m_grid = new int[m_rows + 2][m_cols + 2];
		
		// Cells placed so far in the current group. It returns to 0 only when a group completes,
		// and a counter reaches 0 at that same moment, so each new category starts with count at 0
		// and no group spans two categories.
		int count = 0;
		
		
		// Rebuilt below by adding one per filled cell, so in a masked grid it ends equal to the
		// number of nonzero mask cells.
		m_remaining = 0;
		
		// Tile value for the current triple, double or pair group. It starts at 1 and rises by one
		// per completed group, while bonus tiles use fixed values and leave it alone.
		int index = 1;
		for(int i = 1; i < m_grid.length - 1; i++) {
			for(int j = 1; j < m_grid[0].length - 1; j++) {
				
				m_grid[i][j] = 0;
				if(timeTiles > 0) {
					// In masked mode a cell with mask 0 is skipped without advancing count, so a
					// group's cells can sit on either side of a gap; every branch below repeats
					// this shape.
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = 20;					
							if(count >= 2) {
								timeTiles--;
								count = 0;
							}
						}
					}
					else {
						
						m_remaining++;
						m_grid[i][j] = 20;
						count++;
						if(count >= 2) {
							timeTiles--;
							count = 0;
						}
					}
				}
				else if(findTiles > 0) {
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = 19;					
							if(count >= 2) {
								findTiles--;
								count = 0;
							}
						}
					}
					else {
						
						m_remaining++;
						m_grid[i][j] = 19;
						count++;
						if(count >= 2) {
							findTiles--;
							count = 0;
						}
					}
				}
				else if(refreshTiles > 0) {
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = 22;					
							if(count >= 2) {
								refreshTiles--;
								count = 0;
							}
						}
					}
					else {						
						m_remaining++;
						m_grid[i][j] = 22;
						count++;
						if(count >= 2) {
							refreshTiles--;
							count = 0;
						}
					}
				}
				else if(bombTiles > 0) {
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = 21;					
							if(count >= 2) {
								bombTiles--;
								count = 0;
							}
						}
					}
					else {						
						m_remaining++;
						m_grid[i][j] = 21;
						count++;
						if(count >= 2) {
							bombTiles--;
							count = 0;
						}
					}
				}
				else if(triples > 0){
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = index;
							
							if(count >= 6) {
								index++;
								triples--;
								count = 0;
							}
						}
					}
					else {
						m_remaining++;
						m_grid[i][j] = index;
						count++;
						
						if(count >= 6) {
							index++;
							triples--;
							count = 0;
						}
					}					
				}
				else if(doubles > 0) {
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = index;
							
							if(count >= 4) {
								index++;
								doubles--;
								count = 0;
							}
						}
					}
					else {
						m_remaining++;
						m_grid[i][j] = index;
						count++;
						
						if(count >= 4) {
							index++;
							doubles--;
							count = 0;
						}
					}										
				}
				else 
				{				
					// Reached once every other counter is 0; from here on, cells are paired, with
					// index rising after every second cell until the grid ends.
					if(!m_fullGrid) {
						if(m_mask[i][j] != 0) {		
							count++;
							m_remaining++;
							m_grid[i][j] = index;
							
							
							if(count >= 2) {
								index++;
								count = 0;
							}
						}
					}
					else {
						m_remaining++;
						m_grid[i][j] = index;
						count++;
						
						if(count >= 2) {
							index++;
							
							count = 0;
						}
					}					
				}

			}
		}
		
		// An odd cell count leaves one cell without a partner
		if(m_fullGrid && m_rows * m_cols % 2 == 1) {
			// Example: a 3x3 full grid has 9 cells. Pairs take indexes 1 to 4 over eight cells and
			// the ninth gets 5 with no partner; this step sets that cell to -1 and lowers
			// remaining from 9 to 8.
			m_grid[m_rows][m_cols] = -1;
			m_remaining--;
		}
		
		
		BoardUtils.shuffleGrid(m_grid);
	}

	public final void setBombSetting(int bombSetting) {
		m_bombSetting = bombSetting;
	}

	
	public final int getLevel() {
		return m_level;
	}

	
	public final void setFindSetting(int findSetting) {
		m_findSetting = findSetting;
	}

	
	public final void setRefreshSetting(int refreshSetting) {
		m_refreshSetting = refreshSetting;
	}

	
	/**
	 * A new Level starts with remaining at 0, so this is true until generate, clearGrids or
	 * setRemaining raises it.
	 */
	public final boolean isDone() {
		return m_remaining <= 0;
	}

	
	public final void setBonusCount(int bonusCount) {
		m_bonusCount = bonusCount;
	}


	public final boolean isFinished() {
		return m_finished;
	}


	/**
	 * Find, time and refresh each get 1 or 2, and bomb gets 0 or 1. This takes effect at the next
	 * generate.
	 */
	public final void randomizeBonusTiles() {
		m_findTileCount = random.nextInt(2) + 1;
		m_timeTileCount = random.nextInt(2) + 1;
		m_bombTileCount = random.nextInt(2);
		m_refreshTileCount = random.nextInt(2) + 1;
	}


	/**
	 * There is no floor, so remaining can go negative. Example: with 4 remaining, consume(2)
	 * returns false and a second consume(2) returns true.
	 */
	public final boolean consume(int count) {
		m_remaining -= count;
		return m_remaining <= 0;
		
	}


	/**
	 * Example: with thresholds 100, 200 and 300, a score of 250 fails the first test, passes the
	 * second and gives 2; a score of 99 gives 0.
	 */
	public final int starRating(int score) {
		if(score >= m_threshold3) {
			return 3;
		}
		else if(score >= m_threshold2) {
			return 2;
		}
		else if(score >= m_threshold1) {
			return 1;		
		}
		else {
			return 0;
		}
	}


	/**
	 * Values 0 to 3 set one bonus kind to 1, so 4 to 9 change nothing. That is a 4 in 10 chance.
	 */
	public final void setRandomBonusTile() {
		int type = random.nextInt(10);
		
		switch(type) {
			case 0:
				m_findTileCount = 1;
				break;
			
			case 1:
				m_timeTileCount = 1;
				break;
				
			case 2:
				m_bombTileCount = 1;
				break;
				
			case 3:
				m_refreshTileCount = 1;
				break;
		}
		
	}
	
	
	public final void randomizeOrientation() {
		m_orientation = random.nextInt(14);
	}


	public final void setRemaining(int remaining) {
		m_remaining = remaining;
	}

}
