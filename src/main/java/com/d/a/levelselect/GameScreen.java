/*
 * Runs one play session on the tile board. startLevel or resumeLevel loads a Level into the board
 * and the time and combo bars. While state is GAMEING, render advances the board and the bars each
 * frame. The package's listeners and runnables read and write this class's package-private fields
 * directly and switch state to PAUSE, GAME_WAIT, GAME_OVER, GAME_PASS or GAME_LEADERBOARD; render
 * then draws the matching overlay on top of the board. setMode must run before startLevel, because
 * startLevel dereferences mode.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.game.engine.core.common.Alignment;
import com.game.engine.core.common.AnimationState;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.DigitDisplay;
import com.game.engine.core.common.ElementAnimator;
import com.game.engine.core.common.GameView;
import com.game.engine.core.common.ProgressAnimator;
import com.game.effects.GameState;
import com.game.effects.LinkUpGame;
import com.game.effects.ScoreManager;
import com.torlato.board.Level;
import com.torlato.board.LevelManager;

public final class GameScreen implements com.badlogic.gdx.Screen
{
	PauseScreen pauseScreen;
	FailScreen failScreen;
	WinScreen winScreen;
	RankScreen rankScreen;
	/**
	 * GAMEING is the only state in which render advances the board and bars. Every other state
	 * freezes them and chooses which overlay render draws last.
	 */
	GameState state;

	private LinkUpGame game;

	ProgressAnimator progress;

	ProgressAnimator comboProgress;

	DigitDisplay scoreDisplay;

	private DigitDisplay levelDisplay;

	/**
	 * Chooses the level file and rules in startLevel and keys saved progress; null until setMode
	 * is called.
	 */
	String mode;

	DigitDisplay comboDisplay;

	/**
	 * Null between runs. retry, resetGame and clearLevel set it to null so the next startLevel has
	 * no old level to carry counts or save progress from.
	 */
	Level level;
	private AssetLoader assets;

	com.torlato.board.GameScreen board;

	private com.badlogic.gdx.scenes.scene2d.ui.Image background;

	private float timer = 0.0f;

	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;

	public GameScreen(LinkUpGame game, AssetLoader assets, PauseScreen pauseScreen,
		FailScreen failScreen, WinScreen winScreen, RankScreen rankScreen)
	{
		this.game = game;
		state = GameState.GAMEING;
		this.pauseScreen = pauseScreen;
		this.failScreen = failScreen;
		this.winScreen = winScreen;
		this.rankScreen = rankScreen;
		this.assets = assets;

		board = new com.torlato.board.GameScreen(this.assets);

		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		// The background batch uses the shared camera's combined matrix, so its coordinates match
		// the ones used for the board.
		batch.setProjectionMatrix(GameView.getInstance().getCamera().combined);
		// layout stage
		background =
			new com.badlogic.gdx.scenes.scene2d.ui.Image(this.assets.createSprite("sprite", "GameBack"));
		background.setPosition(0, 0);

		board.setListener(new GameBoardListener(this));

		progress =
			new ProgressAnimator(this.assets.createSprite("Game",
				"progress1"), this.assets.createSprite("Game", "progress2"));
		// Starts as a 100-frame time bar with 6 thresholds; beginLevel and resumeLevel replace the
		// frame count with the level's time. ProgressListener turns its threshold, increase and
		// finish events into warnings and game over.
		progress.layout(100, 660, 4f, 5f, 0, 0);
		progress.setMaxFrames(100);
		progress.start();
		progress.setThresholds(6);
		progress.setState(AnimationState.BEGIN);
		// 设置进度动画的回调
		progress.setListener(new ProgressListener(this));

		comboProgress =
			new ProgressAnimator(this.assets.createSprite("Game",
				"combop1"), this.assets.createSprite("Game", "combop2"));

		comboProgress.layout(105, 105, 5f, 3f, 0, 0);
		// GameBoardListener.onTilesCleared sets this same 120-frame limit again on every board change.
		comboProgress.setMaxFrames(120);
		comboProgress.setFrameTime(1f / 60f);
		comboProgress.start();
		comboProgress.reset();
		comboProgress.setState(AnimationState.BEGIN);
		// 设置combo进度动画的回调
		comboProgress.setListener(new ComboListener(this));

		// 分数动画
		scoreDisplay = this.assets.getSpriteFont("TimeScore");
		scoreDisplay.setPosition(232, 755);
		scoreDisplay.setAlignment(Alignment.CENTER);

		// 在途中显示关卡
		levelDisplay = this.assets.getSpriteFont("LevelScore");
		levelDisplay.setPosition(10, 750);
		levelDisplay.setAlignment(Alignment.LEFT);
		levelDisplay.setPrefix(this.assets.createSprite("Game", "level"),
			Alignment.LEFT);
		// combo分数动画
		comboDisplay = this.assets.getSpriteFont("ComboScore");
		comboDisplay.setPosition(156, 113);
		comboDisplay.setAlignment(Alignment.CENTER);
		// The combo display shows 0 until a board change or ComboListener sets it.
		comboDisplay.setValue(0, false);

	}

	/**
	 * 启动关卡
	 */
	private void beginLevel()
	{
		// The level's time becomes the bar's frame count.
		progress.setMaxFrames(level.getTime());
		// Levels with hints enabled, which startLevel sets for "CH", resume the bar at
		// getTimeLast. A fresh "CH" level has time and timeLast of 30, so its bar starts at frame
		// 30 of 30. Other levels start in ANIMATION at frame 0.
		if (level.isHintsEnabled())
		{
			progress.setState(AnimationState.BEGIN);
			progress.setFrame(level.getTimeLast());
		}
		else
		{
			progress.setState(AnimationState.ANIMATION);
			progress.setFrame(0);
		}
		progress.setThresholds(6);
		comboProgress.reset();
		board.loadLevel(level, true);
		// Score resets here only for levels without the timer. startLevel enables the timer for
		// "END" and "CH", so their score runs on across chained levels.
		if (!level.isTimerEnabled())
		{
			ScoreManager.getInstance().reset();
			scoreDisplay.setValue(0, false);
		}
		LinkUpGame.sounds.play(2);
	}

	/**
	 * @see com.badlogic.gdx.Screen#show()
	 * 
	 *      <p>
	 *      Gives the board the input focus.
	 *      </p>
	 * 
	 */
	public void show()
	{
		// Also called from hide() on resume to hand input back to the board.
		Gdx.input.setInputProcessor(board);
		LinkUpGame.callback.onCancel();
	}

	/**
	 * 
	 * @see com.badlogic.gdx.Screen#render(float)
	 * 
	 *      <p>
	 *      Render the game screen every frame.
	 *      </p>
	 */
	public void render(float delta)
	{
		// Board and bars advance only while playing. The animator update, the drawing and the
		// overlay below run in every state.
		if (state == GameState.GAMEING)
		{
			board.act(delta);
			// level cleared: wait until all animations are idle
			if (level != null && level.isDone())
			{
				if (ElementAnimator.allIdle())
				{
					// For flagged levels, the board's hint, refresh and bomb counts and the bar
					// frame are stored on the level before the next level starts. startLevel then
					// reads them back from the old level for "END" and "CH".
					if (level.isFinished())
					{
						level.setFindCount(board.getHintCount());
						level.setRefreshCount(board.getRefreshCount());
						level.setBombCount(board.getBombCount());
						level.setTimeLast(progress.getFrame());
						if (level != null) startLevel(level.getLevel() + 1);
					}
					else
					{
						// wait 1 second before showing the pass screen
						state = GameState.GAME_WAIT;
						// Input is dropped and state becomes GAME_WAIT. The switch below keeps
						// acting the board in that state, so the 1-second delay and PassRunnable
						// can run.
						Gdx.input.setInputProcessor(null);
						board.onBombCancel();
						LinkUpGame.sounds.play(9);
						board.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1f),
							com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new PassRunnable(this))));
					}
				}
			}
			else
			{
				// The bars stop once the level is done, so clearing a level freezes its time.
				progress.update(delta);
				comboProgress.update(delta);
			}
			scoreDisplay.applyValue();
		}
		ElementAnimator.update(delta);
		// rendering
		batch.begin();
		background.draw(batch, 1f);
		batch.end();
		// Bars and digit displays are drawn in the board's batch before board.draw(), so tiles
		// cover them. The animations are drawn afterwards, on top of the tiles.
		board.getBatch().begin();
		progress.draw(board.getBatch());
		comboProgress.draw(board.getBatch());
		scoreDisplay.draw(board.getBatch());
		levelDisplay.draw(board.getBatch());
		comboDisplay.draw(board.getBatch());
		board.getBatch().end();
		board.draw();
		board.getBatch().begin();
		ElementAnimator.drawAll(board.getBatch());
		board.getBatch().end();
		// The overlay for the current state is drawn last, over the whole scene. GAME_WAIT acts
		// the board here because the GAMEING branch above is skipped.
		switch (state)
		{
			case PAUSE:
				pauseScreen.render(delta);
				break;
			case GAME_OVER:
				failScreen.render(delta);
				break;
			case GAME_PASS:
				winScreen.render(delta);
				break;
			case GAME_WAIT:
				board.act(delta);
				break;
			case GAME_LEADERBOARD:
				rankScreen.render(delta);
			default:
				break;
		}
	}

	/**
	 * Start or restart a level of the current mode.
	 * 
	 * @param level
	 *            the level to start
	 */
	public void startLevel(final int level)
	{
		LevelManager.getInstance();
		String mode = this.mode;
		// The previous level, if any, is kept so "END" and "CH" can save its progress and carry
		// its leftover counts forward.
		Level old = this.level;
		Level lev;
		// An unknown mode leaves lev null, and the call then changes nothing. The same is true if
		// loadLevel returns null for "XX" or "JD".
		if (mode.equals("XX"))
		{
			lev = LevelManager.loadLevel(Gdx.files.internal("data/lev.xml"), String.valueOf(level));
			if (lev != null)
			{
				lev.randomizeBonusTiles();
				lev.setLevel(level);
			}
		}
		else if (mode.equals("JD"))
		{
			lev = LevelManager.loadLevel(Gdx.files.internal("data/classic.xml"), String.valueOf(level));
			if (lev != null)
			{
				lev.setRandomBonusTile();
				lev.setLevel(level);
			}
		}
		else if (mode.equals("END"))
		{
			// endless mode cycles through the 32 levels
			lev = LevelManager.loadLevel(Gdx.files.internal("data/endless.xml"),
				String.valueOf((level - 1) % 32 + 1));
			// The level id wraps, so level 33 gives (32 % 32) + 1 = 1 and level 40 gives 8. Every
			// "END" level starts with 1 find, 1 refresh and 1 bomb.
			lev.enableTimer(true);
			lev.markFinished(true);
			lev.setFindSetting(1);
			lev.setRefreshSetting(1);
			lev.setBombSetting(1);
			lev.randomizeOrientation();
			lev.setRandomBonusTile();
			// When chaining, the old level's progress is saved first, and its leftover counts are
			// added to the base of 1. For example, 2 leftover bombs give 3.
			if (old != null)
			{
				LevelManager.saveProgress(old, mode, ScoreManager.getInstance().getScore());
				lev.setRefreshSetting(lev.getRefreshSetting() + old.getRefreshCount());
				lev.setFindSetting(lev.getFindSetting() + old.getFindCount());
				lev.setBombSetting(lev.getBombSetting() + old.getBombCount());
			}
			lev.setLevel(level);
		}
		else if (mode.equals("CH"))
		{
			// challenge mode cycles through the 45 classic levels
			lev = LevelManager.loadLevel(Gdx.files.internal("data/classic.xml"),
				String.valueOf((level - 1) % 45 + 1));
			// Levels wrap after 45, so level 46 uses id 1. Each "CH" level gets 30 for time and
			// timeLast, hints, the timer, the finished flag and time adding.
			lev.setTime(30);
			lev.setTimeLast(30);
			lev.enableHints(true);
			lev.enableTimer(true);
			lev.markFinished(true);
			lev.setTimeAdd(true);
			lev.setRandomBonusTile();
			if (old != null)
			{
				LevelManager.saveProgress(old, mode, ScoreManager.getInstance().getScore());
				lev.setRefreshSetting(lev.getRefreshSetting() + old.getRefreshCount());
				lev.setFindSetting(lev.getFindSetting() + old.getFindCount());
				lev.setBombSetting(lev.getBombSetting() + old.getBombCount());
				// The bar frame that render stored on the old level carries over, so the next
				// level's bar continues from where the last one stopped instead of refilling to
				// 30.
				lev.setTimeLast(old.getTimeLast());
			}
			lev.setLevel(level);
		}
		else
		{
			lev = null;
		}
		// A level was loaded, so play resets to GAMEING, the level number is shown, beginLevel
		// loads the board, and this screen becomes the game's screen.
		if (lev != null)
		{
			// we got a valid level back... so use it
			this.level = lev;
			state = GameState.GAMEING;
			levelDisplay.setValue(this.level.getLevel(), false);
			beginLevel();
			game.setScreen(this);
		}
	}

	/**
	 * Resume a paused game, from save game
	 * 
	 * @param lev
	 *            the saved game level
	 */
	public void resumeLevel(Level lev)
	{
		// Sets up the saved level directly rather than through beginLevel. The bar always resumes
		// at BEGIN from getTimeLast, and the board is loaded with false.
		state = GameState.GAMEING;
		level = lev;
		progress.setMaxFrames(level.getTime());
		progress.setFrame(level.getTimeLast());
		progress.setState(AnimationState.BEGIN);
		progress.setThresholds(6);
		comboProgress.reset();
		scoreDisplay.setValue(level.getBonusCount(), false);
		levelDisplay.setValue(level.getLevel(), false);
		board.loadLevel(level, false);
		// The finished flag makes a resumed game save on pause and chain on clear, the same as
		// "END" and "CH" levels.
		level.markFinished(true);
		// The score comes from the level's bonus count after any reset. A bonus count of 1500 sets
		// both the display and ScoreManager to 1500.
		if (!level.isTimerEnabled()) ScoreManager.getInstance().reset();
		scoreDisplay.setValue(lev.getBonusCount(), false);
		ScoreManager.getInstance().setScore(lev.getBonusCount());
		LinkUpGame.sounds.play(2);
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	/**
	 * @see com.badlogic.gdx.Screen#hide()
	 * 
	 */
	public void hide()
	{
		// From GAMEING, hide pauses the game, saves flagged levels and shows the pause screen.
		// From PAUSE, it goes back to playing and calls show() to give input back to the board.
		// Other states are left as they are.
		if (state == GameState.GAMEING)
		{
			state = GameState.PAUSE;
			if (level.isFinished()) saveProgress();
			pauseScreen.setGameScreen(this);
			pauseScreen.show();
		}
		else if (state == GameState.PAUSE)
		{
			// resume
			LinkUpGame.callback.onCancel();
			state = GameState.GAMEING;
			show();
		}
	}

	public void setPlaying()
	{
		state = GameState.GAMEING;
	}

	public void retry()
	{
		// The score goes back to 0. A flagged level restarts from level 1, with level nulled so
		// nothing carries over; any other level replays through beginLevel.
		state = GameState.GAMEING;
		ScoreManager.getInstance().reset();
		scoreDisplay.setValue(0, false);
		if (level.isFinished())
		{
			level = null;
			startLevel(1);
		}
		else beginLevel();
	}

	/**
	 * Clears the level and resets the score as retry() does, so the next startLevel begins a new run.
	 */
	public void resetGame()
	{
		state = GameState.GAMEING;
		ScoreManager.getInstance().reset();
		scoreDisplay.setValue(0, false);
		level = null;
	}

	public void nextLevel()
	{
		// Does nothing when no level is loaded; afterwards, the score display shows 0.
		if (level != null)
		{
			startLevel(level.getLevel() + 1);
			scoreDisplay.setValue(0, false);
		}
	}

	public void saveProgress()
	{
		// Needs a non-null level. It copies the board's leftover counts and the current bar frame
		// into the level before saving it under mode with the current score.
		level.setFindCount(board.getHintCount());
		level.setRefreshCount(board.getRefreshCount());
		level.setBombCount(board.getBombCount());
		level.setTimeLast(progress.getFrame());
		LevelManager.getInstance().saveProgress(level, this.mode, ScoreManager.getInstance()
			.getScore());
	}

	public void clearLevel()
	{
		level = null;
	}

	public boolean reshuffleOnShake()
	{
		// Returns true only when the reshuffle was passed to the board while playing.
		if (state == GameState.GAMEING)
		{
			board.requestReshuffle();
			return true;
		}
		return false;
	}

	public void resize(int width, int height)
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void dispose()
	{
	}
}
