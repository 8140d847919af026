/*
 * Shows a static how-to-play page over the game's backdrop. The constructor builds everything
 * once: dimmed background and foreground images, a title image, and a table on the right holding a
 * heading, the rules text and a button whose listener sets the game's menu screen. After that,
 * render only clears, advances and draws the stage. show gives the stage the input, so the button
 * responds only while this screen is showing.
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

/**
 * About screen: how to play, laid out like the options screen, with a button back to the menu.
 */
public class AboutScreen implements Screen {
	
	private MyGdxGame game;
	
	private Stage stage;
	private Table table;
	private Image background;
	private Image foreground;
	private Image title;
	private Label titleLabel;
	private Label aboutLabel;
	private Button menuButton;
	
	public AboutScreen(MyGdxGame game) {
		this.game = game;
		
		stage = new Stage();
		// Scaling.fit keeps the whole WIDTH x HEIGHT world visible in any window and letterboxes
		// the spare space, so positions such as the title's (50, 100) are in world units, not
		// pixels.
		stage.setViewport(new ScalingViewport(Scaling.fit, MyGdxGame.WIDTH, MyGdxGame.HEIGHT));
		table = new Table();
		
		// Dimmed as on the options screen, so the text stands out.
		background = new Image(Assets.background);
		// An actor's colour multiplies its texture: half brightness in each channel, with alpha at
		// 0.9.
		background.setColor(0.5f, 0.5f, 0.5f, 0.9f);
		stage.addActor(background);

		// Actors draw in the order they are added, so the foreground covers the background.
		foreground = new Image(Assets.foreground);
		foreground.setColor(0.5f, 0.5f, 0.5f, 0.9f);
		stage.addActor(foreground);
		
		title = new Image(Assets.title);
		title.setPosition(50, 100);
		stage.addActor(title);
		titleLabel = new Label("ABOUT", Assets.skin, "menu");
		titleLabel.setFontScale(0.8f);
		aboutLabel = new Label("Tap a duck to shoot it:\nthree shots a duck.\nHit at least the marked number\nof the ten ducks to clear a level.", Assets.skin, "menu");
		
		menuButton = new Button(new Image(Assets.buttonMenu), Assets.skin);
		menuButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.menuScreen);				
			}
			
		});
		
		// The table spans the whole world, and right() pushes its column to the right edge, which
		// leaves the left side for the title image.
		table.setBounds(0, 0, MyGdxGame.WIDTH, MyGdxGame.HEIGHT);
		table.right();
		// Defaults apply only to cells added after this call, so it has to come before the add
		// calls.
		table.defaults().center().pad(5);
		table.pad(10);
		
		table.row();
		table.add(titleLabel);
		
		table.row();
		table.add(aboutLabel).padTop(30);
		
		table.row();
		// MenuTest taps row 2 of this table, counting from the heading at row 0, to get back to
		// the menu.
		table.add(menuButton).size(200, 50).fill().padTop(75);
		
		stage.addActor(table);
		stage.setDebugAll(MyGdxGame.DEBUG);
	}
	
	@Override
	public void render(float delta) {
		// The stage does not clear the screen itself, so without this each frame would draw over
		// the last.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the world; without it the view stays off-centre
		// after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// There is only one input processor, so the screen shown most recently is the one that
		// takes taps.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
		// Only the stage is freed here; the textures it draws belong to Assets.
		stage.dispose();
	}

	@Override public void hide() {}
	@Override public void pause() {}
	@Override public void resume() {}
}
