/*
 * Reads level definitions from an XML file into Level objects, and stores and queries per-mode
 * progress in the preferences of the current GameSave profile. loadLevel scans the "level"
 * elements for a matching id and copies their attributes through Level's setters. When the "auto"
 * attribute is "0", it also loads mask rows from the child "row" elements. saveProgress writes a
 * Level's settings and grid under keys prefixed with the mode, and isFinished reads the finish
 * flag back. The instance comes from getInstance, though loadLevel and saveProgress are static.
 */
package com.torlato.board;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.Preferences;
import com.game.engine.core.common.GameSave;

public final class LevelManager
{
	/**
	 * Holds the last value read by isFinished.
	 */
	boolean finished = false;
	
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
			com.badlogic.gdx.utils.Array<Element> levels = root.getChildrenByName("level");
		
			for(Element levelElement : levels) 	
			{			
			    ObjectMap<String, String> attributes = levelElement.getAttributes(); 
			    // The first matching element returns at once, so any later element with the same
			    // id is never read.
			    if(attributes.get("id").equals(id))
			    {
			        Level level = new Level();
	                level.setRows(Integer.parseInt(attributes.get("row")));
	                level.setCols(Integer.parseInt(attributes.get("col")));
	                level.setOrientation(attributes.get("orientation"));
	                
	                // "double" is required, while "three" is optional; an absent "three" leaves
	                // the triple count at 0.
	                level.setDoubleCount(Integer.parseInt(attributes.get("double")));
	                
	                if(attributes.get("three") != null)
	                {
	                    level.setTripleCount(Integer.parseInt(attributes.get("three")));
	                }
	                
	                // Keys "r", "b", "f" and "t" set the refresh, bomb, find and time bonus tile
	                // counts respectively.
	                if(attributes.get("r") != null)
	                {
	                    level.setRefreshTileCount(Integer.parseInt(attributes.get("r")));
	                }
	                
	                if(attributes.get("b") != null)
	                {
	                    level.setBombTileCount(Integer.parseInt(attributes.get("b")));
	                }
	                
	                if(attributes.get("f") != null)
	                {
	                    level.setFindTileCount(Integer.parseInt(attributes.get("f")));
	                }
	                
	                if(attributes.get("t") != null)
	                {
	                    level.setTimeTileCount(Integer.parseInt(attributes.get("t")));
	                }
	                
	                // An absent s1, s2 or s3 leaves that threshold at 0, which starRating treats
	                // as met by any score of 0 or more.
	                if(attributes.get("s1")!= null)
	                {
	                	level.setThreshold1(Integer.parseInt(attributes.get("s1")));
	                }
	                if(attributes.get("s2")!= null)
	                {
	                	level.setThreshold2(Integer.parseInt(attributes.get("s2")));
	                }
	                if(attributes.get("s3")!= null)
	                {
	                	level.setThreshold3(Integer.parseInt(attributes.get("s3")));
	                }
	             
	                
	                level.setTime(Integer.parseInt(attributes.get("time")));
	                     
	                level.setRefreshSetting(Integer.parseInt(attributes.get("refresh")));
	                level.setBombSetting(Integer.parseInt(attributes.get("bomb")));
	                level.setFindSetting(Integer.parseInt(attributes.get("find")));
                

	            	// The null check comes first so that an absent "auto" keeps the full grid
	            	// instead of throwing. clearFullGrid must run before generate reads the mask,
	            	// and clearGrids must allocate the mask before loadMaskRow fills it.
	            	if(attributes.get("auto") != null && attributes.get("auto").equals("0"))
	            	{
	                    level.clearFullGrid(false);
	                	level.clearGrids();
	                    	
	                	//load grids
	                	int row = 0;
	                	com.badlogic.gdx.utils.Array<Element> rows = levelElement.getChildrenByName("row");
		            	// Rows are read from last to first, so with three children rows.get(2)
		            	// goes to index 0 (mask row 1) and the first child fills the bottom row.
		            	for(int i = rows.size - 1; i >= 0; i--)
		            	{
		            		Element entry = rows.get(i);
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
	 * Created on the first call and the same object returned after that.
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
	 * Keys are the mode plus a suffix, such as "END-score". getGrid must be non-null, so
	 * call generate or allocateGrid first. All values are written by the single flush at the end.
	 */
	public static void saveProgress(Level level, String mode, int score)
    {
        Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(GameSave.getInstance().getProfile());
       
        // Writing false here is what makes isFinished report this mode as not finished.
        prefs.putBoolean(mode + "-finish", false);
        prefs.putInteger(mode + "-score", score);
        prefs.putInteger(mode + "-row", level.getRows());
        prefs.putInteger(mode + "-col", level.getCols());
       
        prefs.putInteger(mode + "-level", level.getLevel());
        prefs.putInteger(mode + "-time", level.getTime());
        prefs.putInteger(mode + "-timelast", level.getTimeLast());
        prefs.putBoolean(mode + "-timeadd", level.isTimeAdd());
        prefs.putInteger(mode + "-bomb", level.getBombCount());
        prefs.putInteger(mode + "-find", level.getFindCount());
        // The refresh count is stored under "-refesh", so any reader must use that exact key.
        prefs.putInteger(mode + "-refesh", level.getRefreshCount());
        prefs.putInteger(mode + "-orientation", level.getOrientation());
       
        // Lists the interior cells in row-major order, each followed by a comma, without the
        // border; a 2x2 grid holding 1,2 over 2,1 gives "1,2,2,1,".
        String mapStr = "";
        for(int row = 1; row < level.getGrid().length - 1; row++)
        {
            for(int col = 1; col < level.getGrid()[0].length - 1; col++)
            {
                mapStr += (level.getGrid()[row][col] + ",");
            }
        }
       
        prefs.putString(mode + "-map", mapStr);
        prefs.flush();
    }
	
	
	/**
	 * Reads the flag and also keeps it in the finished field.
	 */
	public final boolean isFinished(String mode) {
		
		// The default is true, so a mode with no saved "-finish" key counts as finished.
		// saveProgress writes false.
		finished = com.badlogic.gdx.Gdx.app.getPreferences(GameSave.getInstance().getProfile()).getBoolean(mode + "-finish", true);
		return finished;
	}
}
