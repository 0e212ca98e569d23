package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.GameSave;
import com.game.effects.LinkUpGame;

/**
 * Start menu with two button sets that slide in and out: the mode buttons and the
 * new/continue/back buttons. The hidden positions set here must match the targets of the hide
 * animations.
 */
public final class MainMenuScreen implements Screen {
	/**
	 * This is static, so it is shared by every instance. While it is true, animateTitle uses a 0.4
	 * s delay instead of the one passed in.
	 */
	static boolean firstShow = true;
	static float blinkDuration = 0.8f;
	Image backgroundImage;
	BoundedGroup musicButton;
	Image endlessButton;
	float gaddStartX = -400;
	float rankStartX = 680;
	float hiddenY = 200;
	Stage stage;
	Image titleImage;
	Image classicButton;
	Image arcadeButton;
	Image challengeButton;
	Image newButton;
	String text;
	f gaddButton;
	Image rankButton;
	private AssetLoader assets;
	BoundedGroup soundButton;
	LinkUpGame game;
	Image continueButton;
	Image backButton;

	public MainMenuScreen(LinkUpGame game, AssetLoader assets) {
		this.assets = assets;
		this.game = game;
		stage = new Stage(480, 800, false);

		Image backImage = new Image(this.assets.findRegion("sprite",
						"BeginBack"));
		backImage.a(0, 0, 480, 800);
		stage.a(backImage);

		titleImage = new Image(this.assets.findRegion("Screen",
				"biaoti"));
		titleImage.a((480 - titleImage.j()) / 2, 550);
		// origin far below the title, so rotating it swings it in from the side
		titleImage.d(titleImage.j() / 2, -304);
		titleImage.h(90);

		TextureRegionDrawable classicStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"classic1"));
		classicButton = new Image(classicStyle);
		classicButton.a(150, 335);
		classicButton.d(classicButton.j() / 2, classicButton.k() / 2);
		classicButton.a(new ClassicClickListener(this));


		TextureRegionDrawable arcadeStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"arcade1"));
		arcadeButton = new Image(arcadeStyle);
		arcadeButton.a(150, 435);
		arcadeButton.d(arcadeButton.j() / 2, arcadeButton.k() / 2);
		arcadeButton.a(new NormalClickListener(this));


		TextureRegionDrawable challengeStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"challenge1"));
		challengeButton = new Image(challengeStyle);
		challengeButton.a(150, 235);
		challengeButton.d(challengeButton.j() / 2, challengeButton.k() / 2);
		challengeButton.a(new ChallengeClickListener(this));


		TextureRegionDrawable endlessStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"endless1"));
		endlessButton = new Image(endlessStyle);
		endlessButton.a(150, 135);
		endlessButton.d(endlessButton.j() / 2, endlessButton.k() / 2);
		endlessButton.a(new EndlessClickListener(this));

		TextureRegionDrawable newStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
						"new"));
		newButton = new Image(newStyle);
		newButton.a(150, 400);
		newButton.d(newButton.j() / 2, newButton.k() / 2);
		newButton.a(new ContinueClickListener(this));
		TextureRegionDrawable continueStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"contiune"));
		continueButton = new Image(continueStyle);
		continueButton.a(150, 300);
		continueButton.d(continueButton.j() / 2, continueButton.k() / 2);
		continueButton.a(new RetryClickListener(this));
		
		TextureRegionDrawable backStyle = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"back"));
		backButton = new Image(backStyle);
		backButton.a(150, 200);
		backButton.d(backButton.j() / 2, backButton.k() / 2);
		backButton.a(new PlayButtonListener(this));

		g gaddStyle = new g();
		gaddStyle.a = new TextureRegionDrawable(this.assets.findRegion("Screen",
						"gadd"));
		gaddStyle.f = new TextureRegionDrawable(this.assets.findRegion("Screen",
				"gadd2"));
		
		gaddButton = new f(gaddStyle);
		gaddButton.a(10, 133);
		gaddButton.d(gaddButton.j() / 2, gaddButton.k() / 2);
		gaddButton.a(new MenuItemOneListener(this));

		

		rankButton = new Image(this.assets.findRegion("Screen",
						"rank"));
		rankButton.a(10, 133);
		rankButton.d(rankButton.j() / 2, rankButton.k() / 2);
		rankButton.a(new MenuItemTwoListener(this));
		
		
		g soundStyle = new g();
		soundStyle.k = new TextureRegionDrawable(this.assets.findRegion("Screen",
						"soundon"));
		soundStyle.p = new TextureRegionDrawable(this.assets.findRegion("Screen",
						"soundoff"));
		soundButton = new BoundedGroup(soundStyle);
		// 480 - 70 - 70 = 340, which is one 70 step left of the music button at 410. 800 - 80 =
		// 720 is the y the show animations return to.
		soundButton.a(480 - 70 - 70, 800 - 80);
		soundButton.c(49, 49);
		// Integer division: 49 / 2 is 24.
		soundButton.d(49 / 2, 49 / 2);
		soundButton.a(new ToggleSoundListener(this));

		g musicStyle = new g();
		musicStyle.k = new TextureRegionDrawable(this.assets.findRegion("Screen",
						"musicon"));
		musicStyle.p = new TextureRegionDrawable(this.assets.findRegion("Screen",
						"musicoff"));
		musicButton = new BoundedGroup(musicStyle);
		musicButton.a(480 - 70, 800 - 80);
		musicButton.c(49, 49);
		musicButton.d(49 / 2, 49 / 2);
		musicButton.a(new ToggleMusicListener(this));

		backgroundImage = new Image(this.assets.findRegion("sprite",
						"BackScreen"));
		backgroundImage.a(0, 0, 480, 800);

		stage.a(soundButton);
		stage.a(musicButton);
		stage.a(arcadeButton);
		stage.a(classicButton);
		stage.a(challengeButton);
		stage.a(endlessButton);
		stage.a(newButton);
		stage.a(backButton);
		stage.a(continueButton);
		stage.a(titleImage);
		stage.a(backgroundImage);
		stage.a(gaddButton);
		stage.a(rankButton);

		// Start with every button off screen so that the first show slides them in.
		hideButtons();
	}

	@Override
	public void render(float delta) {
		stage.a(delta);
		stage.a();
	}

	@Override
	public void a() {
		updateToggles();
		// Reset to off screen on every showing, so the slide-in starts from the same place however
		// the menu was left.
		hideButtons();
		backgroundImage.b();
		backgroundImage.r().s = 1;
		backgroundImage.a(100);
		AlphaAction fadeOut = Actions.a(AlphaAction.class);
		fadeOut.c(0);
		fadeOut.d(blinkDuration);
		fadeOut.a(Interpolation.b);
		backgroundImage.a(
				Actions.a(fadeOut,
						Actions.a(new ResetRunnable(this))));
		// Only the first a() call uses 0.8 s and every later one uses 0.6 s. The field is static,
		// so this holds across instances too.
		if (blinkDuration == 0.8f) {
			blinkDuration = 0.6f;
		}

		// gaddButton's flag follows LinkUpGame.soundOn on every showing.
		if(!LinkUpGame.soundOn){
			gaddButton.d(false);
		}else{
			gaddButton.d(true);
		}
		LinkUpGame.UiController.onMenuScreenShown();
	}

	@Override
	public void b() {
	}

	private void hideButtons() {
		// -200 and 480 + 200 = 680 are the same x values that hideMainMenu and hideOptions slide
		// to. 900 is the y they send the sound and music buttons to.
		arcadeButton.b(-200);
		classicButton.b(480 + 200);
		challengeButton.b(-200);
		endlessButton.b(480 + 200);
		soundButton.c(900);
		gaddButton.b(gaddStartX);
		rankButton.b(rankStartX);
		musicButton.c(900);
		continueButton.b(-200);
		newButton.b(480 + 200);
		backButton.b(-200);
	}
	
	final void updateToggles() {
		// The flag passed to each toggle is the inverse of the saved setting. Music is also
		// stopped or started here, so every return to the menu re-applies the saved choice.
		if (!GameSave.getInstance().isMusicEnabled()) {
			musicButton.d(true);
			LinkUpGame.SoundPlayer.stopMusic(0);
		} else {
			musicButton.d(false);
			LinkUpGame.SoundPlayer.playMusic(0);
		}

		if (!GameSave.getInstance().isSoundEnabled()) {
			soundButton.d(true);
		} else {
			soundButton.d(false);
		}
	}

	final void swingTitle() {
		titleImage
				.a(Actions
						.a(Actions.a(0),
								Actions.a(-90,
										1.8f,
										Interpolation.C)));
		titleImage.g(0);
	}

	final void animateTitle(float delay) {
		titleImage.b();
		titleImage.g(90);
		titleImage.a(Actions.a(
				Actions.a(firstShow ? 0.4f : delay),
				Actions.a(new ShowPanelRunnable(this)),
				Actions.a(0, 1.6f, Interpolation.C)));
		firstShow = false;
	}

	// slides the new/continue/back buttons off screen, then runs onHidden
	final void hideOptions(Runnable onHidden) {
		// No input processor is set from here on, so a second tap during the 0.33 s slide cannot
		// start another transition.
		Gdx.input.setInputProcessor(null);
		newButton.b();
		newButton.a(Actions.a(-200, newButton.i(), 0.33f, null));
		continueButton.b();
		continueButton.a(Actions.a(680, continueButton.i(), 0.33f, null));
		backButton.b();
		backButton.a(Actions.a(-200, backButton.i(), 0.33f, null));
		soundButton.b();
		soundButton.a(Actions.a(soundButton.h(), 900, 0.33f, null));
		swingTitle();
		musicButton.b();
		musicButton.a(Actions.a(musicButton.h(), 900, 0.33f, null));
		// onHidden runs after 0.33 s, the same length as the slides.
		stage.a(Actions.a(Actions.a(0.33f), Actions.a(onHidden)));
	}

	// slides the mode buttons off screen, optionally fading the cover image in, then runs onHidden
	final void hideMainMenu(Runnable onHidden, boolean coverBackground) {
		// As in hideOptions, input is cut before the 0.33 s slides begin.
		Gdx.input.setInputProcessor(null);
		arcadeButton.b();
		arcadeButton.a(Actions.a(-200, arcadeButton.i(), 0.33f, null));
		classicButton.b();
		classicButton.a(Actions.a(680, classicButton.i(), 0.33f, null));
		challengeButton.b();
		challengeButton.a(Actions.a(-200, challengeButton.i(), 0.33f, null));
		gaddButton.b();
		gaddButton.a(Actions.a(gaddStartX, gaddButton.i(), 0.33f, null));
		rankButton.b();
		rankButton.a(Actions.a(rankStartX, rankButton.i(), 0.33f, null));
		endlessButton.b();
		endlessButton.a(Actions.a(680, endlessButton.i(), 0.33f, null));
		soundButton.b();
		soundButton.a(Actions.a(soundButton.h(), 900, 0.33f, null));
		swingTitle();
		musicButton.b();
		musicButton.a(Actions.a(musicButton.h(), 900, 0.33f, null));
		// With the cover, onHidden waits for the 0.33 s delay plus the 0.3 s step, 0.63 s in all.
		// Without it, onHidden waits 0.33 s.
		if (coverBackground) {
			backgroundImage.a(100);
			backgroundImage.a(Actions.a(Actions.a(0.33f),
					Actions.b(1, 0.3f, null), Actions.a(onHidden)));
		} else {
			backgroundImage.a(Actions.a(Actions.a(0.33f),
					Actions.a(onHidden)));
		}
	}

	// slides the new/continue/back buttons into view
	final void showOptions() {
		continueButton.b();
		continueButton.a(Actions.a(150, continueButton.i(), 0.3f, null));
		newButton.b();
		newButton.a(Actions.a(150, newButton.i(), 0.3f, null));
		backButton.b();
		backButton.a(Actions.a(150, backButton.i(), 0.3f, null));
		soundButton.b();
		soundButton.a(Actions.a(soundButton.h(), 720, 0.3f, null));
		animateTitle(0.3f);
		musicButton.b();
		musicButton.a(Actions.a(musicButton.h(), 720, 0.3f, null));
		// The options use 0.3 s slides, 0.03 s shorter than the main menu's, and this runnable's
		// delay matches them.
		stage.a(Actions.a(Actions.a(0.3f), Actions.a(new OptionsShownRunnable(this))));
	}

	// slides the mode buttons into view
	final void showMainMenu() {
		arcadeButton.b();
		arcadeButton.a(Actions.a(150, arcadeButton.i(), 0.33f, null));
		classicButton.b();
		classicButton.a(Actions.a(150, classicButton.i(), 0.33f, null));
		challengeButton.b();
		challengeButton.a(Actions.a(150, challengeButton.i(), 0.33f, null));
		gaddButton.b();
		gaddButton.a(Actions.a(10, gaddButton.i(), 0.33f, null));
		rankButton.b();
		rankButton.a(Actions.a(390, rankButton.i(), 0.33f, null));
		endlessButton.b();
		endlessButton.a(Actions.a(150, endlessButton.i(), 0.33f, null));
		soundButton.b();
		soundButton.a(Actions.a(soundButton.h(), 720, 0.33f, null));
		// Forces the 0.4 s title delay for the main menu regardless of earlier showings.
		firstShow = true;
		animateTitle(0.33f);
		musicButton.b();
		musicButton.a(Actions.a(musicButton.h(), 720, 0.33f, null));
		stage.a(Actions.a(Actions.a(0.33f),
				Actions.a(new MenuShownRunnable(this))));
	}
}
