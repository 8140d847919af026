/*
 * Builds a libGDX options menu on a Stage scaled to the game's fixed width and height, with dimmed
 * background and foreground images, a title image, and a table holding a label plus sound, music
 * and menu buttons. Each toggle button flips a flag in Settings, redraws its icon through
 * updateButtons and saves the change, while the menu button switches the game back to its menu
 * screen. The stage gets input only after show makes it the input processor, and dispose releases
 * it.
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

public class OptionsScreen implements Screen {
	
	private MyGdxGame game;
	
	private Stage stage;
	private Table table;
	private Image background;
	private Image foreground;
	private Image title;
	private Label titleLabel;
	private Button toggleSoundButton;
	private Button toggleMusicButton;
	private Button menuButton;
	
	public OptionsScreen(MyGdxGame game) {
	
		this.game = game;
		
		stage = new Stage();
		// Scaling.fit keeps the aspect ratio of the WIDTH by HEIGHT layout, so other window shapes
		// get bars instead of stretching.
		stage.setViewport(new ScalingViewport(Scaling.fit, MyGdxGame.WIDTH, MyGdxGame.HEIGHT));
		table = new Table();
		
		background = new Image(Assets.background);
		// Multiplying each colour channel by 0.5 darkens the image, and alpha 0.9 lets the black
		// clear colour show through slightly.
		background.setColor(0.5f, 0.5f, 0.5f, 0.9f);
		stage.addActor(background);

		foreground = new Image(Assets.foreground);
		foreground.setColor(0.5f, 0.5f, 0.5f, 0.9f);
		stage.addActor(foreground);
		
		title = new Image(Assets.title);
		title.setPosition(50, 100);
		stage.addActor(title);
		titleLabel = new Label("OPTIONS", Assets.skin, "menu");
		titleLabel.setFontScale(0.8f);
		
		// The empty Image is only a placeholder, because updateButtons clears it and adds the
		// matching on or off icon.
		toggleSoundButton = new Button(new Image(), Assets.skin);
		toggleSoundButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Settings.soundEnabled = !Settings.soundEnabled;
				// The icon is refreshed before saving, so the button shows the new flag at once.
				updateButtons();
				Settings.save();
			}
			
		});
		
		toggleMusicButton = new Button(new Image(), Assets.skin);
		toggleMusicButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Settings.musicEnabled = !Settings.musicEnabled;
				updateButtons();
				Settings.save();	
			}
			
		});
		
		menuButton = new Button(new Image(Assets.buttonMenu), Assets.skin);
		menuButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.menuScreen);				
			}
			
		});
		
		// This call must come after both toggle buttons are created, because it clears and refills
		// them.
		updateButtons();
		
		table.setBounds(0, 0, MyGdxGame.WIDTH, MyGdxGame.HEIGHT);
		// The table spans the whole virtual screen, and right() pushes its single column of
		// widgets to the right edge.
		table.right();
		table.defaults().center().pad(5);
		table.pad(10);
		
		table.row();
		table.add(titleLabel);
		
		table.row();
		table.add(toggleSoundButton).size(200, 50).fill().padTop(30);
		
		table.row();
		table.add(toggleMusicButton).size(200, 50).fill();
		
		table.row();
		table.add(menuButton).size(200, 50).fill().padTop(75);
		
		stage.addActor(table);
		stage.setDebugAll(false);
	}
	
	public void updateButtons() {
		// Clearing first keeps repeated calls from stacking one icon on another.
		toggleSoundButton.clearChildren();
		if (Settings.soundEnabled) {
			toggleSoundButton.add(new Image(Assets.buttonSoundOn));
		} else {
			toggleSoundButton.add(new Image(Assets.buttonSoundOff));
		}
		
		toggleMusicButton.clearChildren();
		if (Settings.musicEnabled) {
			toggleMusicButton.add(new Image(Assets.buttonMusicOn));
		} else {
			toggleMusicButton.add(new Image(Assets.buttonMusicOff));
		}
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the virtual screen after each resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
