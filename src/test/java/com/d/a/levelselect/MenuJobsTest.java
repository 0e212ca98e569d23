/*
 * Drives the game as a player would, through a Device that simulates the phone. Each test starts
 * MainActivity, taps screen pixels, presses back and runs frames of real time. It then inspects
 * the live libGDX screen, the shared GameSave singleton and the profile's preferences. The helpers
 * all go through the device field, so start must come first in every test. Tests that restart call
 * finish on the activity and then start again, after resetting in-memory values, so any value they
 * check afterwards was read back from preferences.
 */
package com.d.a.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Rectangle;
import com.calritix.classiclink.MainActivity;
import com.calritix.device.Device;
import com.d.a.board.BoardLayout;
import com.d.a.board.GridPosition;
import com.game.effects.BoardUtils;
import com.game.effects.GameState;
import com.game.effects.LinkUpGame;
import com.game.engine.core.common.GameSave;
import com.game.engine.core.common.SoundBank;
import com.torlato.board.Level;
import com.torlato.board.LevelManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu jobs as a player runs them on the device: the main menu's modes, the new/continue/back
 * panel of a saved run, the toggles, the level select and the back key. Taps
 * are screen pixels: arcade 240,330, classic 240,430, challenge 240,530, endless 240,630; new
 * 240,365, continue 240,465, back 240,565; a level select's first cells 163,246 and 285,246 and its
 * back 240,675; the pause overlay's menu 240,530; the win screen's menu 241,610.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	/**
	 * Set by start; tap, clear, game and the other helpers all read it.
	 */
	private Device device;

	private void start() {
		device = Device.start(MainActivity.class);
		// Three seconds of frames, sleeping in real time, let the first screen settle before any
		// tap.
		device.run(3);
	}

	/**
	 * GameSave and SoundBank keep static state across tests in the same JVM, so a test that turned
	 * sound off would otherwise leave it off for the next one.
	 */
	@After
	public void soundAndMusicOnAgain() {
		// the shared GameSave's values are the defaults a later test's empty preferences give
		GameSave.getInstance().soundEnabled = GameSave.getInstance().musicEnabled = true;
		SoundBank.soundEnabled = SoundBank.musicEnabled = true;
	}

	private LinkUpGame game() {
		// The activity is an AndroidApplication whose ApplicationListener is the LinkUpGame; the
		// casts fail if it is anything else.
		return (LinkUpGame) ((AndroidApplication) device.activity()).getApplicationListener();
	}

	private GameScreen playing() {
		// Only valid while a GameScreen is current; on a menu or level select the cast throws
		// ClassCastException.
		return (GameScreen) game().getScreen();
	}

	private void tap(float x, float y, double wait) {
		device.tap(x, y);
		// Device.tap already runs about 0.15 s for its down and up, so wait is extra time for
		// transitions to finish.
		device.run(wait);
	}

	/** Matches pair after pair by tapping both tiles, as a player does, until the level is done. */
	private void clear(GameScreen screen) {
		device.run(1.3); // the board takes input 1.1 s after it is laid out
		ArrayList<GridPosition> path = new ArrayList<GridPosition>();
		GridPosition a = new GridPosition(), b = new GridPosition();
		// The 60-round cap turns a board that never clears into a failed assertion rather than an
		// endless loop.
		for (int i = 0; i < 60 && !screen.level.isDone(); i++) {
			screen.board.updateHintPath(true); // a dealt board with no move is reshuffled as after a match
			// Fills a and b with the cells of the first pair that BoardUtils can link, reusing
			// path as scratch.
			BoardUtils.findFirstPair(screen.level.getGrid(), path, a, b);
			tapCell(a);
			tapCell(b);
			// Gives the match's removal time to finish before the next pair is searched on the
			// updated grid.
			device.run(0.3);
		}
		assertTrue(screen.level.isDone());
	}

	private void tapCell(GridPosition cell) {
		Rectangle centre = BoardLayout.cellCenterAt(cell.row, cell.column);
		// The cell centre uses a bottom-left origin, while Device.tap takes top-left pixels, so y
		// is flipped: a centre at y 554 is tapped at 800 - 554 = 246.
		device.tap(centre.x, Device.HEIGHT - centre.y);
	}

	private Level fromFile(String file, int id) {
		// Loads the level from the same asset file the mode uses, so the test can compare it with
		// the level the game actually loaded.
		return LevelManager.loadLevel(Gdx.files.internal(file), String.valueOf(id));
	}

	private Preferences prefs() {
		// These are the preferences named after GameSave's current profile, the ones the game
		// writes its flags to.
		return Gdx.app.getPreferences(GameSave.getInstance().getProfile());
	}

	@Test
	public void arcadeAndClassicOpenTheirLevelSelectAtLevelOne() {
		start();
		tap(240, 330, 1.5);
		LevelSelectScreen arcade = (LevelSelectScreen) game().getScreen();
		// One dot per page: arcade has 2 pages here, and classic below has 3.
		assertEquals(2, arcade.dotImages.size());
		tap(285, 246, 0.5); // level 2 is locked
		assertEquals("LevelSelectScreen", device.screen());
		tap(163, 246, 1);
		Level level = playing().level, file = fromFile("data/lev.xml", 1);
		assertEquals("XX", playing().mode);
		assertEquals(1, level.getLevel());
		assertEquals(file.getTime(), level.getTime());
		assertEquals(file.getRows(), level.getRows());

		device.back(); // pauses
		tap(240, 530, 2); // the pause overlay's menu
		tap(240, 430, 1.5);
		LevelSelectScreen classic = (LevelSelectScreen) game().getScreen();
		assertEquals(3, classic.dotImages.size());
		tap(163, 246, 1);
		level = playing().level;
		file = fromFile("data/classic.xml", 1);
		assertEquals("JD", playing().mode);
		assertEquals(1, level.getLevel());
		assertEquals(file.getTime(), level.getTime()); // 60 s, where lev.xml's level 1 has 55
	}

	@Test
	public void challengeChainsThirtySecondLevelsCarryingTimeAndCharges() {
		start();
		tap(240, 530, 1.5);
		GameScreen screen = playing();
		// Challenge goes straight to a GameScreen with no level select in between.
		assertEquals("CH", screen.mode);
		Level first = screen.level;
		assertEquals(30, first.getTime());
		clear(screen);
		device.run(1.5); // the effects end first
		Level second = screen.level;
		assertEquals(2, second.getLevel());
		assertEquals(fromFile("data/classic.xml", 2).getCols(), second.getCols());
		// The time left carries over to the next level unchanged.
		assertEquals(first.getTimeLast(), second.getTimeLast());
		// Each unused find and bomb charge carries over, plus one new one: with 2 finds left,
		// level 2's setting is 3.
		assertEquals(1 + first.getFindCount(), second.getFindSetting());
		assertEquals(1 + first.getBombCount(), second.getBombSetting());

		screen.progress.setFrame(1); // the clock about to run out
		device.run(3);
		assertEquals(GameState.GAME_LEADERBOARD, screen.state);
		// The challenge's finish flag is stored in the profile preferences, not only in memory.
		assertTrue(prefs().getBoolean("CH-finish", false));
		assertTrue(GameSave.getInstance().getLevelMax("challenge") > 0);
	}

	@Test
	public void endlessChainsThroughEndlessXml() {
		start();
		tap(240, 630, 1.5);
		GameScreen screen = playing();
		assertEquals("END", screen.mode);
		Level first = screen.level;
		assertEquals(fromFile("data/endless.xml", 1).getTime(), first.getTime());
		clear(screen);
		device.run(1.5);
		Level second = screen.level;
		assertEquals(2, second.getLevel());
		assertEquals(fromFile("data/endless.xml", 2).getTime(), second.getTime());
		assertEquals(1 + first.getRefreshCount(), second.getRefreshSetting());

		// Waits at most 50 × 0.1 s = 5 s for the progress frame to reach the level's time.
		for (int i = 0; i < 50 && screen.progress.getFrame() < second.getTime(); i++)
			device.run(0.1); // the clock fills up first
		device.run(0.1);
		screen.progress.setFrame(1);
		device.run(3);
		assertEquals(GameState.GAME_LEADERBOARD, screen.state);
		assertTrue(GameSave.getInstance().getLevelMax("endless") > 0);
	}

	@Test
	public void aSavedRunOffersNewContinueAndBack() {
		start();
		tap(240, 530, 2); // challenge
		GameScreen screen = playing();
		device.back(); // the pause saves the run
		// Copies the board right after the pause that saved it, to compare with the board restored
		// by continue.
		int[][] saved = BoardJobsTest.copy(screen.level.getGrid());
		tap(240, 530, 2);
		assertEquals("MainMenuScreen", device.screen());
		MainMenuScreen menu = (MainMenuScreen) game().getScreen();

		tap(240, 530, 1.5); // challenge, with a run saved
		// The continue button slides to x 150; back returns arcade to 150 and moves continue to
		// 680, off the 480-pixel-wide screen.
		assertEquals(150, menu.continueButton.getX(), 0);
		tap(240, 565, 1.5); // back
		assertEquals(150, menu.arcadeButton.getX(), 0);
		assertEquals(680, menu.continueButton.getX(), 0);

		tap(240, 530, 1.5);
		tap(240, 465, 1.5); // continue
		assertEquals(GameState.GAMEING, screen.state);
		assertEquals(game().getScreen(), screen);
		// The loops skip the empty border row and column; saved cells below zero are expected back
		// as 0.
		for (int r = 1; r < saved.length - 1; r++)
			for (int c = 1; c < saved[0].length - 1; c++)
				assertEquals(Math.max(saved[r][c], 0), screen.level.getGrid()[r][c]);

		device.back();
		tap(240, 530, 2);
		tap(240, 530, 1.5);
		tap(240, 365, 0.5); // new asks first
		assertEquals("MainMenuScreen | dialog: Start a new challenge game from level 1 instead of your saved game?",
				device.status());
		device.views();
		// click numbers views from the list that the preceding views() call built, so views must
		// run first.
		device.click(1); // Retry
		device.run(0.5);
		assertEquals("GameScreen", device.screen());
		assertEquals(GameState.GAMEING, screen.state);
		assertEquals(1, screen.level.getLevel());
		// A fresh challenge starts again with its full 30 s.
		assertEquals(30, screen.level.getTimeLast());
	}

	@Test
	public void soundAndMusicTogglesAreRememberedAfterARestart() throws Exception {
		GameSave.getInstance().soundEnabled = GameSave.getInstance().musicEnabled = true;
		start();
		// The musics array is private in SoundBank, so reflection is needed to reach the first
		// track and check whether it plays.
		java.lang.reflect.Field musics = SoundBank.class.getDeclaredField("musics");
		musics.setAccessible(true);
		com.badlogic.gdx.audio.Music music = ((com.badlogic.gdx.audio.Music[]) musics.get(LinkUpGame.sounds))[0];
		assertTrue(music.isPlaying());
		// The top-bar sound toggle; the music toggle follows at 434,55, and the asserts confirm
		// both are now off.
		tap(364, 55, 0.3);
		tap(434, 55, 0.3);
		assertFalse(SoundBank.soundEnabled);
		assertFalse(music.isPlaying());

		device.activity().finish();
		// Resetting the flags in memory means only the saved preferences can turn them off again
		// after the restart.
		GameSave.getInstance().soundEnabled = GameSave.getInstance().musicEnabled = true; // read again
		start();
		MainMenuScreen menu = (MainMenuScreen) game().getScreen();
		assertTrue(menu.soundButton.isDisabled());
		assertTrue(menu.musicButton.isDisabled());
		assertFalse(SoundBank.soundEnabled);
		assertFalse(SoundBank.musicEnabled);
		tap(434, 55, 0.3);
		music = ((com.badlogic.gdx.audio.Music[]) musics.get(LinkUpGame.sounds))[0];
		assertTrue(music.isPlaying());
	}

	private float dotX(LevelSelectScreen select, int page) {
		// The marker sits 2 pixels left of the dot of the page it marks.
		return ((com.badlogic.gdx.scenes.scene2d.ui.Image) select.dotImages.get(page)).getX() - 2;
	}

	@Test
	public void levelSelectPagesGoesBackAndAZeroStarWinUnlocksTheNext() {
		start();
		tap(240, 430, 1.5); // classic: 3 pages
		LevelSelectScreen select = (LevelSelectScreen) game().getScreen();
		// A 440-pixel leftward swipe turns forward one page; two of them reach page 3 of classic.
		device.drag(470, 400, 30, 400);
		device.run(0.5);
		device.drag(470, 400, 30, 400); // to the last page
		device.run(1);
		assertEquals(dotX(select, 2), select.selectionMarker.getX(), 0);
		device.drag(30, 400, 470, 400);
		device.run(1);
		assertEquals(dotX(select, 1), select.selectionMarker.getX(), 0);
		tap(240, 675, 1.5); // back
		assertEquals("MainMenuScreen", device.screen());

		tap(240, 330, 1.5);
		tap(163, 246, 1);
		GameScreen screen = playing();
		clear(screen);
		screen.progress.setFrame(5); // cleared with under a fifth of the 55 s left: no star
		device.run(3);
		assertEquals(GameState.GAME_PASS, screen.state);
		assertEquals(0, GameSave.getInstance().getLevelData("arcade_star")[0]);
		// Up to 40 taps about 0.35 s apart keep trying until the menu button appears and leaves
		// the win screen.
		for (int i = 0; i < 40 && game().getScreen() == screen; i++)
			tap(241, 610, 0.2); // the menu, once the score has counted up and the buttons are in
		device.run(1.5);
		tap(240, 330, 1.5);
		tap(285, 246, 1);
		assertEquals("GameScreen", device.screen());
		assertEquals(2, playing().level.getLevel());
	}

	@Test
	public void backKeyLeavesALevelSelectAndPausesAGame() {
		start();
		tap(240, 430, 1.5);
		device.back();
		assertEquals("MainMenuScreen", device.screen());
		device.run(1.5);
		tap(240, 430, 1.5);
		tap(163, 246, 1.5);
		GameScreen screen = playing();
		device.back();
		assertEquals(GameState.PAUSE, screen.state);
		device.back();
		assertEquals(GameState.GAMEING, screen.state);
	}

	@Test
	public void scoresStarsAndUnlocksSurviveARestart() {
		start();
		tap(240, 330, 1.5);
		tap(163, 246, 1);
		clear(playing());
		device.run(3);
		int score = GameSave.getInstance().getLevelData("arcade")[0];
		int stars = GameSave.getInstance().getLevelData("arcade_star")[0];
		assertTrue(score > 0);
		assertEquals(3, stars);

		device.activity().finish();
		// Zeroing the in-memory score proves that the value after the restart comes from storage.
		GameSave.getInstance().getLevelData("arcade")[0] = 0; // what comes back is read again
		start();
		assertEquals(score, GameSave.getInstance().getLevelData("arcade")[0]);
		assertEquals(stars, GameSave.getInstance().getLevelData("arcade_star")[0]);
		tap(240, 330, 1.5);
		tap(285, 246, 1);
		assertEquals(2, playing().level.getLevel());
	}
}
