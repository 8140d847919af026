package com.ralbezo.duckhunt.quackattackfree.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralbezo.duckhunt.quackattackfree.MyGdxGame;

/**
 * Desktop start: an 800 x 480 window running the game, with the desktop stand-in for the ad and
 * game services.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ducks");
		// The window matches the world size, so at start one world unit is one pixel.
		config.setWindowedMode(MyGdxGame.WIDTH, MyGdxGame.HEIGHT);
		new Lwjgl3Application(new MyGdxGame(new DesktopActionResolver()), config);
	}
}
