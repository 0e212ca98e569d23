package com.game.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.d.a.board.GridPosition;
import com.torlato.board.Level;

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
	}
}
