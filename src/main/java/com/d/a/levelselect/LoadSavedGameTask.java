/*
 * Rebuilds a saved game in progress from the current profile's preferences, with every key
 * prefixed by the mode selected on the screen, and hands the finished level to the game. The map
 * is stored as one comma-separated string, which is read into the grid row by row. Size, score,
 * level, times, item settings and orientation are read next, and setupLevel runs only after all of
 * them are set.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.game.engine.core.common.GameSave;
import com.game.effects.ScoreManager;
import com.torlato.board.Level;
import com.torlato.board.LevelManager;

/**
 * 加载游戏保存的数据 
 */
final class LoadSavedGameTask implements Runnable {
  
	final ContinueSavedGameListener listener;

  LoadSavedGameTask(ContinueSavedGameListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
  	LevelManager.getInstance();
  	Preferences prefs = Gdx.app.getPreferences(GameSave.getInstance().getProfile());
  	
  	String levelName = this.listener.screen.selectedMode;
  	String mapdata = prefs.getString(levelName + "-map");
  	String[] values = mapdata.split(",");
  	Level level = new Level();
  	level.setRows(prefs.getInteger(levelName + "-row", 0));
  	level.setCols(prefs.getInteger(levelName + "-col", 0));
 		int count = 0;
 		int row = 1;
 		int col = 1;
 		// Filling starts at (1, 1), and a row wraps when col reaches the row length minus 1, so
 		// the first and last column of each row stay untouched; with a row length of 8, columns 1
 		// to 6 are filled.
 		int[][] map = level.allocateGrid();
 		for (String s : values) {
 			if (col >= map[0].length-1) {
 				row++;
 				col = 1;
 			}
 			map[row][col] = Integer.valueOf(s);
 			// Positive values count toward the tiles left, and zero or less is stored as -1.
 			if (map[row][col] > 0) {
 				count++;
 			} else {
 				map[row][col] = -1;
 			}
 			col++;
 		}
 		level.setRemaining(count);
 		// Restores the score through ScoreManager, with 0 when no score was saved.
 		ScoreManager.getInstance().setScore(prefs.getInteger(levelName + "-score", 0));
 		
 		// 记录游戏关卡
 		level.setLevel(prefs.getInteger(levelName + "-level", 1));
 		
 		// 记录游戏时间
  	level.setTime(prefs.getInteger(levelName + "-time", 1));
 		
 		// 上一次游戏的时间
 		level.setTimeLast(prefs.getInteger(levelName + "-timelast", 1));
 		
 		// 加载游戏使用道具信息
 		level.setBombSetting(prefs.getInteger(levelName + "-bomb", 0));
 		level.setFindSetting(prefs.getInteger(levelName + "-find", 0));
 		level.setBonusCount(prefs.getInteger(levelName + "-score", 0));
 		level.setRefreshSetting(prefs.getInteger(levelName + "-refesh", 0));
 		
 		level.setTimeAdd(prefs.getBoolean(levelName + "-timeadd", false));
 		
 		level.setOrientation(prefs.getInteger(levelName + "-orientation", 0));
 		
 		// This runs last so the game receives a level with every saved field set.
 		this.listener.screen.game.setupLevel(this.listener.screen.selectedMode, level);
  }

}
