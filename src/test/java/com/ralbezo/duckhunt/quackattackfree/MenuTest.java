/*
 * Drives the real game from its menu through the harness. Each test taps table cells by row index,
 * runs frames, and then checks which screen is showing, the service calls that were recorded, and
 * what Settings holds and has written to the preferences file. A fresh game is created before each
 * test, but Settings is static, so values can carry over from earlier tests in the same run.
 */
package com.ralbezo.duckhunt.quackattackfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Start, the menu's buttons, options and about. */
public class MenuTest extends GameHarness {
	/**
	 * These are the menu table's rows, in the order cell() returns them. Reordering the menu
	 * breaks every test that uses them.
	 */
	static final int PLAY = 0, HIGHSCORES = 1, ACHIEVEMENTS = 2, OPTIONS = 3, ABOUT = 4, MORE_GAMES = 5;

	/**
	 * Counts only the stage root's direct children, since getActors lists just those.
	 */
	int birds() {
		int birds = 0;
		for (Actor actor : stage().getActors())
			if (actor instanceof Bird)
				birds++;
		return birds;
	}

	@Test
	public void startsOnTheMenuWithABirdEveryTenSeconds() {
		assertSame(game.menuScreen, game.getScreen());
		// 2.9 s is about 87 frames of 1/30 s. Together with the next step, this pins the first
		// bird between 2.9 s and 3.1 s after start.
		run(2.9f);
		assertEquals(0, birds());
		run(0.2f);
		assertEquals(1, birds());
		// The first bird has flown off and removed itself by the time the next one comes.
		run(10);
		assertEquals(1, birds());
	}

	@Test
	public void serviceButtonsSignInFirstThenOpenTheirPage() {
		// signedIn starts false, so the first tap signs in and the second opens the leaderboard.
		// Resetting it makes achievements repeat the same pattern, which gives the recorded list.
		tapCentre(cell(HIGHSCORES));
		tapCentre(cell(HIGHSCORES));
		signedIn = false;
		tapCentre(cell(ACHIEVEMENTS));
		tapCentre(cell(ACHIEVEMENTS));
		tapCentre(cell(MORE_GAMES));
		assertEquals(Arrays.asList("login", "leaderboard", "login", "achievements", "openUri market://search?q=pub:ExamplePublisher"), calls);
	}

	/**
	 * Reads the texture shown on a row's button, whose first child is its Image.
	 */
	Object icon(int row) {
		Image image = (Image) ((Button) cell(row)).getChildren().first();
		return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
	}

	@Test
	public void optionsToggleSwapIconsAndAreKept() {
		// Reads the starting values instead of assuming true, because earlier tests may have
		// changed the static, saved settings.
		boolean sound = Settings.soundEnabled, music = Settings.musicEnabled;
		tapCentre(cell(OPTIONS));
		assertSame(game.optionsScreen, game.getScreen());
		// On the options screen, row 1 is sound, row 2 is music and row 3 goes back to the menu.
		tapCentre(cell(1));
		assertEquals(!sound, Settings.soundEnabled);
		assertSame(sound ? Assets.buttonSoundOff : Assets.buttonSoundOn, icon(1));
		tapCentre(cell(2));
		assertEquals(!music, Settings.musicEnabled);
		assertSame(music ? Assets.buttonMusicOff : Assets.buttonMusicOn, icon(2));

		// Saved at once, to the file a restart reads.
		HeadlessPreferences saved = new HeadlessPreferences("ducks.settings", prefsDir);
		assertEquals(!sound, saved.getBoolean("soundEnabled", sound));
		assertEquals(!music, saved.getBoolean("musicEnabled", music));

		tapCentre(cell(3));
		assertSame(game.menuScreen, game.getScreen());
	}

	@Test
	public void launchesAreCountedAndSavedOnPause() {
		int launches = Settings.runGameCounter;
		// Pause saves the counter. The new game's create then counts one more launch in memory,
		// while the file still holds the value from the pause.
		game.pause();
		startGame();
		assertEquals(launches + 1, Settings.runGameCounter);
		assertEquals(launches, new HeadlessPreferences("ducks.settings", prefsDir).getInteger("runGameCounter", -1));
	}

	@Test
	public void aboutShowsAndMenuReturns() {
		tapCentre(cell(ABOUT));
		assertSame(game.aboutScreen, game.getScreen());
		// About's row 2 is the menu button, below the heading and the text.
		tapCentre(cell(2));
		assertSame(game.menuScreen, game.getScreen());
	}
}
