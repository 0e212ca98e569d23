/*
 * Plays the link-up board through MainActivity on a Device and checks matching, scoring, charges,
 * timing, end screens and saved runs. A test either taps its way into a mode or calls resume,
 * which builds a Level whose grid has an empty border and hands it to LinkUpGame.setupLevel.
 * Private state, such as the game screen, the effect pools and the labels, is read through field.
 * Device.run advances simulated time between taps, and until polls a condition against that time.
 */
package com.d.a.levelselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calritix.classiclink.MainActivity;
import com.calritix.device.Device;
import com.d.a.board.BoardLayout;
import com.d.a.board.GridPosition;
import com.game.effects.BoardUtils;
import com.game.effects.GameState;
import com.game.effects.LinkUpGame;
import com.game.effects.ScoreManager;
import com.game.engine.core.common.CounterLabel;
import com.game.engine.core.common.ElementAnimator;
import com.game.engine.core.common.GameSave;
import com.game.engine.core.common.RotatingSprite;
import com.game.engine.core.common.SoundBank;
import com.torlato.board.Level;
import com.torlato.board.NonHittableImage;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

/** The jobs of the game board, played through MainActivity on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
	private Device device;

	private GameScreen start() {
		device = Device.start(MainActivity.class);
		device.run(4);
		// The game screen is a private field of LinkUpGame, read after four simulated seconds of
		// start-up.
		return (GameScreen) field(game(), "gameScreen");
	}

	private static LinkUpGame game() {
		return (LinkUpGame) Gdx.app.getApplicationListener();
	}

	private GameScreen arcadeLevelOne() {
		GameScreen screen = start();
		device.tap(240, 330);
		device.run(1.5);
		device.tap(163, 246);
		// Returns only once the time bar has begun counting down, so later taps land in live play.
		counting(screen);
		return screen;
	}

	/** A board as a saved run brings it back (the top row first), continued in endless mode. */
	private GameScreen resume(int orientation, int[][] rows) {
		GameScreen screen = start();
		Level level = new Level();
		level.setRows(rows.length);
		level.setCols(rows[0].length);
		level.setOrientation(orientation);
		level.setTime(60);
		level.setTimeLast(30);
		// The grid is one empty cell wider than the board on every side: grid row rows.length
		// holds the top board row, and column c + 1 holds board column c. With three rows, rows[0]
		// = {5, 5, 4, 6} becomes grid[3] = {0, 5, 5, 4, 6, 0}.
		int[][] grid = level.allocateGrid();
		int count = 0;
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < rows[0].length; c++)
				count += (grid[rows.length - r][c + 1] = rows[r][c]) > 0 ? 1 : 0;
		// The remaining count is the number of non-zero cells.
		level.setRemaining(count);
		game().setupLevel("END", level);
		device.run(1.5);
		return screen;
	}

	/** Waits for the time bar to fill up and count down. */
	private void counting(GameScreen screen) {
		int[] last = { -1 };
		// Done once a frame is lower than the highest seen so far, and the one-element array lets
		// the lambda keep that highest. For frames 0, 12, 30, 29 it stops at 29. It waits at most
		// 6 simulated seconds.
		until(() -> screen.progress.getFrame() < (last[0] = Math.max(last[0], screen.progress.getFrame())), 6);
	}

	private void tapCell(int row, int column) {
		Rectangle cell = BoardLayout.cellRectAt(row, column);
		// Taps the center of the cell that BoardLayout reports, with y flipped against 800.
		device.tap(cell.x + cell.width / 2, 800 - cell.y - cell.height / 2);
	}

	private void match(GameScreen screen) {
		ArrayList<GridPosition> path = new ArrayList<GridPosition>();
		GridPosition a = new GridPosition(), b = new GridPosition();
		screen.board.updateHintPath(true); // a dealt board with no move is reshuffled as after a match
		// findFirstPair fills a and b with a linkable pair and path with their link; an empty path
		// means there is no move.
		BoardUtils.findFirstPair(screen.level.getGrid(), path, a, b);
		assertFalse(path.isEmpty());
		tapCell(a.row, a.column);
		tapCell(b.row, b.column);
		// 0.35 seconds lets the pair's removal play out before the next match.
		device.run(0.35);
	}

	private static boolean hasMove(int[][] grid) {
		ArrayList<GridPosition> path = new ArrayList<GridPosition>();
		BoardUtils.findFirstPair(grid, path, new GridPosition(), new GridPosition());
		return !path.isEmpty();
	}

	private static int tiles(int[][] grid) {
		int count = 0;
		for (int[] row : grid)
			for (int type : row)
				count += type > 0 ? 1 : 0;
		return count;
	}

	private static void assertPackedLeft(int[][] grid) {
		// A zero followed by a tile breaks packing unless the zero is border column 0, which c > 1
		// skips; {0,4,6,0,0,0} passes and {0,4,0,6,0,0} fails.
		for (int[] row : grid)
			for (int c = 1; c < row.length; c++)
				assertFalse(Arrays.toString(row), row[c - 1] == 0 && row[c] != 0 && c > 1);
	}

	/**
	 * The game changes its grid in place, so a test compares the grid with a deep copy taken
	 * beforehand.
	 */
	static int[][] copy(int[][] grid) {
		int[][] copy = new int[grid.length][];
		for (int r = 0; r < grid.length; r++)
			copy[r] = grid[r].clone();
		return copy;
	}

	/**
	 * Sorted types compare boards as multisets, so a reshuffle must keep every tile and its type.
	 */
	private static int[] sorted(int[][] grid) {
		int[] types = new int[grid.length * grid[0].length];
		int i = 0;
		for (int[] row : grid)
			for (int type : row)
				types[i++] = type;
		Arrays.sort(types);
		return types;
	}

	private void until(BooleanSupplier done, double seconds) {
		// Polls in steps of 0.1 simulated seconds and asserts at the end, so a timeout fails the
		// test.
		for (double waited = 0; !done.getAsBoolean() && waited < seconds; waited += 0.1)
			device.run(0.1);
		assertTrue(done.getAsBoolean());
	}

	private static Object field(Object owner, String name) {
		try {
			// A Class owner means a static field of that class; any other owner means an instance
			// field declared by its own class.
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static LinkedList<?> effects(int layer) {
		// The pending list of the animator at the given index of ElementAnimator's static
		// instances; in these tests, layer 0 holds the path light and layer 1 the points.
		return (LinkedList<?>) field(((Object[]) field(ElementAnimator.class, "instances"))[layer], "pending");
	}

	@Test
	public void aLinkedPairOfOneTypeGoesScoresByComboLightsItsPathAndSlides() {
		// Orientation 1 slides the tiles left after a match, and the top row {5,5,4,6} sits in
		// grid[3].
		GameScreen screen = resume(1, new int[][] { { 5, 5, 4, 6 }, { 1, 2, 4, 3 }, { 1, 3, 6, 2 } });
		int[][] grid = screen.level.getGrid();
		int[][] before = copy(grid);
		tapCell(3, 3); // 4, then 6: other types
		tapCell(3, 4);
		tapCell(1, 3); // the other 6: no way with two turns
		tapCell(3, 1);
		// None of the non-matching taps changed the board or the score.
		assertArrayEquals(before, grid);
		assertEquals(0, ScoreManager.getInstance().getScore());

		tapCell(3, 2); // the 5 beside the selected 5
		// Both 5s went, and the 4 and the 6 slid into columns 1 and 2.
		assertArrayEquals(new int[] { 0, 4, 6, 0, 0, 0 }, grid[3]);
		assertEquals(10, ScoreManager.getInstance().getScore());
		Rectangle from = new Rectangle(BoardLayout.cellCenterAt(3, 1)), to = BoardLayout.cellCenterAt(3, 2);
		RotatingSprite light = (RotatingSprite) effects(0).getFirst();
		// The light is centered between the two cells; its height is the gap plus 28, and it is
		// turned -90 for a horizontal link.
		assertEquals((from.x + to.x) / 2, light.getX(), 0.01f);
		assertEquals(from.y, light.getY(), 0.01f);
		assertEquals(to.x - from.x + 28, (Float) field(light, "height"), 0.01f);
		assertEquals(-90, (Float) field(light, "rotation"), 0.01f);
		Object points = effects(1).getFirst();

		// Once the effects are over they go back to their pools, and the light comes back upright.
		device.run(1.5);
		tapCell(1, 1);
		tapCell(2, 1);
		// The vertical pair of 1s is the second match in a row and scores 20, for a total of 30.
		assertEquals(10 + 20, ScoreManager.getInstance().getScore());
		from = new Rectangle(BoardLayout.cellCenterAt(1, 1));
		to = BoardLayout.cellCenterAt(2, 1);
		// The same objects come back, reused from their pools.
		assertSame(light, effects(0).getFirst());
		assertSame(points, effects(1).getFirst());
		assertEquals(from.y + (to.y - from.y) / 2, light.getY(), 0.01f);
		assertEquals(to.y - from.y + 28, (Float) field(light, "height"), 0.01f);
		// A vertical link leaves the light at rotation 0.
		assertEquals(0, (Float) field(light, "rotation"), 0.01f);
		// Sliding left left no move, so the board reshuffled itself.
		assertEquals(8, tiles(grid));
		assertTrue(hasMove(grid));
		assertPackedLeft(grid);
	}

	@Test
	public void theHintPlaysALinkablePairAndUsesACharge() {
		// Orientation 0 leaves the other tiles in place: the hint removes the two 1s at the ends
		// of grid[1], and the 2s stay where they were.
		GameScreen screen = resume(0, new int[][] { { 3, 4, 4, 3 }, { 1, 2, 2, 1 } });
		int[][] grid = screen.level.getGrid();
		device.tap(253, 679);
		device.run(0.3);
		assertArrayEquals(new int[] { 0, 0, 2, 2, 0, 0 }, grid[1]);
		assertEquals(10, ScoreManager.getInstance().getScore());
		// One use leaves no hint, so the second tap changes nothing.
		assertEquals(0, screen.board.getHintCount());

		int[][] before = copy(grid);
		device.tap(253, 679);
		device.run(0.3);
		assertArrayEquals(before, grid);
	}

	@Test
	public void refreshShufflesTheTilesAndUsesACharge() {
		GameScreen screen = resume(0, new int[][] { { 1, 2, 3, 4 }, { 5, 6, 1, 2 }, { 3, 4, 5, 6 } });
		int[][] grid = screen.level.getGrid();
		int[][] before = copy(grid);
		device.tap(433, 679);
		device.run(0.3);
		assertFalse(Arrays.deepEquals(before, grid));
		// The board holds the same multiset of types in a new arrangement.
		assertArrayEquals(sorted(before), sorted(grid));
		assertEquals(0, screen.board.getRefreshCount());

		before = copy(grid);
		device.tap(433, 679);
		device.run(0.3);
		assertArrayEquals(before, grid);
	}

	@Test
	public void theBombClearsATypeSlidesAndThenMakesSureOfAMove() {
		GameScreen screen = resume(1, new int[][] { { 4, 5, 6, 1 }, { 3, 6, 1, 2 }, { 5, 2, 4, 3 } });
		int[][] grid = screen.level.getGrid();
		SoundBank.soundEnabled = true;
		// The sound array is private; entry 8 is wrapped in a proxy that counts play and loop
		// calls and forwards every call to the real sound.
		Sound[] sounds = (Sound[]) field(LinkUpGame.sounds, "sounds");
		int[] starts = new int[1];
		Sound armed = sounds[8];
		sounds[8] = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(proxy, method, args) -> {
					starts[0] += method.getName().equals("play") || method.getName().equals("loop") ? 1 : 0;
					return method.invoke(armed, args);
				});
		device.tap(343, 679);
		device.run(0.2);
		// Arming the bomb started that sound exactly once.
		assertEquals(1, starts[0]);

		// The tapped tile is a 6; both 6s go, leaving 10 of the 12 tiles and no 6 anywhere.
		tapCell(2, 2);
		device.run(0.3);
		assertEquals(0, screen.board.getBombCount());
		assertEquals(10, tiles(grid));
		for (int[] row : grid)
			assertFalse(Arrays.toString(row), Arrays.toString(row).contains("6"));
		// Sliding left leaves no move here; the check after it reshuffles.
		assertTrue(hasMove(grid));
		assertPackedLeft(grid);
	}

	@Test
	public void bonusTilesAddAChargeOrEightSeconds() {
		// The 21 and 22 pairs sit in grid row 2 and the 19 and 20 pairs in the top row, grid row
		// 3; with orientation 0 nothing slides between taps.
		GameScreen screen = resume(0, new int[][] { { 19, 19, 20, 20 }, { 21, 21, 22, 22 }, { 1, 2, 2, 1 } });
		// A matched bonus tile flies to what it refills, over the tiles in its way.
		for (int c = 1; c <= 3; c += 2) {
			tapCell(2, c);
			tapCell(2, c + 1);
			device.run(0.9);
		}
		tapCell(3, 1);
		tapCell(3, 2);
		device.run(0.9);
		int time = screen.progress.getFrame();
		tapCell(3, 3);
		tapCell(3, 4);
		// The 20 pair adds at least 7 frames, and the three other pairs each leave one charge at
		// 2.
		assertTrue(screen.progress.getFrame() >= time + 7);
		assertEquals(2, screen.board.getHintCount());
		assertEquals(2, screen.board.getBombCount());
		assertEquals(2, screen.board.getRefreshCount());
	}

	@Test
	public void theTimerWarnsUnderSixSecondsAndEndsOnTheFailScreenOrTheRankBoard() {
		GameScreen screen = arcadeLevelOne();
		Actor warning = (Actor) field(screen.board, "warnGroup");
		// At 9 frames the warning stays hidden for 1.2 seconds; it shows only once the frame is 6
		// or lower.
		screen.progress.setFrame(9);
		device.run(1.2);
		assertFalse(warning.isVisible());
		until(() -> screen.progress.getFrame() <= 6, 3);
		device.run(0.1);
		assertTrue(warning.isVisible());
		// In arcade mode, running out of time ends in GAME_OVER.
		until(() -> screen.state == GameState.GAME_OVER, 9);

		device.run(2.5);
		device.tap(360, 610); // menu
		device.run(1.5);
		device.tap(240, 630); // endless
		counting(screen);
		screen.progress.setFrame(1);
		// In endless mode, running out of time goes to the leaderboard instead.
		until(() -> screen.state == GameState.GAME_LEADERBOARD, 4);
	}

	@Test
	public void pauseKeepsBoardAndTimeAndOffersContinueReplayAndMenu() {
		GameScreen screen = arcadeLevelOne();
		match(screen);
		int[][] board = copy(screen.level.getGrid());
		device.tap(431, 51);
		// The frame read right after the pause tap has not moved 1.5 seconds later.
		int time = screen.progress.getFrame();
		device.run(1.5);
		assertEquals(GameState.PAUSE, screen.state);
		assertEquals(time, screen.progress.getFrame());
		device.tap(240, 330); // continue
		assertEquals(GameState.GAMEING, screen.state);
		assertArrayEquals(board, screen.level.getGrid());
		// Back toggles between pause and play.
		device.back();
		assertEquals(GameState.PAUSE, screen.state);
		device.back();
		assertEquals(GameState.GAMEING, screen.state);

		device.back();
		device.tap(240, 430); // replay
		device.run(1.2);
		assertEquals(GameState.GAMEING, screen.state);
		// Replay deals a fresh 16-tile board and resets the score.
		assertEquals(16, tiles(screen.level.getGrid()));
		assertEquals(0, ScoreManager.getInstance().getScore());
		device.tap(431, 51);
		device.tap(240, 530); // menu
		assertEquals("MainMenuScreen", device.screen());
	}

	@Test
	public void aClearedLevelShowsStarsFromTheTimeLeftUnlocksTheNextAndOffersRetryAndNext() {
		GameScreen screen = arcadeLevelOne();
		for (int pair = 0; pair < 8; pair++)
			match(screen);
		screen.progress.setFrame(19); // of 55 left when the last pair went: 30% or more, under 40%
		until(() -> screen.state == GameState.GAME_PASS, 3);
		int[] stars = GameSave.getInstance().getLevelData("arcade_star");
		// Level 1 is saved with 2 stars at index 0, index 1 holds 0, and the score goes to index 0
		// of arcade.
		assertEquals(2, stars[0]);
		assertEquals(0, stars[1]);
		assertEquals(ScoreManager.getInstance().getScore(), GameSave.getInstance().getLevelData("arcade")[0]);

		device.run(2.5);
		device.tap(103, 610); // retry
		device.run(1.5);
		assertEquals(GameState.GAMEING, screen.state);
		assertEquals(16, tiles(screen.level.getGrid()));
		for (int pair = 0; pair < 8; pair++)
			match(screen);
		until(() -> screen.state == GameState.GAME_PASS, 3);
		device.run(2.5);
		device.tap(375, 610); // next
		device.run(0.5);
		assertEquals(GameState.GAMEING, screen.state);
		// Next starts level 2.
		assertEquals(2, screen.level.getLevel());

		// Stars: 20%, 30% and 40% of the level's time left; no next level after the last.
		Level level = new Level();
		// With 55 seconds, 20%, 30% and 40% are 11, 16.5 and 22, so 10 earns 0 stars, 11 and 16
		// earn 1, 17 and 21 earn 2, and 22 earns 3; levels 25 to 30 are stored at indices 24 to
		// 29.
		int[] left = { 10, 11, 16, 17, 21, 22 };
		for (int i = 0; i < left.length; i++) {
			level.setLevel(25 + i);
			level.setTime(55);
			screen.winScreen.saveResult("XX", level, 100, left[i]);
		}
		assertArrayEquals(new int[] { 0, 1, 1, 2, 2, 3 }, Arrays.copyOfRange(GameSave.getInstance().getLevelData("arcade_star"), 24, 30));
		assertFalse(((Actor) field(screen.winScreen, "nextButton")).isVisible());
	}

	@Test
	public void aFailedLevelShowsTheScoreAndOffersRetryAndMenu() {
		GameScreen screen = arcadeLevelOne();
		match(screen);
		screen.progress.setFrame(1);
		until(() -> screen.state == GameState.GAME_OVER, 4);
		// The fail screen's stage taking input shows that the screen is up and can be tapped.
		until(() -> Gdx.input.getInputProcessor() == screen.failScreen.stage, 4);
		// The one matched pair scored 10, which the fail screen's label holds.
		assertEquals(10, field(field(screen.failScreen, "scoreLabel"), "value"));

		device.tap(115, 610); // retry
		device.run(1.5);
		assertEquals(GameState.GAMEING, screen.state);
		assertEquals(16, tiles(screen.level.getGrid()));
		assertEquals(0, ScoreManager.getInstance().getScore());
		counting(screen);
		screen.progress.setFrame(1);
		until(() -> Gdx.input.getInputProcessor() == screen.failScreen.stage, 6);
		device.tap(360, 610); // menu
		assertEquals("MainMenuScreen", device.screen());
	}

	@Test
	public void theRankBoardSortsTheNewScoreIntoTheTopThreeAndRetryStartsANewRun() {
		// Seeds a saved challenge list of seven values: 30, 20, 5, 0 and three -1s.
		org.robolectric.RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.easygame.classiclink.linkup1", Context.MODE_PRIVATE).edit()
				.putString("challenge", "30,20,5,0,-1,-1,-1,").commit();
		GameScreen screen = start();
		device.tap(240, 530); // challenge
		device.run(2.5);
		match(screen);
		screen.progress.setFrame(1);
		until(() -> Gdx.input.getInputProcessor() == screen.rankScreen.stage, 8);
		assertEquals(GameState.GAME_LEADERBOARD, screen.state);
		// One pair scores 10, which is sorted in between 20 and 5.
		assertArrayEquals(new int[] { 30, 20, 10, 5 }, Arrays.copyOf(GameSave.getInstance().getLevelData("challenge"), 4));
		CounterLabel[] rows = (CounterLabel[]) field(screen.rankScreen, "rankLabels");
		for (int i = 0; i < 4; i++)
			assertEquals(new int[] { 30, 20, 10, 5 }[i], rows[i].getTarget());
		// Row 2 sits above row 3, because a higher y is higher on the screen.
		assertTrue(rows[2].getY() > rows[3].getY());

		device.run(1.2);
		device.tap(103, 630); // retry
		device.run(1.5);
		assertEquals(GameState.GAMEING, screen.state);
		assertEquals(1, screen.level.getLevel());
		assertEquals(0, ScoreManager.getInstance().getScore());
	}

	@Test
	public void aShakeReshufflesForFreeAndVibratesOnlyDuringPlay() {
		GameScreen screen = resume(0, new int[][] { { 1, 2, 3, 4 }, { 5, 6, 1, 2 }, { 3, 4, 5, 6 } });
		int[][] grid = screen.level.getGrid();
		int[][] before = copy(grid);
		device.shake();
		assertFalse(Arrays.deepEquals(before, grid));
		assertArrayEquals(sorted(before), sorted(grid));
		// The shake does not spend a refresh charge, and the vibrator runs for 100 ms.
		assertEquals(1, screen.board.getRefreshCount());
		ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) device.activity().getSystemService(Context.VIBRATOR_SERVICE));
		assertEquals(100, vibrator.getMilliseconds());

		device.run(1);
		device.tap(431, 51); // pause
		// Clearing the recorded vibration means the check below sees only the shake made during
		// pause.
		ShadowVibrator.reset();
		before = copy(grid);
		device.shake();
		assertArrayEquals(before, grid);
		assertEquals(0, vibrator.getMilliseconds());
	}

	@Test
	public void comboPopUpsAreGoodAtFourAndSixPerfectAtEightAwesomeAtTwelve() {
		GameScreen screen = start();
		device.tap(240, 630); // endless: 36 tiles
		device.run(1.5);
		ScoreManager score = ScoreManager.getInstance();
		String popUps = "";
		// Thirteen matches; the endless board's 36 tiles allow 18.
		for (int combo = 0; combo <= 12; combo++) {
			int good = score.getGoodCount(), perfect = score.getPerfectCount(), awesome = score.getAwesomeCount();
			match(screen);
			// The combo count equals the number of earlier matches in the chain, so it is 0 for
			// the first match.
			assertEquals(combo, screen.board.getComboCount());
			// Each pop-up counter that grew appends its name and the combo to the record.
			popUps += score.getGoodCount() > good ? " good " + combo : "";
			popUps += score.getPerfectCount() > perfect ? " perfect " + combo : "";
			popUps += score.getAwesomeCount() > awesome ? " awesome " + combo : "";
		}
		assertEquals(" good 4 good 6 perfect 8 awesome 12", popUps);
		int shown = 0;
		for (Actor actor : screen.board.getActors())
			shown += actor instanceof NonHittableImage ? 1 : 0;
		// At least one pop-up image is on the board.
		assertTrue(shown > 0);
	}

	@Test
	public void aSavedRunComesBackWithItsBoardScoreTimeAndCharges() {
		GameScreen screen = start();
		device.tap(240, 630); // endless
		device.run(2.5);
		match(screen);
		device.run(1);
		ArrayList<GridPosition> path = new ArrayList<GridPosition>();
		GridPosition a = new GridPosition(), b = new GridPosition();
		BoardUtils.findFirstPair(screen.level.getGrid(), path, a, b);
		assertFalse(path.isEmpty());
		tapCell(a.row, a.column); // still selected when the run is saved
		device.tap(431, 51); // the pause saves the run
		int[][] board = copy(screen.level.getGrid());
		int score = ScoreManager.getInstance().getScore(), time = screen.progress.getFrame();
		int hints = screen.board.getHintCount(), bombs = screen.board.getBombCount();
		device.tap(240, 530); // menu
		device.run(1.5);
		device.tap(240, 630); // endless, then continue
		device.run(2);
		device.tap(240, 465);
		until(() -> "GameScreen".equals(device.screen()), 3);
		device.run(0.2);
		assertNotEquals(0, score);
		assertEquals(score, ScoreManager.getInstance().getScore());
		assertArrayEquals(board, screen.level.getGrid());
		// The saved frame comes back as the level's remaining time.
		assertEquals(time, screen.level.getTimeLast());
		assertEquals(1, screen.level.getLevel());
		assertEquals(hints, screen.board.getHintCount());
		assertEquals(bombs, screen.board.getBombCount());

		// The tile selected before went with its level: a tap on its pair only selects.
		device.run(1.2);
		tapCell(b.row, b.column);
		// Neither the board nor the score changed.
		assertArrayEquals(board, screen.level.getGrid());
		assertEquals(score, ScoreManager.getInstance().getScore());
	}
}
