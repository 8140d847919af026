/*
 * Runs the main menu: the shared background and foreground art, the title image at a fixed spot,
 * and a right-aligned column of six buttons. Each button either starts a game through gameLogic,
 * switches to another screen held by the game, or calls into actionResolver. render() adds an
 * untouchable decorative bird on a 10-second timer, and show() primes the timer so the first bird
 * appears about 3 seconds after the menu opens.
 */
package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class MenuScreen implements Screen {
	
	private MyGdxGame game;
	private Stage stage;
	/**
	 * Seconds since the last decorative bird was added. show() presets it to 7 and render() resets
	 * it to 0 after each spawn.
	 */
	private float timer = 0;
	
	private Image background;
	private Image foreground;
	private Image title;
	private Table table;
	private Button newgameButton, highscoresButton, achievementsButton, optionsButton, aboutButton, moregamesButton;
	
	public MenuScreen(MyGdxGame game) {
		this.game = game;
		
		stage = new Stage();
		stage.setViewport(new ScalingViewport(Scaling.fit, MyGdxGame.WIDTH, MyGdxGame.HEIGHT));
		
		table = new Table();
		
		background = new Image(Assets.background);
		background.setZIndex(0);
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);
		
		foreground = new Image(Assets.foreground);
		foreground.setZIndex(2);
		foreground.setTouchable(Touchable.disabled);
		stage.addActor(foreground);

		title = new Image(Assets.title);
		title.setZIndex(3);
		title.setTouchable(Touchable.disabled);
		title.setPosition(50, 100);
		stage.addActor(title);
		
		newgameButton = new Button(new Image(Assets.buttonPlay), Assets.skin);
		newgameButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.gameLogic.newGame();
			}
		});
		
		highscoresButton = new Button(new Image(Assets.buttonHighscores), Assets.skin);
		highscoresButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// When signed in, this opens the leaderboard. Otherwise this press only starts the
				// login, and the player must press again to see the leaderboard.
				if (game.actionResolver.getSignedInGPGS()) {
					game.actionResolver.getLeaderboardGPGS();
				} else {
					game.actionResolver.loginGPGS();
				}
			}
		});
		
		achievementsButton = new Button(new Image(Assets.buttonAchievements), Assets.skin);
		achievementsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The same sign-in check as the highscores button, but it opens the achievements
				// view.
				if (game.actionResolver.getSignedInGPGS()) {
					game.actionResolver.getAchievementsGPGS();
				} else {
					game.actionResolver.loginGPGS();
				}
			}
		});
		
		optionsButton = new Button(new Image(Assets.buttonOptions), Assets.skin);
		optionsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.optionsScreen);
			}
		});
		
		aboutButton = new Button(new Image(Assets.buttonAbout), Assets.skin);
		aboutButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.aboutScreen);
			}
		});
		
		moregamesButton = new Button(new Image(Assets.buttonMoreGames), Assets.skin);
		moregamesButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.actionResolver.openUri("market://search?q=pub:ExamplePublisher");		
			}
		});
		
		// The table fills the whole virtual world, and right() moves its single column to the
		// right edge, leaving the left side free for the title image placed at (50, 100).
		table.setBounds(0f, 0f, MyGdxGame.WIDTH, MyGdxGame.HEIGHT);
		table.right();
		table.defaults().center().pad(5.f);
		table.pad(5.f);
		table.row();
		table.add(newgameButton).size(200, 50).fill();
		table.row().height(50);
		table.add(highscoresButton).size(200, 50).fill();
		table.row().height(50);
		table.add(achievementsButton).size(200, 50).fill();
		table.row().height(50);
		table.add(optionsButton).size(200, 50).fill();
		table.row().height(50);
		table.add(aboutButton).size(200, 50).fill();
		table.row().height(50);
		table.add(moregamesButton).size(200, 50).fill();
		stage.addActor(table);
		
		stage.setDebugAll(MyGdxGame.DEBUG);
	}

	@Override
	public void render(float deltaTime) {
		//Render black screen so if resized image fits in, instead of in a stretched world
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(deltaTime);
		stage.draw();

		timer += deltaTime;
		// With show() presetting the timer to 7, the first bird appears after about 3 seconds and
		// then one every 10 seconds. Resetting to 0 drops any overshoot past 10.
		if (timer > 10) {
			Bird bird = new Bird(200, 5, Bird.Type.Black);
			stage.addActor(bird);
			// Set after addActor so the bird moves to index 1, just above the background, which
			// was added first. The foreground and everything after it draw over the bird.
			bird.setZIndex(1);
			// Birds here are decoration only. Disabling touch keeps them from catching taps or
			// being hit, so presses reach the buttons.
			bird.setTouchable(Touchable.disabled);
			timer = 0;
		}
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Starts at 7 instead of 0, so the 10-second threshold in render() brings the first duck
		// in about 3 seconds.
		timer = 7; //Delay before first duck appears
		
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override public void dispose() { stage.dispose(); }
	@Override public void hide() {}
	@Override public void pause() {}
	@Override public void resume() {}
}
