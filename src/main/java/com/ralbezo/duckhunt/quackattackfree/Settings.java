package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Player settings and best scores, kept in libGDX Preferences so they survive a restart.
 */
public class Settings {
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	/** Best first; entry 0 is the highscore. */
	public static int[] highscores = new int[5];
	public static int runGameCounter = 0;

	private static Preferences prefs() {
		// Tests read this same file name to check what was saved.
		return Gdx.app.getPreferences("ducks.settings");
	}

	public static void load() {
		Preferences prefs = prefs();
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		musicEnabled = prefs.getBoolean("musicEnabled", true);
		for (int i = 0; i < highscores.length; i++)
			highscores[i] = prefs.getInteger("highscore" + i, 0);
		runGameCounter = prefs.getInteger("runGameCounter", 0);
	}

	public static void save() {
		Preferences prefs = prefs();
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("musicEnabled", musicEnabled);
		for (int i = 0; i < highscores.length; i++)
			prefs.putInteger("highscore" + i, highscores[i]);
		prefs.putInteger("runGameCounter", runGameCounter);
		// Without flush the values stay in memory and are lost on restart.
		prefs.flush();
	}

	/**
	 * Enters a finished game's score in its place among the best, pushing the lower ones down; a
	 * score below them all is not kept.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < highscores.length; i++) {
			// Strictly greater: a score equal to an entry goes below it, and a score of 0 is never
			// kept.
			if (score > highscores[i]) {
				// This shifts entries i onward down one place and drops the last. For example,
				// {900, 300, 0, 0, 0} with 400 becomes {900, 400, 300, 0, 0}.
				System.arraycopy(highscores, i, highscores, i + 1, highscores.length - i - 1);
				highscores[i] = score;
				return;
			}
		}
	}
}
