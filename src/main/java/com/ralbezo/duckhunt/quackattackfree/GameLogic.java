package com.ralbezo.duckhunt.quackattackfree;

/**
 * Rules of play: ten birds a level, released one at a time with 3 shots each; a level is cleared
 * by hitting at least its target, which rises by one each level. The counts are static so the Hud
 * and the screens can read them without a reference to the game.
 */
public class GameLogic {
	private static final int BIRDS_PER_LEVEL = 10;
	private static final int SHOTS_PER_BIRD = 3;
	private static final int POINTS_PER_HIT = 100;

	/**
	 * These are static, so a new GameLogic keeps them; only newGame and handleNewLevel reset them.
	 */
	private static int score, currentLevel, remainingShots;
	private static int levelBirdsReleased, levelBirdsKilled, levelBirdsEscaped, levelTargetKills;

	private MyGdxGame game;
	/** The level's bird in the air, if any. */
	private Bird bird;

	public GameLogic(MyGdxGame game) {
		this.game = game;
	}

	public void newGame() {
		score = 0;
		// Set to 0 because handleNewLevel raises it to 1.
		currentLevel = 0;
		game.setScreen(game.gameScreen);
		handleNewLevel();
	}

	public void handleNewLevel() {
		currentLevel++;
		levelBirdsReleased = 0;
		levelBirdsKilled = 0;
		levelBirdsEscaped = 0;
		// Shots stay at 0 until update() releases the level's first bird.
		remainingShots = 0;
		// Level 1 needs 5 hits and level 2 needs 6; from level 6 on, all 10 are needed.
		levelTargetKills = Math.min(4 + currentLevel, BIRDS_PER_LEVEL);
		bird = null;
	}

	/** Called each frame while no overlay sequence runs. */
	public void update() {
		// A hit counts at once; a bird that left the stage unhit flew off the top.
		if (bird != null) {
			// Hit is checked first, because a shot bird also leaves the stage after its fall and
			// would otherwise count as escaped.
			if (bird.isHit()) {
				levelBirdsKilled++;
				score += POINTS_PER_HIT;
			} else if (bird.getStage() == null) {
				levelBirdsEscaped++;
			} else {
				// The bird is still in play, so nothing more happens this frame.
				return;
			}
			bird = null;
		}

		if (levelBirdsReleased < BIRDS_PER_LEVEL) {
			// Birds fly faster each level.
			bird = new Bird(150 + 25 * currentLevel, 5, Bird.Type.Black);
			game.gameScreen.addBird(bird);
			levelBirdsReleased++;
			// Each bird gets 3 fresh shots; unspent shots do not carry over.
			remainingShots = SHOTS_PER_BIRD;
		} else if (levelBirdsKilled >= levelTargetKills) {
			game.gameScreen.levelCompleteSequence("LEVEL " + currentLevel + " COMPLETE", "Get ready for level " + (currentLevel + 1));
		} else {
			game.gameScreen.gameoverSequence("GAME OVER");
		}
	}

	public void handleGameover() {
		// The score is entered, then written, so the best scores survive a restart.
		Settings.addScore(score);
		Settings.save();
		game.setScreen(game.gameoverScreen);
	}

	public static int getScore() {
		return score;
	}

	public static int getCurrentLevel() {
		return currentLevel;
	}

	public static int getRemainingShots() {
		return remainingShots;
	}

	public static void decrementRemainingShots() {
		// This does not stop at zero, so callers must check the remaining shots first.
		remainingShots--;
	}

	public static int getBirdsPerLevel() {
		return BIRDS_PER_LEVEL;
	}

	public static int getLevelBirdsReleased() {
		return levelBirdsReleased;
	}

	public static int getLevelBirdsKilled() {
		return levelBirdsKilled;
	}

	public static int getLevelBirdsEscaped() {
		return levelBirdsEscaped;
	}

	public static int getLevelTargetKills() {
		return levelTargetKills;
	}
}
