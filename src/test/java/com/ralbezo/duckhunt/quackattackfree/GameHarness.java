package com.ralbezo.duckhunt.quackattackfree;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Runs the real MyGdxGame on libGDX's headless backend: a do-nothing GL lets SpriteBatch, Stage and
 * textures build, an 800 x 480 screen and an input that keeps the processor a screen hands it let
 * taps reach the screens as a player's do. The backend's own loop runs an empty listener, so only
 * the tests drive the game, frame by frame.
 */
public abstract class GameHarness {
	/** Where the settings are saved, relative to the home folder as the backend reads it. */
	static String prefsDir;
	/**
	 * The tests advance time in 1/30 s frames.
	 */
	static final float FRAME = 1 / 30f;

	MyGdxGame game;
	/** The calls the game made to the ad and game services, in order. */
	List<String> calls = new ArrayList<String>();
	boolean signedIn;

	static {
		try {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// The backend takes the folder relative to the home folder; a fresh temporary folder
			// keeps each run apart from real settings.
			prefsDir = Paths.get(System.getProperty("user.home")).relativize(Files.createTempDirectory("prefs")).toString();
			config.preferencesDirectory = prefsDir;
			// The backend is built first because it sets the Gdx fields itself; the lines below
			// replace its own.
			new HeadlessApplication(new ApplicationAdapter() {}, config);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Create calls return a nonzero handle and the status queries report success, so shaders
		// compile; all other calls return 0, false, "" or null.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram"))
				return 1;
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) args[2]).put(0, 1);
			Class<?> type = method.getReturnType();
			return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return MyGdxGame.WIDTH; }
			@Override public int getHeight() { return MyGdxGame.HEIGHT; }
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;
			// This input keeps the processor a screen hands it, so stage() and tap() can reach the
			// showing screen.
			@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
			@Override public InputProcessor getInputProcessor() { return processor; }
		};
	}

	@Before
	public void startGame() {
		game = new MyGdxGame(new ActionResolver() {
			public void loadAdmobInterstitalAd() { calls.add("loadAd"); }
			public void showAdmobInterstitalAd() { calls.add("showAd"); }
			public boolean getSignedInGPGS() { return signedIn; }
			// Signing in sets signedIn, so a later check sees the player as signed in.
			public void loginGPGS() { signedIn = true; calls.add("login"); }
			public void getLeaderboardGPGS() { calls.add("leaderboard"); }
			public void getAchievementsGPGS() { calls.add("achievements"); }
			public void openUri(String uri) { calls.add("openUri " + uri); }
		});
		// The backend's listener is empty, so the game is created here by hand.
		game.create();
	}

	/** The stage that the showing screen handed input to. */
	Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	void run(float seconds) {
		// Runs whole frames until at least the given seconds have passed; run(FRAME) is exactly
		// one frame.
		for (float t = 0; t < seconds; t += FRAME)
			game.getScreen().render(FRAME);
	}

	/** A tap at a point of the 800 x 480 world. */
	void tap(float x, float y) {
		InputProcessor input = Gdx.input.getInputProcessor();
		// Input y runs down from the top and world y runs up. This holds one to one because the
		// screen is world-sized: tap(100, 400) touches (100, 80).
		input.touchDown((int) x, MyGdxGame.HEIGHT - (int) y, 0, Buttons.LEFT);
		input.touchUp((int) x, MyGdxGame.HEIGHT - (int) y, 0, Buttons.LEFT);
	}

	void tapCentre(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	/** The actor in the given row of the showing screen's table, laid out as drawn. */
	Actor cell(int row) {
		for (Actor actor : stage().getActors()) {
			if (actor instanceof Table) {
				((Table) actor).validate();
				// Cells form one flat list, so a row index equals a cell index only while each row
				// holds one cell.
				return ((Table) actor).getCells().get(row).getActor();
			}
		}
		throw new AssertionError("no table on the screen");
	}
}
