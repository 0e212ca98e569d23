/*
 * libGDX game entry that, in create, builds asset loaders and a sound bank, shows a splash screen
 * that loads them, and reads saved progress for each mode. When loading ends, LoadedListener fills
 * in the screen fields and switches to the main menu; only after that can the other methods be
 * called. The remaining methods route between screens and start or resume levels on the game
 * screen by setting its mode, then resetting or resuming, then starting. Records come from
 * GameSave: summed level data for arcade and classic, maxima for challenge and endless.
 */
package com.game.effects;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.d.a.levelselect.FailScreen;
import com.d.a.levelselect.GameScreen;
import com.d.a.levelselect.LevelSelectScreen;
import com.d.a.levelselect.MainMenuScreen;
import com.d.a.levelselect.PauseScreen;
import com.d.a.levelselect.RankScreen;
import com.d.a.levelselect.SplashScreen;
import com.d.a.levelselect.WinScreen;
import com.torlato.board.Level;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.Callback;
import com.game.engine.core.common.GameSave;
import com.game.engine.core.common.SoundBank;

/**
 * Screen fields stay null until LoadedListener.onFinish runs, so methods that use them need
 * loading to have finished.
 */
public final class LinkUpGame extends Game {

	GameScreen gameScreen;
	MainMenuScreen startScreen;
	PauseScreen pauseScreen;
	FailScreen failScreen;
	WinScreen winScreen;
	RankScreen rankScreen;
	LevelSelectScreen arcadeStarScreen;
	LevelSelectScreen classicStarScreen;

	AssetLoader assets;
	private SplashScreen splashScreen;

	private boolean started = false;
	/**
	 * Static so LoadedListener and other code can reach the sound bank without a game reference.
	 */
	public static SoundBank sounds;
	public static boolean moreGamesDisabled = false;
	private AssetLoader splashAssets;
	/**
	 * Static, so it holds the callback given to the most recently built instance.
	 */
	public static Callback callback = null;
	private String appPackage = "com.easygame.classiclink.linkup1";

	public LinkUpGame(Callback callBack) {
		super();
		callback = callBack;
	}

	/**
	 * Always begins at level 1 after a reset; startModeByCode is its only caller here.
	 */
	private void startLevel(String mode) {
		gameScreen.setMode(mode);
		gameScreen.resetGame();
		gameScreen.startLevel(1);
	}

	public static int getArcadeRecord() {
		return GameSave.getInstance().getLevelSum("arcade");
	}

	public static int getClassicRecord() {
		return GameSave.getInstance().getLevelSum("classic");
	}

	public static int getChallengeRecord() {
		return GameSave.getInstance().getLevelMax("challenge");
	}

	public static int getEndlessRecord() {
		return GameSave.getInstance().getLevelMax("endless");
	}

	@Override
	public final void create() {
		// All three loaders go to the splash screen, which loads them; it also draws with
		// splashAssets, so that set is added first.
		assets = new AssetLoader("data/res.cfg");
		sounds = new SoundBank("data/ogg/ogg.cfg");
		splashAssets = new AssetLoader("data/s.cfg");
		splashScreen = new SplashScreen(new LoadedListener(this));
		splashScreen.addLoadable(splashAssets);
		splashScreen.addLoadable(assets);
		splashScreen.addLoadable(sounds);
		splashScreen.setAssets(splashAssets);
		setScreen(splashScreen);

		GameSave.getInstance().load(appPackage);

		// Each star table uses the same level count as its mode.
		GameSave.getInstance().loadLevelData("arcade", 46);
		GameSave.getInstance().loadLevelData("arcade_star", 46);
		GameSave.getInstance().loadLevelData("classic", 91);
		GameSave.getInstance().loadLevelData("classic_star", 91);
		GameSave.getInstance().loadLevelData("challenge", 7);
		GameSave.getInstance().loadLevelData("endless", 7);
	}

	/**
	 * Only the codes "XX" and "JD" open a screen; any other code does nothing.
	 */
	public void showStarScreen(String mode) {
		if (mode.equals("XX")) {
			this.arcadeStarScreen.setLevelInfo(mode, "arcade_star");
			setScreen(this.arcadeStarScreen);
		} else if (mode.equals("JD")) {
			this.classicStarScreen.setLevelInfo(mode, "classic_star");
			setScreen(this.classicStarScreen);
		}

	}

	/**
	 * Prepares the level but does not switch screens; the caller must show the game screen.
	 */
	public void startLevelAt(String mode, int index) {
		gameScreen.setMode(mode);
		gameScreen.resetGame();
		gameScreen.startLevel(index);
	}

	@Override
	public final void resize(int width, int height) {

	}

	@Override
	public final void render() {
		// clear screen with black color
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// getScreen is non-null here because create already set the splash screen.
		getScreen().render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {

	}

	@Override
	public final void dispose() {
	}

	/**
	 * The game screen's hide() is its pause toggle, so a screen that is already current is only
	 * shown again, not hidden first.
	 */
	@Override
	public void setScreen(Screen screen) {
		if (screen == getScreen()) {
			screen.show();
			return;
		}
		super.setScreen(screen);
	}

	/**
	 * Only "END" and "CH" start a level; other codes are ignored.
	 */
	public void startModeByCode(String mode) {
		if (mode.equals("END"))
			startLevel("END");
		if (mode.equals("CH"))
			startLevel("CH");
	}

	/**
	 * On the game screen, hide() toggles pause; a level select screen goes back to the main menu;
	 * any other screen is left alone.
	 */
	public void refreshScreen() {
		Screen screen = getScreen();
		if (screen instanceof GameScreen)
			screen.hide();
		else if (screen instanceof LevelSelectScreen)
			setScreen(this.startScreen);
	}

	public boolean isStartScreenShown() {
		Screen screen = getScreen();
		return screen instanceof MainMenuScreen;
	}

	public void showStartScreen() {
		setScreen(this.startScreen);
	}

	/**
	 * Resumes a given Level rather than resetting, then makes the game screen current.
	 */
	public void setupLevel(String mode, Level level) {
		gameScreen.setMode(mode);
		gameScreen.resumeLevel(level);
		setScreen(gameScreen);
	}

	/**
	 * Returns false unless the game screen is current.
	 */
	public boolean reshuffleOnShake() {
		Screen screen = getScreen();
		if (screen instanceof GameScreen) {
			return gameScreen.reshuffleOnShake();
		}
		return false;
	}
}
