/*
 * Shows the end-of-game screen: the game's background and foreground art behind a centred column
 * with the title image, a GAMEOVER label, the score text and two buttons. Each call to show()
 * resets the ad timer and writes the score text. render() counts time from that reset and asks
 * actionResolver for the interstitial ad once, after more than two seconds. The play button hands
 * control to gameLogic.newGame(), and the menu button switches straight back to the shared
 * menuScreen.
 */
package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameoverScreen implements Screen {

	private MyGdxGame game;
	private Stage stage;
	/**
	 * Seconds since the last show(), added up in render() to time the interstitial ad.
	 */
	private float gameOverTimer;
	/**
	 * Keeps the interstitial to one request per showing, and show() clears it again.
	 */
	private boolean interstitialShown;
	
	private Image background, foreground;
	private Table table;
	private Image titleImage;
	private Label titleLabel, scoreLabel;
	private Button newgameButton, menuButton;
	
	public GameoverScreen(MyGdxGame game) {		
		this.game = game;
		
		stage = new Stage();
		stage.setViewport(new ScalingViewport(Scaling.fit, MyGdxGame.WIDTH, MyGdxGame.HEIGHT));
		
		table = new Table();
		
		background = new Image(Assets.background);
		stage.addActor(background);

		foreground = new Image(Assets.foreground);
		stage.addActor(foreground);

		titleImage = new Image(Assets.title);
		titleImage.setSize(10, 10);
		
		titleLabel = new Label("GAMEOVER", Assets.skin, "hud");
		scoreLabel = new Label("-", Assets.skin, "hud");
		scoreLabel.setFontScale(0.8f);
		
		newgameButton = new Button(new Image(Assets.buttonPlay), Assets.skin);
		newgameButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.gameLogic.newGame();
			}
		});
		
		menuButton = new Button(new Image(Assets.buttonMenu), Assets.skin);
		menuButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.menuScreen);
			}
		});

		// The table spans the whole 800x480 virtual world, so its centred defaults place the stack
		// in the middle of the screen whatever the window size.
		table.setBounds(0f, 0f, MyGdxGame.WIDTH, MyGdxGame.HEIGHT);
		table.defaults().center().pad(5.f);
		table.pad(10.f);
		// Each row gets one cell with colspan(2), so every widget sits alone on its own centred
		// line.
		table.row().colspan(2);
		table.add(titleImage).size(144, 100);
		table.row().colspan(2);
		table.add(titleLabel);
		table.row().colspan(2);
		table.add(scoreLabel);
		table.row().colspan(2);
		table.add(newgameButton).size(200, 50).fill();
		table.row().colspan(2);
		table.add(menuButton).size(200, 50).fill();
		stage.addActor(table);
		
		stage.setDebugAll(MyGdxGame.DEBUG);
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(deltaTime);
		stage.draw();	
		
		gameOverTimer += deltaTime;
		// The check comes after the stage draws, so the ad is requested only once the screen has
		// been visible for more than 2 seconds. At a steady 1/60 s per frame the sum first passes
		// 2 on frame 121, and the flag then stops any further request until the next show().
		if (gameOverTimer > 2 && !interstitialShown) {
			game.actionResolver.showAdmobInterstitalAd();
			interstitialShown = true;
		}
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {		
		gameOverTimer = 0f;
		interstitialShown = false;

		// The score is compared with highscores[0], the same entry Hud shows as the highscore.
		// Because the test is >=, a score equal to that entry is also labelled a highscore.
		if (GameLogic.getScore() >= Settings.highscores[0]) {
			scoreLabel.setText("Highscore! " + GameLogic.getScore());
		} else {
			scoreLabel.setText("You scored " + GameLogic.getScore());
		}
		
		// Input is routed here only while this screen is shown, so the buttons of other screens'
		// stages stop receiving touches.
		Gdx.input.setInputProcessor(stage);
	}

	@Override public void dispose() { stage.dispose(); }
	@Override public void hide() {}
	@Override public void pause() {}
	@Override public void resume() {}
}
