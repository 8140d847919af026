package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Single play screen: one Stage holds background (z 0), birds (z 1), foreground (z 2) and the Hud,
 * so one touch listener and one draw cover all layers.
 */
public class GameScreen implements Screen {

	private MyGdxGame game;
	private Stage stage;
	/**
	 * Cleared while a level-complete or game-over overlay runs, so the game logic cannot start a
	 * new level or end the game twice mid-sequence.
	 */
	private boolean allowLogicUpdate = true;
	
	private Image background, foreground;
	private Hud hud;
	
	public GameScreen(MyGdxGame game) {		
		this.game = game;
		
		stage = new Stage(); //This Stage is used as the Background, GameLevel and Hud all in one - this simplifies some of the logic
		stage.setViewport(new ScalingViewport(Scaling.fit, MyGdxGame.WIDTH, MyGdxGame.HEIGHT));
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				tryFireShot(x, y);
				return true; // Must return true for touchDragged and touchUp to occur
			}
		});

		background = new Image(Assets.background);
		background.setZIndex(0);
		// Scenery and Hud are untouchable so stage.hit only finds birds; otherwise a tap would
		// return them and the Bird cast would fail.
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);

		foreground = new Image(Assets.foreground);
		foreground.setZIndex(2);
		foreground.setTouchable(Touchable.disabled);
		stage.addActor(foreground);

		hud = new Hud();
		hud.setTouchable(Touchable.disabled);
		stage.addActor(hud);
		
		stage.setDebugAll(MyGdxGame.DEBUG);
	}
	
	/**
	 * A shot is always spent when any remain, hit or miss; with none left only the empty click
	 * sound plays.
	 */
	public void tryFireShot(float x, float y) {
		if (GameLogic.getRemainingShots() > 0) {
			
			//Get/cast the top actor at point and process
	    	Bird bird = (Bird) stage.hit(x, y, true); //hit returns null if nothing touchable is at the point
	    	if (bird != null) {
	    		bird.shot();
	    	}
	    	
			GameLogic.decrementRemainingShots();
			if (Settings.soundEnabled && Assets.shootnpumpSound != null)
				Assets.shootnpumpSound.play();
		} else {
			if (Settings.soundEnabled && Assets.clickSound != null)
				Assets.clickSound.play();
		}
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float deltaTime) {
		//Render black screen so if resized image fits in, instead of in a stretched world
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Game logic is skipped while an overlay sequence runs, but the stage still acts so the
		// overlay fades and birds keep animating.
		if (allowLogicUpdate)
			game.gameLogic.update();
		
		stage.act(deltaTime);
		stage.draw();
	}
	
	
	public void addBird(Bird bird) {
		stage.addActor(bird);
		// Z index is set after adding, since it only applies once the actor has a parent; 1 puts
		// the bird between background and foreground.
		bird.setZIndex(1);
	}
	
	/**
	 * Clears overlay text and makes the Hud fully visible again after a fade-out, then lets the
	 * game logic set up the next level.
	 */
	public void newLevelSequence() {
		hud.setOverlayText1(null);
		hud.setOverlayText2(null);
		hud.addAction(Actions.fadeIn(0));
		game.gameLogic.handleNewLevel();		
	}
	
	/**
	 * Shows the overlay for 2 s, fades the Hud over 0.5 s, then starts the next level and
	 * re-enables logic updates, about 2.5 s in all.
	 */
	public void levelCompleteSequence(String overlayText1, String overlayText2) {
		allowLogicUpdate = false;
		hud.setOverlayText1(overlayText1);
		hud.setOverlayText2(overlayText2);
		hud.addAction(Actions.sequence(
				Actions.delay(2.f),
				Actions.fadeOut(0.5f),
				Actions.run(new Runnable() {
					public void run() {
						newLevelSequence();
						allowLogicUpdate = true;
					}
				})));
	}
	
	/**
	 * Same 2.5 s overlay timing as a completed level, but it hands off to the game logic's
	 * game-over handling.
	 */
	public void gameoverSequence(String overlayText1) {
		allowLogicUpdate = false;
		hud.setOverlayText1(overlayText1);
		hud.addAction(Actions.sequence(
				Actions.delay(2.f),
				Actions.fadeOut(0.5f),
				Actions.run(new Runnable() {
					public void run() {
						game.gameLogic.handleGameover();
						allowLogicUpdate = true;
					}
				})));
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void show() {
		// Requested on entering play so the interstitial can be ready when the game-over screen
		// shows it.
		game.actionResolver.loadAdmobInterstitalAd();

		hud.setOverlayText1(null);
		hud.setOverlayText2(null);
		// Resets alpha in case the screen was left mid-fade from an earlier sequence.
		hud.addAction(Actions.fadeIn(0));

		Gdx.input.setInputProcessor(stage);
		
		if (Settings.musicEnabled && Assets.naturesoundMusic != null) {
			Assets.naturesoundMusic.setLooping(true);
			Assets.naturesoundMusic.play();
		}
	}

	@Override
	public void hide() {
		// Music is stopped whenever it is playing, even if music was switched off after it began;
		// like show(), this allows the music not to be loaded.
		if (Assets.naturesoundMusic != null && Assets.naturesoundMusic.isPlaying())
			Assets.naturesoundMusic.stop();		
	}
	@Override public void pause() {}
	@Override public void resume() {}
}
