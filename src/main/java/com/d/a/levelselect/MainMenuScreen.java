/*
 * Builds the start menu on a 480x800 stretched stage with two button sets sharing the x = 150
 * column: the mode set (arcade, classic, challenge, endless, plus gadd and rank) and the option
 * set (new, continue, back), along with sound and music toggles and a swinging title. Every
 * sliding button starts off screen, and show() fades a full-screen cover out and then runs
 * ResetRunnable. Listeners call hideMainMenu or hideOptions with a Runnable that fires after the
 * slide-out, and showMainMenu or showOptions to slide a set back in and queue an input runnable.
 * The static firstShow and fadeDuration are shared by every instance.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.GameSave;
import com.game.effects.LinkUpGame;

public final class MainMenuScreen implements Screen {
	/**
	 * Read by animateTitle to force a 0.4 s title delay instead of the caller's; animateTitle
	 * clears it and showMainMenu sets it first, so the main menu title always waits 0.4 s while
	 * showOptions gets its 0.3 s unless the flag is still set.
	 */
	static boolean firstShow = true;
	/**
	 * Seconds the cover image takes to fade out in show(); being static, it drops to 0.6 once for
	 * the whole run.
	 */
	static float fadeDuration = 0.8f;
	Image backgroundImage;
	BoundedGroup musicButton;
	Image endlessButton;
	/**
	 * Off-screen X where the gadd button rests while hidden; hideButtons and hideMainMenu send it
	 * here and showMainMenu brings it to x = 10.
	 */
	float gaddStartX = -400;
	/**
	 * Off-screen X for the rank button; hideButtons and hideMainMenu send it here and showMainMenu
	 * brings it to x = 390.
	 */
	float rankStartX = 680;
	float hiddenY = 200;
	Stage stage;
	Image titleImage;
	Image classicButton;
	Image arcadeButton;
	Image challengeButton;
	Image newButton;
	String selectedMode;
	ImageButton gaddButton;
	Image rankButton;
	private AssetLoader assets;
	BoundedGroup soundButton;
	LinkUpGame game;
	Image continueButton;
	Image backButton;

	public MainMenuScreen(LinkUpGame game, AssetLoader assets) {
		this.assets = assets;
		this.game = game;
		// Every position below is in this 480x800 virtual space, which the viewport stretches to
		// the window whatever its aspect ratio.
		stage = new Stage(new StretchViewport(480, 800));

		// Added first, so it draws beneath every later actor.
		Image backImage = new Image(this.assets.createSprite("sprite",
						"BeginBack"));
		backImage.setBounds(0, 0, 480, 800);
		stage.addActor(backImage);

		titleImage = new Image(this.assets.createSprite("Screen",
				"biaoti"));
		// Centres the title horizontally, e.g. a 300-wide image lands at x = 90.
		titleImage.setPosition((480 - titleImage.getWidth()) / 2, 550);
		// origin far below the title, so rotating it swings it in from the side
		titleImage.setOrigin(titleImage.getWidth() / 2, -304);
		// Starts turned 90 degrees; animateTitle resets it to 90 and rotates it back to 0 to bring
		// it in.
		titleImage.rotateBy(90);

		TextureRegionDrawable classicStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"classic1"));
		classicButton = new Image(classicStyle);
		// The four mode buttons stack at y 435, 335, 235 and 135, arcade on top; the x = 150 set
		// here is overwritten by hideButtons and only becomes their resting place again through
		// showMainMenu.
		classicButton.setPosition(150, 335);
		classicButton.setOrigin(classicButton.getWidth() / 2, classicButton.getHeight() / 2);
		classicButton.addListener(new ClassicClickListener(this));


		TextureRegionDrawable arcadeStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"arcade1"));
		arcadeButton = new Image(arcadeStyle);
		arcadeButton.setPosition(150, 435);
		arcadeButton.setOrigin(arcadeButton.getWidth() / 2, arcadeButton.getHeight() / 2);
		arcadeButton.addListener(new NormalClickListener(this));


		TextureRegionDrawable challengeStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"challenge1"));
		challengeButton = new Image(challengeStyle);
		challengeButton.setPosition(150, 235);
		challengeButton.setOrigin(challengeButton.getWidth() / 2, challengeButton.getHeight() / 2);
		challengeButton.addListener(new ChallengeClickListener(this));


		TextureRegionDrawable endlessStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"endless1"));
		endlessButton = new Image(endlessStyle);
		endlessButton.setPosition(150, 135);
		endlessButton.setOrigin(endlessButton.getWidth() / 2, endlessButton.getHeight() / 2);
		endlessButton.addListener(new EndlessClickListener(this));

		TextureRegionDrawable newStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
						"new"));
		newButton = new Image(newStyle);
		// The option buttons use the same x = 150 column at y 400, 300 and 200, rows that overlap
		// the mode buttons' rows.
		newButton.setPosition(150, 400);
		newButton.setOrigin(newButton.getWidth() / 2, newButton.getHeight() / 2);
		newButton.addListener(new NewGameClickListener(this));
		TextureRegionDrawable continueStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"contiune"));
		continueButton = new Image(continueStyle);
		continueButton.setPosition(150, 300);
		continueButton.setOrigin(continueButton.getWidth() / 2, continueButton.getHeight() / 2);
		continueButton.addListener(new ContinueSavedGameListener(this));
		
		TextureRegionDrawable backStyle = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"back"));
		backButton = new Image(backStyle);
		backButton.setPosition(150, 200);
		backButton.setOrigin(backButton.getWidth() / 2, backButton.getHeight() / 2);
		backButton.addListener(new OptionsBackListener(this));

		ImageButtonStyle gaddStyle = new ImageButtonStyle();
		gaddStyle.up = new TextureRegionDrawable(this.assets.createSprite("Screen",
						"gadd"));
		// This drawable is what appears when show() disables the button from
		// LinkUpGame.moreGamesDisabled.
		gaddStyle.disabled = new TextureRegionDrawable(this.assets.createSprite("Screen",
				"gadd2"));
		
		gaddButton = new ImageButton(gaddStyle);
		gaddButton.setPosition(10, 133);
		gaddButton.setOrigin(gaddButton.getWidth() / 2, gaddButton.getHeight() / 2);
		gaddButton.addListener(new MenuItemOneListener(this));

		

		rankButton = new Image(this.assets.createSprite("Screen",
						"rank"));
		// Starts at gadd's point, but hideButtons moves it to x = 680 and showMainMenu to x = 390,
		// so the two end up on opposite sides at y = 133.
		rankButton.setPosition(10, 133);
		rankButton.setOrigin(rankButton.getWidth() / 2, rankButton.getHeight() / 2);
		rankButton.addListener(new MenuItemTwoListener(this));
		
		
		ImageButtonStyle soundStyle = new ImageButtonStyle();
		// The off icon is registered as imageDisabled, and updateToggles sets the disabled flag
		// from the saved setting.
		soundStyle.imageUp = new TextureRegionDrawable(this.assets.createSprite("Screen",
						"soundon"));
		soundStyle.imageDisabled = new TextureRegionDrawable(this.assets.createSprite("Screen",
						"soundoff"));
		soundButton = new BoundedGroup(soundStyle);
		// Sound sits at x = 340 and music at x = 410, both at y = 720 when shown; y = 900 is above
		// the 800-high stage and is their hidden spot.
		soundButton.setPosition(480 - 70 - 70, 800 - 80);
		soundButton.setSize(49, 49);
		// 49 / 2 is integer division, giving an origin of 24, 24.
		soundButton.setOrigin(49 / 2, 49 / 2);
		soundButton.addListener(new ToggleSoundListener(this));

		ImageButtonStyle musicStyle = new ImageButtonStyle();
		musicStyle.imageUp = new TextureRegionDrawable(this.assets.createSprite("Screen",
						"musicon"));
		musicStyle.imageDisabled = new TextureRegionDrawable(this.assets.createSprite("Screen",
						"musicoff"));
		musicButton = new BoundedGroup(musicStyle);
		musicButton.setPosition(480 - 70, 800 - 80);
		musicButton.setSize(49, 49);
		musicButton.setOrigin(49 / 2, 49 / 2);
		musicButton.addListener(new ToggleMusicListener(this));

		backgroundImage = new Image(this.assets.createSprite("sprite",
						"BackScreen"));
		backgroundImage.setBounds(0, 0, 480, 800);

		// Add order is draw order: backgroundImage follows the menu buttons and title so it covers
		// them, gadd and rank come later still, and show() then lifts backgroundImage above all of
		// them.
		stage.addActor(soundButton);
		stage.addActor(musicButton);
		stage.addActor(arcadeButton);
		stage.addActor(classicButton);
		stage.addActor(challengeButton);
		stage.addActor(endlessButton);
		stage.addActor(newButton);
		stage.addActor(backButton);
		stage.addActor(continueButton);
		stage.addActor(titleImage);
		stage.addActor(backgroundImage);
		stage.addActor(gaddButton);
		stage.addActor(rankButton);

		// Parks every sliding button outside the visible area so the menu starts empty.
		hideButtons();
	}

	@Override
	public void render(float delta) {
		// act before draw, so the slides, fades and rotations queued below advance each frame
		// before drawing.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		// Syncs the toggles with GameSave and starts or stops music track 0 each time the screen
		// appears.
		updateToggles();
		// Re-parks the buttons, since a previous visit may have left a set on screen.
		hideButtons();
		// Drops any unfinished fade before forcing full opacity, so the fade always restarts from
		// 1.
		backgroundImage.clearActions();
		backgroundImage.getColor().a = 1;
		// An index past the last child moves it to the end of the stage's list, drawing it over
		// everything, gadd and rank included.
		backgroundImage.setZIndex(100);
		// Actions.action takes the AlphaAction from libGDX's action pool.
		AlphaAction fadeOut = Actions.action(AlphaAction.class);
		fadeOut.setAlpha(0);
		fadeOut.setDuration(fadeDuration);
		fadeOut.setInterpolation(Interpolation.fade);
		// ResetRunnable runs only once the cover has fully faded.
		backgroundImage.addAction(
				Actions.sequence(fadeOut,
						Actions.run(new ResetRunnable(this))));
		// Only the first show() call uses 0.8 s and every later one uses 0.6 s. The field is static,
		// so this holds across instances too.
		if (fadeDuration == 0.8f) {
			fadeDuration = 0.6f;
		}

		// gaddButton's flag follows LinkUpGame.moreGamesDisabled on every showing.
		if(!LinkUpGame.moreGamesDisabled){
			gaddButton.setDisabled(false);
		}else{
			gaddButton.setDisabled(true);
		}
		// Runs as soon as the fade is scheduled, not when it ends.
		LinkUpGame.callback.onFinish();
	}

	@Override
	public void hide() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	private void hideButtons() {
		// Hidden spots alternate sides: arcade, challenge, continue and back go left to x = -200;
		// classic, endless and new go right to x = 680; the toggles rise to y = 900. The title is
		// left as it is.
		arcadeButton.setX(-200);
		classicButton.setX(480 + 200);
		challengeButton.setX(-200);
		endlessButton.setX(480 + 200);
		soundButton.setY(900);
		gaddButton.setX(gaddStartX);
		rankButton.setX(rankStartX);
		musicButton.setY(900);
		continueButton.setX(-200);
		newButton.setX(480 + 200);
		backButton.setX(-200);
	}
	
	final void updateToggles() {
		// Stopping or looping music here means a call changes what is playing, not only the icons.
		if (!GameSave.getInstance().isMusicEnabled()) {
			musicButton.setDisabled(true);
			LinkUpGame.sounds.stopMusic(0);
		} else {
			musicButton.setDisabled(false);
			LinkUpGame.sounds.loopMusic(0);
		}

		if (!GameSave.getInstance().isSoundEnabled()) {
			soundButton.setDisabled(true);
		} else {
			soundButton.setDisabled(false);
		}
	}

	final void swingTitle() {
		// Rotates the title to -90 over 1.8 s with an elastic ease.
		titleImage
				.addAction(Actions
						.sequence(Actions.delay(0),
								Actions.rotateTo(-90,
										1.8f,
										Interpolation.elasticOut)));
		// Runs right after addAction and before any act, so the swing starts from 0 whatever angle
		// the title had.
		titleImage.setRotation(0);
	}

	final void animateTitle(float delay) {
		// Clearing first drops a pending swing or earlier entry, and resetting to 90 makes every
		// entry start from the same angle.
		titleImage.clearActions();
		titleImage.setRotation(90);
		// Waits, runs TitleSoundRunnable, then settles at 0 over 1.6 s with an elastic overshoot;
		// with firstShow set the wait is 0.4 s whatever delay is passed.
		titleImage.addAction(Actions.sequence(
				Actions.delay(firstShow ? 0.4f : delay),
				Actions.run(new TitleSoundRunnable(this)),
				Actions.rotateTo(0, 1.6f, Interpolation.elasticOut)));
		firstShow = false;
	}

	// slides the new/continue/back buttons off screen, then runs onHidden
	final void hideOptions(Runnable onHidden) {
		// Input is switched off during the slide so no button can start a second transition; this
		// method does not turn it back on.
		Gdx.input.setInputProcessor(null);
		newButton.clearActions();
		// New leaves to the left, continue to the right, back to the left, each keeping its Y.
		newButton.addAction(Actions.moveTo(-200, newButton.getY(), 0.33f, null));
		continueButton.clearActions();
		continueButton.addAction(Actions.moveTo(680, continueButton.getY(), 0.33f, null));
		backButton.clearActions();
		backButton.addAction(Actions.moveTo(-200, backButton.getY(), 0.33f, null));
		soundButton.clearActions();
		soundButton.addAction(Actions.moveTo(soundButton.getX(), 900, 0.33f, null));
		swingTitle();
		musicButton.clearActions();
		musicButton.addAction(Actions.moveTo(musicButton.getX(), 900, 0.33f, null));
		// Scheduled on the stage with the same 0.33 s as the slides, so it fires as they finish.
		stage.addAction(Actions.sequence(Actions.delay(0.33f), Actions.run(onHidden)));
	}

	// slides the mode buttons off screen, optionally fading the cover image in, then runs onHidden
	final void hideMainMenu(Runnable onHidden, boolean coverBackground) {
		// Same input lockout as hideOptions.
		Gdx.input.setInputProcessor(null);
		arcadeButton.clearActions();
		arcadeButton.addAction(Actions.moveTo(-200, arcadeButton.getY(), 0.33f, null));
		classicButton.clearActions();
		classicButton.addAction(Actions.moveTo(680, classicButton.getY(), 0.33f, null));
		challengeButton.clearActions();
		challengeButton.addAction(Actions.moveTo(-200, challengeButton.getY(), 0.33f, null));
		gaddButton.clearActions();
		gaddButton.addAction(Actions.moveTo(gaddStartX, gaddButton.getY(), 0.33f, null));
		rankButton.clearActions();
		rankButton.addAction(Actions.moveTo(rankStartX, rankButton.getY(), 0.33f, null));
		endlessButton.clearActions();
		endlessButton.addAction(Actions.moveTo(680, endlessButton.getY(), 0.33f, null));
		soundButton.clearActions();
		soundButton.addAction(Actions.moveTo(soundButton.getX(), 900, 0.33f, null));
		swingTitle();
		musicButton.clearActions();
		musicButton.addAction(Actions.moveTo(musicButton.getX(), 900, 0.33f, null));
		// With coverBackground the cover is raised to the top and faded to opaque over 0.3 s after
		// the slides, so onHidden fires after 0.63 s with the menu behind it; otherwise after 0.33
		// s. The sequence rides on backgroundImage, so the clearActions in show() would cancel it.
		if (coverBackground) {
			backgroundImage.setZIndex(100);
			backgroundImage.addAction(Actions.sequence(Actions.delay(0.33f),
					Actions.alpha(1, 0.3f, null), Actions.run(onHidden)));
		} else {
			backgroundImage.addAction(Actions.sequence(Actions.delay(0.33f),
					Actions.run(onHidden)));
		}
	}

	// slides the new/continue/back buttons into view
	final void showOptions() {
		continueButton.clearActions();
		// Brings the option set to x = 150 and the toggles to y = 720 over 0.3 s, slightly faster
		// than the 0.33 s used for the mode set.
		continueButton.addAction(Actions.moveTo(150, continueButton.getY(), 0.3f, null));
		newButton.clearActions();
		newButton.addAction(Actions.moveTo(150, newButton.getY(), 0.3f, null));
		backButton.clearActions();
		backButton.addAction(Actions.moveTo(150, backButton.getY(), 0.3f, null));
		soundButton.clearActions();
		soundButton.addAction(Actions.moveTo(soundButton.getX(), 720, 0.3f, null));
		animateTitle(0.3f);
		musicButton.clearActions();
		musicButton.addAction(Actions.moveTo(musicButton.getX(), 720, 0.3f, null));
		// RestoreInputRunnable is queued for when the 0.3 s slide ends.
		stage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new RestoreInputRunnable(this))));
	}

	// slides the mode buttons into view
	final void showMainMenu() {
		arcadeButton.clearActions();
		arcadeButton.addAction(Actions.moveTo(150, arcadeButton.getY(), 0.33f, null));
		classicButton.clearActions();
		classicButton.addAction(Actions.moveTo(150, classicButton.getY(), 0.33f, null));
		challengeButton.clearActions();
		challengeButton.addAction(Actions.moveTo(150, challengeButton.getY(), 0.33f, null));
		gaddButton.clearActions();
		gaddButton.addAction(Actions.moveTo(10, gaddButton.getY(), 0.33f, null));
		rankButton.clearActions();
		// Rank comes to rest at x = 390 on the right while gadd goes to x = 10.
		rankButton.addAction(Actions.moveTo(390, rankButton.getY(), 0.33f, null));
		endlessButton.clearActions();
		endlessButton.addAction(Actions.moveTo(150, endlessButton.getY(), 0.33f, null));
		soundButton.clearActions();
		soundButton.addAction(Actions.moveTo(soundButton.getX(), 720, 0.33f, null));
		// Forcing the flag makes animateTitle use its 0.4 s delay instead of the 0.33 s passed.
		firstShow = true;
		animateTitle(0.33f);
		musicButton.clearActions();
		musicButton.addAction(Actions.moveTo(musicButton.getX(), 720, 0.33f, null));
		// ResetInputRunnable runs once the 0.33 s slide ends; it is a different runnable from the
		// one showOptions queues.
		stage.addAction(Actions.sequence(Actions.delay(0.33f),
				Actions.run(new ResetInputRunnable(this))));
	}
}
