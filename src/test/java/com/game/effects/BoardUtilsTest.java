package com.game.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.d.a.board.GridPosition;
import com.torlato.board.Level;
import com.torlato.board.Tile;

import java.util.ArrayList;

import org.junit.Test;

public class BoardUtilsTest {

	// The grid as a Level holds it: the interior cells with a border of empty cells around them.
	private static int[][] grid(int[][] interior) {
		Level level = new Level();
		level.setRows(interior.length);
		level.setCols(interior[0].length);
		int[][] grid = level.allocateGrid();
		for (int r = 0; r < interior.length; r++)
			for (int c = 0; c < interior[0].length; c++)
				grid[r + 1][c + 1] = interior[r][c];
		return grid;
	}

	@Test
	public void twoTurnsThroughTheEmptyBorderLinkButThreeTurnsDoNot() {
		ArrayList<GridPosition> path = new ArrayList<GridPosition>();

		// The tile between the pair and the full row below leave only the way over the top
		// border: up, across, down.
		BoardUtils.findPath(grid(new int[][] { { 1, 2, 1 }, { 3, 4, 5 } }), path, 1, 1, 1, 3, true);
		assertTrue(path.size() > 1);
		assertEquals(1, path.get(0).column);
		assertEquals(3, path.get(path.size() - 1).column);
		boolean overBorder = false;
		for (GridPosition p : path)
			overBorder |= p.row == 0;
		assertTrue(overBorder);

		// Diagonal corners of a full 2x2 block: every way round needs three turns.
		BoardUtils.findPath(grid(new int[][] { { 1, 2 }, { 3, 1 } }), path, 1, 1, 2, 2, true);
		assertTrue(path.isEmpty());

		// Two tiles of different types never link, however open the way between them.
		BoardUtils.findPath(grid(new int[][] { { 1, 0, 2 } }), path, 1, 1, 1, 3, true);
		assertTrue(path.isEmpty());
	}

	// Each orientation code of a level, applied to the same board after a match; rows are written
	// as the screen shows them, the top one first.
	@Test
	public void eachOrientationSlidesTheTilesItsWay() {
		String[] expected = {
				"1000 2300 0400 0056", // 0: none
				"1000 2300 4000 5600", // 1: left
				"1356 2400 0000 0000", // 2: top
				"0001 0023 0004 0056", // 3: right
				"0000 0000 1300 2456", // 4: bottom
				"1300 2000 0000 0456", // 5: tb, the halves part up and down
				"1000 2300 0456 0000", // 6: tbc, the halves close on the middle row
				"1000 2300 4000 0056", // 7: lr, the halves part left and right
				"0100 2300 0400 0056", // 8: lrc, the halves close on the middle column
				"0100 2300 0456 0000", // 9: center, tbc then lrc
				"1300 2000 0000 4056" }; // 10: sur, tb then lr
		for (int orientation = 0; orientation < expected.length; orientation++) {
			Level level = new Level();
			level.setRows(4);
			level.setCols(4);
			level.setOrientation(orientation);
			int[][] grid = level.allocateGrid();
			Group board = new Group();
			String[] rows = "1000 2300 0400 0056".split(" ");
			for (int r = 1; r <= 4; r++)
				for (int c = 1; c <= 4; c++)
					board.addActor(new Tile(grid[r][c] = rows[4 - r].charAt(c - 1) - '0', r, c));
			BoardUtils.applyLevel(board, level);
			String result = "";
			for (int r = 4; r >= 1; r--) {
				for (int c = 1; c <= 4; c++)
					result += grid[r][c];
				result += r > 1 ? " " : "";
			}
			assertEquals("orientation " + orientation, expected[orientation], result);
			// Every tile moved with its cell.
			for (int i = 0; i < board.getChildren().size; i++) {
				Tile tile = (Tile) board.getChildren().get(i);
				assertEquals(grid[tile.getRow()][tile.getCol()], tile.getType());
			}
		}
	}

	@Test
	public void theComboMultipliesTenPointsAPair() {
		ScoreManager score = ScoreManager.getInstance();
		int[] combos = { 0, 1, 2, 3, 4, 5, 10, 20, 30 };
		int[] points = { 10, 20, 40, 80, 160, 320, 640, 1280, 2560 };
		for (int i = 0; i < combos.length; i++)
			assertEquals("combo " + combos[i], points[i], score.addScore(1, combos[i]));
		// The bomb scores the cells it clears as pairs.
		assertEquals(3 * 80, score.addScore(3, 3));
	}
}
