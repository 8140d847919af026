/*
 * Plays real levels from the menu's Play button through the harness and checks GameLogic's static
 * counters, the highscore list and the gameover screen. The bird that can be shot is found as the
 * one touchable Bird on the stage, because a shot bird turns untouchable as it falls. playLevel is
 * the shared driver. For each of the level's ten birds it may tap the bird, then runs frames until
 * the bird is hit or leaves the stage, then runs one more frame so that GameLogic.update counts it
 * and releases the next.
 */
package com.ralbezo.duckhunt.quackattackfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** Play, shoot, level complete and game over. */
public class PlayTest extends GameHarness {

	/** The level's bird while it can still be shot. */
	Bird flyingBird() {
		// Returns null between birds, before update has released the next one.
		for (Actor actor : stage().getActors())
			if (actor instanceof Bird && actor.getTouchable() == Touchable.enabled)
				return (Bird) actor;
		return null;
	}

	void startPlaying() {
		// One frame after the tap lets update release the first bird; the test checks that 1 bird
		// was released right after.
		tapCentre(cell(MenuTest.PLAY));
		run(FRAME);
	}

	/** Plays the level's ten birds, hitting the first ones and letting the rest fly off. */
	void playLevel(int hits) {
		for (int i = 0; i < GameLogic.getBirdsPerLevel(); i++) {
			Bird bird = flyingBird();
			if (i < hits)
				tapCentre(bird);
			// A hit bird ends this loop at once. An unhit bird flies for 5 s, then climbs off the
			// top and removes itself.
			while (bird.getStage() != null && !bird.isHit())
				run(FRAME);
			// This extra frame is what counts the bird and releases the next, so flyingBird in the
			// next pass finds it.
			run(FRAME);
		}
	}

	@Test
	public void playStartsLevelOneAndReleasesABird() {
		startPlaying();
		assertSame(game.gameScreen, game.getScreen());
		assertEquals(1, GameLogic.getCurrentLevel());
		assertEquals(0, GameLogic.getScore());
		assertEquals(1, GameLogic.getLevelBirdsReleased());
		assertEquals(3, GameLogic.getRemainingShots());
		assertNotNull(flyingBird());
		assertTrue(calls.contains("loadAd"));
	}

	@Test
	public void eachTapSpendsAShotAndOnlyAHitScores() {
		startPlaying();
		Bird bird = flyingBird();
		// Empty sky, away from the bird.
		tap(bird.getX() > 400 ? 100 : 700, 400);
		// The miss still costs a shot: 3 becomes 2.
		assertEquals(2, GameLogic.getRemainingShots());
		assertEquals(0, GameLogic.getScore());
		tapCentre(bird);
		assertTrue(bird.isHit());
		assertEquals(1, GameLogic.getRemainingShots());
		// The score changes only on the next update, not at the tap.
		run(FRAME);
		assertEquals(100, GameLogic.getScore());
		assertEquals(1, GameLogic.getLevelBirdsKilled());
		// The next bird comes with three new shots; with none left a tap spends nothing.
		assertEquals(2, GameLogic.getLevelBirdsReleased());
		// Four taps against the new bird's three shots leave 0, not -1.
		for (int i = 0; i < 4; i++)
			tap(100, 400);
		assertEquals(0, GameLogic.getRemainingShots());
	}

	@Test
	public void meetingTheTargetExactlyGoesToTheNextLevel() {
		startPlaying();
		// Level 1 target: min(4 + 1, 10) = 5.
		assertEquals(5, GameLogic.getLevelTargetKills());
		playLevel(5);
		assertEquals(5, GameLogic.getLevelBirdsEscaped());
		// After the level-complete sequence, level 2 has target min(4 + 2, 10) = 6 and keeps the
		// score of 5 x 100 = 500. Its first bird is already out, so 1 bird is released.
		run(2.6f);
		assertSame(game.gameScreen, game.getScreen());
		assertEquals(2, GameLogic.getCurrentLevel());
		assertEquals(6, GameLogic.getLevelTargetKills());
		assertEquals(500, GameLogic.getScore());
		assertEquals(1, GameLogic.getLevelBirdsReleased());
	}

	@Test
	public void missingTheTargetEndsTheGameAndKeepsTheScore() {
		// With this list, 400 beats 300 at index 1, so 300 moves to index 2 and the last 0 drops
		// off.
		Settings.highscores = new int[] { 900, 300, 0, 0, 0 };
		startPlaying();
		// Four hits fall short of the target of 5, so the game ends with 400 points.
		playLevel(4);
		while (game.getScreen() == game.gameScreen)
			run(FRAME);
		assertSame(game.gameoverScreen, game.getScreen());
		assertArrayEquals(new int[] { 900, 400, 300, 0, 0 }, Settings.highscores);
		assertEquals("You scored 400", ((Label) cell(2)).getText().toString());

		// The interstitial is asked for once, 2 s in.
		run(1.9f);
		assertEquals(0, Collections.frequency(calls, "showAd"));
		run(0.2f);
		assertEquals(1, Collections.frequency(calls, "showAd"));
		run(3);
		assertEquals(1, Collections.frequency(calls, "showAd"));

		// On the gameover screen, row 4 returns to the menu and row 3 starts a new game.
		tapCentre(cell(4));
		assertSame(game.menuScreen, game.getScreen());
		// Equal to the best counts as a highscore.
		Settings.highscores[0] = 400;
		game.setScreen(game.gameoverScreen);
		assertEquals("Highscore! 400", ((Label) cell(2)).getText().toString());
		tapCentre(cell(3));
		assertSame(game.gameScreen, game.getScreen());
		assertEquals(1, GameLogic.getCurrentLevel());
		assertEquals(0, GameLogic.getScore());
	}

	@Test
	public void leavingPlayAndQuittingWorkWithoutMusicLoaded() {
		// Plays as if the music had never been loaded; Assets.dispose checks for null.
		Assets.naturesoundMusic = null;
		startPlaying();
		game.setScreen(game.gameoverScreen);
		assertSame(game.gameoverScreen, game.getScreen());
		game.dispose();
	}

	@Test
	public void bestScoresKeepTheirOrder() {
		// addScore works from highscores.length, so three entries are enough. 400 goes in at index
		// 1, and arraycopy shifts [300, 100] down one place, dropping 100. 600 then goes in at
		// index 0, and 50 is below every entry, so the list stays as it is.
		Settings.highscores = new int[] { 500, 300, 100 };
		Settings.addScore(400);
		assertArrayEquals(new int[] { 500, 400, 300 }, Settings.highscores);
		Settings.addScore(600);
		assertArrayEquals(new int[] { 600, 500, 400 }, Settings.highscores);
		Settings.addScore(50);
		assertArrayEquals(new int[] { 600, 500, 400 }, Settings.highscores);
	}
}
