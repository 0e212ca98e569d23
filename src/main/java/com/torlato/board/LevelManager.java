package com.torlato.board;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.Preferences;
import com.game.engine.core.common.GameSave;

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
	 * Returns the first "level" entry whose id matches, or null if there is no match or a
	 * SerializationException occurs. Only SerializationException is caught. A missing numeric key
	 * fails in parseInt, and a missing orientation fails in setOrientation.
	 */
	public static Level loadLevel(com.badlogic.gdx.files.FileHandle file, String id) 
	{
		XmlReader reader = new XmlReader();		
		try 
		{
			Element root = reader.parse(file);
			com.badlogic.gdx.utils.Array<Element> progress = root.getChildrenByName("level");
		
			for(Element r : progress) 	
			{			
			    ObjectMap attributes = r.getAttributes(); 
			    if(attributes.get("id").equals(id))
			    {
			        Level level = new Level();
	                level.setRows(Integer.parseInt((String)attributes.get("row")));
	                level.setCols(Integer.parseInt((String)attributes.get("col")));
	                level.setOrientation((String)attributes.get("orientation"));
	                
	                level.setDoubleCount(Integer.parseInt((String)attributes.get("double")));
	                
	                // Optional keys leave Level's defaults in place, so thresholds stay 0 when
	                // absent.
	                if(attributes.get("three") != null)
	                {
	                    level.setTripleCount(Integer.parseInt((String)attributes.get("three")));
	                }
	                
	                // Keys "r", "b", "f" and "t" set the refresh, bomb, find and time bonus tile
	                // counts respectively.
	                if(attributes.get("r") != null)
	                {
	                    level.setRefreshTileCount(Integer.parseInt((String)attributes.get("r")));
	                }
	                
	                if(attributes.get("b") != null)
	                {
	                    level.setBombTileCount(Integer.parseInt((String)attributes.get("b")));
	                }
	                
	                if(attributes.get("f") != null)
	                {
	                    level.setFindTileCount(Integer.parseInt((String)attributes.get("f")));
	                }
	                
	                if(attributes.get("t") != null)
	                {
	                    level.setTimeTileCount(Integer.parseInt((String)attributes.get("t")));
	                }
	                
	                if(attributes.get("s1")!= null)
	                {
	                	level.setThreshold1(Integer.parseInt((String)attributes.get("s1")));
	                }
	                if(attributes.get("s2")!= null)
	                {
	                	level.setThreshold2(Integer.parseInt((String)attributes.get("s2")));
	                }
	                if(attributes.get("s3")!= null)
	                {
	                	level.setThreshold3(Integer.parseInt((String)attributes.get("s3")));
	                }
	             
	                
	                level.setTime(Integer.parseInt((String)attributes.get("time")));
	                     
	                level.setRefreshSetting(Integer.parseInt((String)attributes.get("refresh")));
	                level.setBombSetting(Integer.parseInt((String)attributes.get("bomb")));
	                level.setFindSetting(Integer.parseInt((String)attributes.get("find")));
                

	            	// Only "auto" equal to "0" loads a mask. Any other value, or no "auto" key,
	            	// keeps the full grid.
	            	if(attributes.get("auto") != null && ((String)attributes.get("auto")).equals("0"))
	            	{
	                    level.clearFullGrid(false);
	                	// Must run after rows and columns are set and before loadMaskRow, because
	                	// it allocates m_mask at that size.
	                	level.clearGrids();
	                    	
	                	//load grids
	                	int row = 0;
	                	com.badlogic.gdx.utils.Array<Element> rows = r.getChildrenByName("row");
		            	// Entries are read from last to first, so the last listed row becomes mask
		            	// row 1.
		            	for(int ii = rows.size - 1; ii >= 0; ii--)
		            	{
		            		Element entry = rows.get(ii);
		            		level.loadMaskRow(entry.getText(), row++);
		            	}
	            	}
	                    
	                return level;
	            }  
            }
			
		} 
		catch (SerializationException e) 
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
        Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(GameSave.getInstance().getProfile());
       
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
		m_finished = com.badlogic.gdx.Gdx.app.getPreferences(GameSave.getInstance().getProfile()).getBoolean(level + "-finish", true);
		return m_finished;
	}
}
