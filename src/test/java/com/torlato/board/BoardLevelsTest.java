package com.torlato.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import java.io.File;

import org.junit.Test;

public class BoardLevelsTest {

	private static int attribute(XmlReader.Element level, String name) {
		return Integer.parseInt(level.getAttribute(name, "0"));
	}

	// Every level of the three files loads as GameScreen.startLevel loads it, its board fits the
	// screen, and the board its mode generates can be cleared: each type an even number of times,
	// at most 18 ordinary types beside the bonus types 19-22, masks with an even cell count and no
	// sliding.
	@Test
	public void everyLevelLoadsAndObeysTheDataRules() {
		String[] files = { "lev.xml", "classic.xml", "endless.xml" };
		int[] counts = { 30, 45, 32 };
		for (int f = 0; f < files.length; f++) {
			FileHandle file = new FileHandle(new File("src/main/assets/data/" + files[f]));
			XmlReader.Element root = new XmlReader().parse(file);
			assertEquals(files[f], counts[f], root.getChildrenByName("level").size);
			assertNull(LevelManager.loadLevel(file, String.valueOf(counts[f] + 1)));
			for (int id = 1; id <= counts[f]; id++) {
				String name = files[f] + " level " + id;
				Level level = LevelManager.loadLevel(file, String.valueOf(id));
				assertNotNull(name, level);
				assertTrue(name, level.getRows() >= 1 && level.getRows() <= 11 && level.getCols() >= 1 && level.getCols() <= 11);
				assertTrue(name, level.getTime() > 0);

				XmlReader.Element data = root.getChildrenByName("level").get(id - 1);
				assertEquals(name, String.valueOf(id), data.getAttribute("id"));
				int cells = level.getRows() * level.getCols();
				if ("0".equals(data.getAttribute("auto", null))) {
					cells = 0;
					for (XmlReader.Element row : data.getChildrenByName("row"))
						for (String cell : row.getText().split(","))
							cells += cell.isEmpty() || cell.equals("0") ? 0 : 1;
					assertEquals(name, 0, cells % 2);
					assertEquals(name, 0, level.getOrientation());
					assertTrue(name, f != 2); // randomizeOrientation may give an endless level a slide
				}
				int three = attribute(data, "three");
				int pairs = attribute(data, "double");
				int bonus = attribute(data, "r") + attribute(data, "b") + attribute(data, "f") + attribute(data, "t");
				assertTrue(name, three + pairs + (cells - 2 * bonus - 6 * three - 4 * pairs) / 2 <= 18);

				for (int i = 0; i < 5; i++) {
					if (f == 0)
						level.randomizeBonusTiles();
					if (f == 2)
						level.randomizeOrientation();
					if (f > 0)
						level.setRandomBonusTile();
					level.generate();
					int[] types = new int[23];
					for (int[] row : level.getGrid())
						for (int type : row)
							if (type > 0)
								types[type]++;
					for (int type = 1; type < types.length; type++)
						assertEquals(name + " type " + type, 0, types[type] % 2);
				}
			}
		}
	}
}
