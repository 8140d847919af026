/*
 * Root game object. It holds the 800x480 virtual size that each screen's viewport scales, the
 * shared actionResolver and gameLogic, and one reusable instance of each screen. create() loads
 * settings, then assets, then builds the screens before gameLogic and opens the menu. pause()
 * saves the settings, and dispose() frees the assets and each screen.
 */
package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.Game;

public class MyGdxGame extends Game {
	public static final boolean DEBUG = false;
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;

	public ActionResolver actionResolver;
	public GameLogic gameLogic;
	
	public MenuScreen menuScreen;
	public OptionsScreen optionsScreen;
	public AboutScreen aboutScreen;
	public GameScreen gameScreen;
	public GameoverScreen gameoverScreen;
	
	public MyGdxGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}
	
	@Override
	public void create () {		
		Settings.load();
		// Incremented after load() so it counts on from the stored value. It is written back only
		// when pause() saves the settings.
		Settings.runGameCounter++;
		// Must run before the screens are built, because their constructors create images and
		// labels from Assets.
		Assets.load(this);

		menuScreen = new MenuScreen(this);
		optionsScreen = new OptionsScreen(this);
		aboutScreen = new AboutScreen(this);
		gameScreen = new GameScreen(this);
		gameoverScreen = new GameoverScreen(this);
		
		// Made after the screens. GameScreen, MenuScreen and GameoverScreen read game.gameLogic
		// only in render() or in button listeners, which run after create() returns.
		gameLogic = new GameLogic(this);
		
		setScreen(menuScreen);
	}
	
	@Override
	public void pause() {
		Settings.save();
	}
	
	@Override
	public void dispose() {
		Assets.dispose();		
		menuScreen.dispose();
		optionsScreen.dispose();
		aboutScreen.dispose();
		gameScreen.dispose();
		gameoverScreen.dispose();
	}
}
