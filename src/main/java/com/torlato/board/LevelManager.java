package com.torlato.board;

import com.badlogic.gdx.utils.F;
import com.badlogic.gdx.utils.ac;
import com.badlogic.gdx.utils.ad;
import com.badlogic.gdx.y;
import com.game.engine.core.common.GameSave;

import java.io.IOException;

/**
 * Loads level definitions and keeps per-level progress in the preferences of the current profile.
 */
public final class LevelManager
{
	boolean m_finished = false;
	
	private static LevelManager instance;
	
	private LevelManager()
    {
    }
		
	/**
	 * Returns the first "level" entry whose id matches, or null if there is no match or an
	 * IOException occurs. Only IOException is caught. A missing numeric key fails in parseInt, and
	 * a missing orientation fails in setOrientation.
	 */
	public static Level loadLevel(com.badlogic.gdx.c.a_2 file, String id) 
	{
		ac reader = new ac();		
		try 
		{
			ad root = reader.a(file);
			com.badlogic.gdx.utils.a_2<ad> progress = root.b("level");
		
			for(ad r : progress) 	
			{			
			    F attributes = r.b(); 
			    if(attributes.a("id").equals(id))
			    {
			        Level level = new Level();
	                level.setRows(Integer.parseInt((String)attributes.a("row")));
	                level.setCols(Integer.parseInt((String)attributes.a("col")));
	                level.setOrientation((String)attributes.a("orientation"));
	                
	                level.setDoubleCount(Integer.parseInt((String)attributes.a("double")));
	                
	                // Optional keys leave Level's defaults in place, so thresholds stay 0 when
	                // absent.
	                if(attributes.a("three") != null)
	                {
	                    level.setTripleCount(Integer.parseInt((String)attributes.a("three")));
	                }
	                
	                // Keys "r", "b", "f" and "t" set the right, left, up and down counts
	                // respectively.
	                if(attributes.a("r") != null)
	                {
	                    level.setRightCount(Integer.parseInt((String)attributes.a("r")));
	                }
	                
	                if(attributes.a("b") != null)
	                {
	                    level.setLeftCount(Integer.parseInt((String)attributes.a("b")));
	                }
	                
	                if(attributes.a("f") != null)
	                {
	                    level.setUpCount(Integer.parseInt((String)attributes.a("f")));
	                }
	                
	                if(attributes.a("t") != null)
	                {
	                    level.setDownCount(Integer.parseInt((String)attributes.a("t")));
	                }
	                
	                if(attributes.a("s1")!= null)
	                {
	                	level.setThreshold1(Integer.parseInt((String)attributes.a("s1")));
	                }
	                if(attributes.a("s2")!= null)
	                {
	                	level.setThreshold2(Integer.parseInt((String)attributes.a("s2")));
	                }
	                if(attributes.a("s3")!= null)
	                {
	                	level.setThreshold3(Integer.parseInt((String)attributes.a("s3")));
	                }
	             
	                
	                level.setTime(Integer.parseInt((String)attributes.a("time")));
	                     
	                level.setRefreshSetting(Integer.parseInt((String)attributes.a("refresh")));
	                level.setBombSetting(Integer.parseInt((String)attributes.a("bomb")));
	                level.setFindSetting(Integer.parseInt((String)attributes.a("find")));
                

	            	// Only "auto" equal to "0" loads a mask. Any other value, or no "auto" key,
	            	// keeps the full grid.
	            	if(attributes.a("auto") != null && ((String)attributes.a("auto")).equals("0"))
	            	{
	                    level.clearFullGrid(false);
	                	// Must run after rows and columns are set and before loadMaskRow, because
	                	// it allocates m_mask at that size.
	                	level.clearGrids();
	                    	
	                	//load grids
	                	int row = 0;
	                	com.badlogic.gdx.utils.a_2<ad> rows = r.b("row");
		            	// Entries are read from last to first, so the last listed row becomes mask
		            	// row 1.
		            	for(int ii = rows.b - 1; ii >= 0; ii--)
		            	{
		            		ad entry = rows.a(ii);
		            		level.loadMaskRow(entry.c(), row++);
		            	}
	            	}
	                    
	                return level;
	            }  
            }
			
		} 
		catch (IOException e) 
		{
			// unreadable level file: no level is returned
		}  
		
		return null;
		
	}
		
	/**
	 * Created lazily on the first call, with no locking.
	 */
	public static LevelManager getInstance()
    {
        if(instance == null)
        {
            instance = new LevelManager();
        }
       
        return instance;
    }
	
	
	/**
	 * Keys are the level string plus a suffix, such as "5-score". getGrid must be non-null, so
	 * call generate or allocateGrid first. All values are written by the single flush at the end.
	 */
	public static void saveProgress(Level data, String level, int score)
    {
        y prefs = com.badlogic.gdx.h.a.getPreferences(GameSave.getInstance().getProfile());
       
        prefs.putBoolean(level + "-finish", false);
        prefs.putInteger(level + "-score", score);
        prefs.putInteger(level + "-row", data.getRows());
        prefs.putInteger(level + "-col", data.getCols());
       
        prefs.putInteger(level + "-level", data.getLevel());
        prefs.putInteger(level + "-time", data.getTime());
        prefs.putInteger(level + "-timelast", data.getTimeLast());
        prefs.putBoolean(level + "-timeadd", data.isTimeAdd());
        prefs.putInteger(level + "-bomb", data.getBombCount());
        prefs.putInteger(level + "-find", data.getFindCount());
        prefs.putInteger(level + "-refesh", data.getRefreshCount());
        prefs.putInteger(level + "-orientation", data.getOrientation());
       
        // Interior cells are written row by row, each followed by a comma. A 2x2 grid gives text
        // such as "1,1,2,2,".
        String mapStr = "";
        for(int ii = 1; ii < data.getGrid().length - 1; ii++)
        {
            for(int jj = 1; jj < data.getGrid()[0].length - 1; jj++)
            {
                mapStr += (data.getGrid()[ii][jj] + ",");
            }
        }
       
        prefs.putString(level + "-map", mapStr);
        prefs.flush();
    }
	
	
	public final boolean isFinished(String level) {
		
		// The default is true, so a level with no saved "-finish" key counts as finished.
		// saveProgress writes false.
		m_finished = com.badlogic.gdx.h.a.getPreferences(GameSave.getInstance().getProfile()).getBoolean(level + "-finish", true);
		return m_finished;
	}
}
