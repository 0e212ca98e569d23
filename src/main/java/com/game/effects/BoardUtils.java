/*
 * Static helpers for a tile-matching board kept twice: as an int grid where 0 marks an empty cell,
 * and as Tile actors in a scene2d Group that mirror it. Most loops skip the grid's outer ring, but
 * path search may route through it. findPath joins two equal nonzero cells by a straight line or a
 * three-segment route over empty cells, and findFirstPair uses it to look for any joinable pair.
 * applyLevel picks one or two compactions from the level's orientation code. The compactions and
 * shuffleCells keep grid values and tile positions in step and raise the shared animating flag.
 */
package com.game.effects;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.d.a.board.GridPosition;
import com.torlato.board.Level;
import com.torlato.board.Tile;

import java.util.ArrayList;
import java.util.Random;

public final class BoardUtils {
	public static int[][] board = new int[][] {
			{ 0, 0, 0, 0, 0, 0 }, { 0, 3, 3, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 },
			{ 0, 4, 0, 0, 0, 0 }, { 0, 4, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };
	public static int tileTypeA = 31;
	public static int tileTypeB = 32;
	public static int tileTypeC = 33;
	public static int tileTypeD = 34;
	public static int tileTypeE = 30;

	/**
	 * Set true by swapCells and shuffleCells, and cleared at the start of applyLevel, so after
	 * applyLevel it is true only if some compaction moved a tile.
	 */
	public static boolean animating = false;

	// Returns the tile at (r, c); falls back to the last child when none matches.
	private static Tile findCell(Group board, int r, int c) {
		Tile tile = null;
		SnapshotArray children = board.getChildren();
		for (int i = 0; i < children.size; i++) {
			tile = (Tile) children.get(i);
			if ((tile.getRow() == r) && (tile.getCol() == c)) {
				break;
			}
		}

		return tile;
	}

	/**
	 * Pairs each child in turn with a randomly picked child, possibly itself, and exchanges their
	 * grid values and positions with the same steps as swapCells; it makes one such swap per
	 * child, then clears every tile's queued moves.
	 */
	public static void shuffleCells(Group board, int[][] grid) {
		int cellCount = board.getChildren().size;
		animating = true;
		for (int i = 0; i < board.getChildren().size; i++) {
			board.getChildren().get(i);
			Tile.reset();
		}

		for (int i = 0; i < board.getChildren().size; i++) {
			int cell2Index = rng.nextInt(cellCount);
			Tile cell1 = (Tile) board.getChildren().get(i);
			Tile cell2 = (Tile) board.getChildren().get(cell2Index);
			// Cell1's position and cell are saved before moveFrom so cell2 can be sent to them
			// afterwards.
			float cell1X = cell1.m_posX;
			float cell1Y = cell1.m_posY;
			int cell1R = cell1.m_row;
			int cell1C = cell1.m_col;
			int gridType = grid[cell1R][cell1C];
			grid[cell1R][cell1C] = grid[cell2.m_row][cell2.m_col];
			cell1.moveFrom(cell2);

			grid[cell2.m_row][cell2.m_col] = gridType;
			cell2.moveTo(cell1X, cell1Y, cell1R, cell1C);
		}

		for (int i = 0; i < board.getChildren().size; i++) {
			Tile tile = (Tile) board.getChildren().get(i);
			tile.clearQueuedMoves();
		}
	}

	/**
	 * Slides nonzero values toward the low-column end of columns edgeStart..edgeEnd in every
	 * interior row; -1 for a bound means 1 or cols-2. Each row is scanned left to right: the first
	 * empty cell is remembered and the first nonzero cell after it is swapped into it. E.g. row
	 * 0,5,0,7 over columns 1..4: 5 moves to column 1, the row is rescanned, then 7 moves to column
	 * 2, giving 5,7,0,0.
	 */
	private static void compactRows(Group board, int[][] grid, int startColumn, int endColumn) {
		int rows = grid.length;
		int cols = grid[0].length;
		int edgeStart = startColumn == -1 ? 1 : startColumn;
		int edgeEnd = endColumn == -1 ? cols - 2 : endColumn;
		boolean swapped = false;
		for (int r = 1; r < rows - 1; r++) {
			Tile seen = null;
			int c = edgeStart;
			while (c <= edgeEnd) {
				if ((grid[r][c] != 0) && (seen != null)) {
					Tile cell = findCell(board, r, c);
					swapCells(seen, cell, grid);
					swapped = true;
					break;
				}
				if ((grid[r][c] == 0) && (seen == null)) {
					seen = findCell(board, r, c);
				}
				c++;
			}
			// r-- cancels the loop's r++, so the same row is rescanned until a pass finds no empty
			// cell before a nonzero one.
			if (swapped) {
				r--;
				swapped = false;
			}
		}
	}

	/**
	 * Compacts each interior column toward lower row indices over the rows between the two bounds;
	 * -1 gives row 1 and row rows-1. Unlike compactRows it does not stop after a swap: the pass
	 * goes on with the same remembered tile, and the column is scanned again while any swap
	 * happened.
	 */
	private static void compactColumnsUp(Group board, int[][] grid, int startRow, int endRow) {
		int startRowTemp = startRow;
		int endRowTemp = endRow;
		int rows = grid.length;
		int cols = grid[0].length;
		int col;
		if (startRow == -1) {
			startRowTemp = 1;
		}
		if (endRow == -1) {
			endRowTemp = rows - 1;
		}
		int minR;
		int maxR;
		// Ordering the bounds lets callers pass them either way round.
		if (startRowTemp > endRowTemp) {
			minR = endRowTemp;
			maxR = startRowTemp;
		} else {
			minR = startRowTemp;
			maxR = endRowTemp;
		}
		boolean swapped = false;
		for (col = 1; col < cols - 1; col++) {
			Tile seen = null;
			int row = minR;
			while (row <= maxR) {
				if ((grid[row][col] != 0) && (seen != null)) {
					Tile cell = findCell(board, row, col);
					swapCells(cell, seen, grid);
					swapped = true;
				} else if ((grid[row][col] == 0) && (seen == null)) {
					seen = findCell(board, row, col);
				}
				row++;
			}
			if (swapped) {
				col--;
				swapped = false;
			}
		}
	}

	/**
	 * Mirror of compactRows: rows are visited from rows-2 up to 1, and columns are scanned from
	 * edgeStart down to edgeEnd (-1 gives cols-2 and 1), so nonzero values end at the high-column
	 * end.
	 */
	private static void compactRowsReverse(Group board, int[][] grid, int startColumn, int endColumn) {
		int rows = grid.length;
		int cols = grid[0].length;
		int edgeStart = startColumn == -1 ? cols - 2 : startColumn;
		int edgeEnd = endColumn == -1 ? 1 : endColumn;
		boolean swapped = false;
		for (int r = rows - 2; r > 0; r--) {
			Tile seen = null;
			for (int c = edgeStart; c >= edgeEnd; c--) {
				if ((grid[r][c] != 0) && (seen != null)) {
					Tile cell = findCell(board, r, c);
					swapCells(seen, cell, grid);
					swapped = true;
				} else if ((grid[r][c] == 0) && (seen == null)) {
					seen = findCell(board, r, c);
				}
			}
			if (swapped) {
				// r++ cancels the loop's r-- so the same row is scanned again after a swap.
				r++;
				swapped = false;
			}
		}
	}

	/**
	 * Swaps each interior cell's value with that of a random interior cell (nextInt(rows-2)+1
	 * gives 1..rows-2), skipping the swap when either is empty, so empty cells stay put and the
	 * set of tile values is unchanged; only the grid is touched, not the tiles.
	 */
	public static void shuffleGrid(int[][] grid) {
		int rows = grid.length;
		int cols = grid[0].length;
		for (int r = 1; r < rows - 1; r++) {
			for (int c = 1; c < cols - 1; c++) {
				int r2 = rng.nextInt(rows - 2) + 1;
				int c2 = rng.nextInt(cols - 2) + 1;

				if ((grid[r][c] == 0) || (grid[r2][c2] == 0)) {
					continue;
				}
				int typeA = grid[r][c];
				grid[r][c] = grid[r2][c2];
				grid[r2][c2] = typeA;
			}
		}
	}

	/**
	 * Appends to positions without clearing it, including the given cell itself when it is
	 * interior; an empty given cell adds nothing.
	 */
	public static void collectSameValue(int[][] grid, ArrayList<GridPosition> positions, int row, int col) {
		int type = grid[row][col];
		if (type == 0) {
			return;
		}
		for (int r = 1; r < grid.length - 1; r++) {
			for (int c = 1; c < grid[0].length - 1; c++) {
				if (grid[r][c] == type) {
					GridPosition pos = new GridPosition();
					pos.row = r;
					pos.column = c;
					positions.add(pos);
				}
			}
		}

	}

	private static void addPoint(ArrayList<GridPosition> path, int row, int col) {
		GridPosition pos = new GridPosition();
		pos.row = row;
		pos.column = col;
		path.add(pos);
	}

	/**
	 * The destination receives the same GridPosition objects, not copies.
	 */
	private static void copyPath(ArrayList<GridPosition> from, ArrayList<GridPosition> to) {
		to.clear();
		for (GridPosition gp : from) {
			to.add(gp);
		}
	}

	/**
	 * Marks in visited, indexed by column, the cell's own column and every column reached from it
	 * along the row through empty cells, border columns included, stopping each way at the first
	 * nonzero cell. E.g. row 0,5,0,0,7,0 from column 1 marks columns 0 to 3.
	 */
	private static void markReachableRow(int[][] grid, int[] visited, int row, int col) {
		int cols = grid[0].length;
		visited[col] = 1;
		for (int side = col + 1; side < cols; side++) {
			if (grid[row][side] != 0)
				break;
			visited[side] = 1;
		}

		for (int side = col - 1; side >= 0; side--) {
			if (grid[row][side] != 0)
				break;
			visited[side] = 1;
		}
	}

	/**
	 * Same as markReachableRow but along column col.
	 */
	private static void markReachableColumn(int[][] grid, int[] visited, int row, int col) {
		int rows = grid.length;
		visited[row] = 1;
		for (int i = row + 1; i < rows && grid[i][col] == 0; i++) {
			visited[i] = 1;
		}

		for (int i = row - 1; i >= 0 && grid[i][col] == 0; i--) {
			visited[i] = 1;
		}
	}

	/**
	 * Appends every cell from startCol to targetCol inclusive, in walking order. Endpoints may be
	 * occupied, but a positive value between them clears the whole path, earlier segments
	 * included, so an empty list tells callers the route failed. Equal columns append nothing.
	 */
	private static void checkLineH(int[][] grid, ArrayList<GridPosition> path, int row, int startCol, int targetCol) {
		if (startCol > targetCol) {
			int col = startCol;
			while (col >= targetCol) {
				if ((grid[row][col] > 0) && (col != startCol) && (col != targetCol)) {
					path.clear();
					return;
				}
				addPoint(path, row, col);
				col--;
			}
		}
		if (startCol < targetCol) {
			int col = startCol;
			while (col <= targetCol) {
				if ((grid[row][col] > 0) && (col != startCol) && (col != targetCol)) {
					path.clear();
					return;
				}
				addPoint(path, row, col);
				col++;
			}
		}
	}

	/**
	 * Vertical counterpart of checkLineH, with the same endpoint and clearing rules.
	 */
	private static void checkLineV(int[][] grid, ArrayList<GridPosition> path, int startRow, int col, int targetRow) {
		if (startRow > targetRow) {
			int row = startRow;
			while (row >= targetRow) {
				if ((grid[row][col] > 0) && (row != startRow) && (row != targetRow)) {
					path.clear();
					return;
				}
				addPoint(path, row, col);
				row--;
			}
		}
		if (startRow < targetRow) {
			int row = startRow;
			while (row <= targetRow) {
				if ((grid[row][col] > 0) && (row != startRow) && (row != targetRow)) {
					path.clear();
					return;
				}
				addPoint(path, row, col);
				row++;
			}
		}
	}

	/**
	 * Vertical, horizontal, then vertical route turning at row rowSplit; each segment runs only if
	 * the path is still non-empty. Each corner cell is appended twice, once by each segment
	 * meeting there, and this counts in the lengths findPath compares.
	 */
	private static void checkZPath(int[][] grid, ArrayList<GridPosition> path, int row1, int col1, int row2, int col2,
			int rowSplit) {
		checkLineV(grid, path, row1, col1, rowSplit);
		if (path.isEmpty()) {
			return;
		}
		checkLineH(grid, path, rowSplit, col1, col2);
		if (path.isEmpty()) {
			return;
		}
		checkLineV(grid, path, rowSplit, col2, row2);
	}

	/**
	 * Horizontal, vertical, then horizontal route turning at column colSplit.
	 */
	private static void checkZPathAlt(int[][] grid, ArrayList<GridPosition> path, int row1, int col1, int row2,
			int col2, int colSplit) {
		checkLineH(grid, path, row1, col1, colSplit);
		if (path.isEmpty()) {
			return;
		}
		checkLineV(grid, path, row1, colSplit, row2);
		if (path.isEmpty()) {
			return;
		}
		checkLineH(grid, path, row2, colSplit, col2);
	}

	/**
	 * Leaves in path the cells of a route from A to B, or an empty list; the two cells must differ
	 * and hold the same nonzero value. A straight line is tried first when they share a row or
	 * column. If not, or if that line is blocked, each column both rows reach through empty cells
	 * is tried as the turn of a horizontal-vertical-horizontal route. Then each shared reachable
	 * row is tried for a vertical-horizontal-vertical one. The shortest list wins.
	 */
	public static void findPath(int[][] grid, ArrayList<GridPosition> path, int rowA, int colA, int rowB, int colB,
			boolean firstMatchOnly) {
		path.clear();
		int rows = grid.length;
		int cols = grid[0].length;

		if ((rowA >= rows) || (colA >= cols)) {
			return;
		}
		if (grid[rowA][colA] != grid[rowB][colB]) {
			path.clear();
			return;
		}
		if ((grid[rowA][colA] == 0) || (grid[rowB][colB] == 0)) {
			path.clear();
			return;
		}

		if ((rowA == rowB) && (colA == colB)) {
			path.clear();
			return;
		}

		// E.g. row 0,5,0,0,5,0 with A at column 1 and B at column 4: columns 2 and 3 are empty, so
		// path holds four cells and the method returns.
		if (rowA == rowB) {
			checkLineH(grid, path, rowA, colA, colB);
			if (!path.isEmpty()) {
				return;
			}
		}
		if (colA == colB) {
			checkLineV(grid, path, rowA, colA, rowB);
			if (!path.isEmpty()) {
				return;
			}
		}

		ArrayList<GridPosition> bestPath = new ArrayList<GridPosition>();
		int bestLen = -1;
		int[] rowASet = new int[cols];
		markReachableRow(grid, rowASet, rowA, colA);
		int[] rowBSet = new int[cols];
		markReachableRow(grid, rowBSet, rowB, colB);
		for (int i = 0; i < cols; i++) {
			if (rowASet[i] != 1) {
				continue;
			}
			// With rowASet[i] already 1, equality means B's row also reaches column i.
			if (rowASet[i] != rowBSet[i]) {
				continue;
			}
			bestPath.clear();
			checkZPathAlt(grid, bestPath, rowA, colA, rowB, colB, i);
			if (bestPath.isEmpty()) {
				continue;
			}
			// A later candidate must be strictly shorter, so ties keep the first one found;
			// bestLen carries over into the row pass below.
			if ((bestLen != -1) && (bestLen <= bestPath.size())) {
				continue;
			}
			bestLen = bestPath.size();
			path.clear();
			copyPath(bestPath, path);
		}

		int[] colASet = new int[rows];
		markReachableColumn(grid, colASet, rowA, colA);
		int[] colBSet = new int[rows];
		markReachableColumn(grid, colBSet, rowB, colB);
		for (int i = 0; i < rows; i++) {
			if (colASet[i] != 1) {
				continue;
			}
			if (colASet[i] != colBSet[i]) {
				continue;
			}
			bestPath.clear();
			checkZPath(grid, bestPath, rowA, colA, rowB, colB, i);
			if (bestPath.isEmpty()) {
				continue;
			}
			if ((bestLen != -1) && (bestLen <= bestPath.size())) {
				continue;
			}
			bestLen = bestPath.size();
			path.clear();
			copyPath(bestPath, path);
		}
	}

	/**
	 * Takes the first nonzero interior cell, row by row, that findPath can join to some interior
	 * cell in the same or a later row, trying candidates from column 1 on. On success path holds
	 * the route and firstOut and secondOut hold the two cells; on failure neither output is
	 * written.
	 */
	public static void findFirstPair(int[][] grid, ArrayList<GridPosition> path, GridPosition firstOut,
			GridPosition secondOut) {
		for (int r = 1; r < grid.length - 1; r++) {
			for (int c = 1; c < grid[0].length - 1; c++) {
				if (grid[r][c] != 0) {
					for (int r2 = r; r2 < grid.length - 1; r2++) {
						for (int c2 = 1; c2 < grid[0].length - 1; c2++) {
							// Candidates include the first cell itself and earlier columns of row
							// r; findPath returns empty for the identical cell.
							findPath(grid, path, r, c, r2, c2, true);
							if (path.isEmpty()) {
								continue;
							}

							secondOut.row = r2;
							secondOut.column = c2;
							break;
						}

						if (!path.isEmpty()) {
							break;
						}
					}
					if (!path.isEmpty()) {
						firstOut.row = r;
						firstOut.column = c;
						return;
					}
				}
			}
		}
	}

	/**
	 * Codes 1 to 4 slide tiles toward low columns, high rows, high columns and low rows; 5 to 8
	 * compact two halves; 9 and 10 run two of those in turn; any other code leaves the board
	 * unchanged.
	 */
	public static void applyLevel(Group board, Level level) {
		animating = false;
		int[][] grid = level.getGrid();
		switch (level.getOrientation()) {
		case 1:
			compactRows(board, grid, -1, -1);
			break;
		case 2:
			compactColumns(board, grid, -1, -1);
			break;
		case 3:
			compactRowsReverse(board, grid, -1, -1);
			break;
		case 4:
			compactColumnsUp(board, grid, -1, -1);
			break;
		case 5:
			compactSideHalves(board, grid);
			break;
		case 6:
			compactSplitColumns(board, grid);
			break;
		case 7:
			compactHalves(board, grid);
			break;
		case 8:
			compactOuter(board, grid);
			break;
		case 9:
			compactSplitColumns(board, grid);
			compactOuter(board, grid);
			break;
		case 10:
			compactSideHalves(board, grid);
			compactHalves(board, grid);
			break;
		default:
			break;
		}
	}

	/**
	 * Splits the interior columns at (cols-1)/2 and slides each half outward. E.g. cols 8: columns
	 * 1..3 slide toward column 1 and columns 4..6 toward column 6.
	 */
	private static void compactHalves(Group board, int[][] grid) {
		int cols = grid[0].length;

		compactRows(board, grid, 1, (cols - 1) / 2);
		compactRowsReverse(board, grid, cols - 2, (cols - 1) / 2 + 1);

	}

	/**
	 * Slides each column half toward the middle. E.g. cols 8: columns 4..6 slide toward column 4
	 * and columns 1..3 toward column 3.
	 */
	private static void compactOuter(Group board, int[][] grid) {
		int cols = grid[0].length;

		compactRows(board, grid, (cols - 1) / 2 + 1, cols - 2);
		compactRowsReverse(board, grid, (cols - 1) / 2, 1);

	}

	/**
	 * Slides each row half toward the middle. E.g. rows 8: rows 1..3 gather toward row 3 and rows
	 * 4..6 toward row 4.
	 */
	private static void compactSplitColumns(Group board, int[][] grid) {
		int rows = grid.length;
		compactColumns(board, grid, 1, (rows - 1) / 2);
		compactColumnsUp(board, grid, (rows - 1) / 2 + 1, rows - 2);
	}

	/**
	 * Slides each row half outward. E.g. rows 8: rows 1..3 gather toward row 1 and rows 4..6
	 * toward row 6.
	 */
	private static void compactSideHalves(Group board, int[][] grid) {
		int rows = grid.length;
		compactColumnsUp(board, grid, 1, (rows - 1) / 2);
		compactColumns(board, grid, (rows - 1) / 2 + 1, rows - 2);

	}

	/**
	 * Compacts each interior column toward higher row indices, scanning from the larger bound down
	 * to the smaller; -1 gives rows-2 and 1, and col++ makes a column be scanned again after any
	 * swap.
	 */
	private static void compactColumns(Group board, int[][] grid, int startRow, int endRow) {
		int startRowTemp = startRow;
		int endRowTemp = endRow;
		int rows = grid.length;
		int cols = grid[0].length;
		int col;
		if (startRowTemp == -1) {
			startRowTemp = rows - 2;
		}
		if (endRowTemp == -1) {
			endRowTemp = 1;
		}
		int fromRow;
		int toRow;
		if (startRowTemp > endRowTemp) {
			fromRow = startRowTemp;
			toRow = endRowTemp;

		} else {
			fromRow = endRowTemp;
			toRow = startRowTemp;
		}

		boolean swapped = false;
		for (col = cols - 2; col > 0; col--) {
			Tile seen = null;
			int row = fromRow;
			while (row >= toRow) {
				if ((grid[row][col] != 0) && (seen != null)) {
					Tile cell = findCell(board, row, col);
					swapCells(seen, cell, grid);
					swapped = true;
				} else if ((grid[row][col] == 0) && (seen == null)) {
					seen = findCell(board, row, col);
				}
				row--;
			}
			if (swapped) {
				col++;
				swapped = false;
			}
		}
	}

	/**
	 * Exchanges the two cells' grid values and has the tiles trade places; cell1's position is
	 * read before moveFrom so cell2 can be sent to it afterwards.
	 */
	private static void swapCells(Tile cell1, Tile cell2, int[][] grid) {
		animating = true;
		float cell1X = cell1.getPosX();
		float cell1Y = cell1.getPosY();
		int cell1R = cell1.getRow();
		int cell1C = cell1.getCol();
		int gridType = grid[cell1R][cell1C];
		grid[cell1R][cell1C] = grid[cell2.getRow()][cell2.getCol()];
		cell1.moveFrom(cell2);

		grid[cell2.getRow()][cell2.getCol()] = gridType;
		cell2.moveTo(cell1X, cell1Y, cell1R, cell1C);

	}

	/**
	 * One unseeded generator shared by shuffleCells and shuffleGrid.
	 */
	private static Random rng = new Random();
}
