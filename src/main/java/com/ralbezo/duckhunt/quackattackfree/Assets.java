/*
 * Loads every image, sound and music track once, from internal files, into public static fields
 * that the screens read directly. It also builds a skin with one default font, two white label
 * styles and an empty button style. Each texture goes through a helper that records it in a list,
 * so dispose can free them all in one loop before freeing the sounds, the music if it is set, and
 * the skin. load has to run before any screen is built, because screens such as AboutScreen read
 * these fields in their constructors.
 */
package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

/**
 * Images, sounds and the UI skin, loaded once when the game is created and shared by every screen.
 */
public class Assets {
	/**
	 * These stay null until load runs.
	 */
	public static Texture background, foreground, title;
	public static Texture buttonPlay, buttonMenu, buttonHighscores, buttonAchievements, buttonOptions, buttonAbout, buttonMoreGames;
	public static Texture buttonSoundOn, buttonSoundOff, buttonMusicOn, buttonMusicOff;
	public static Texture hudShot, hudDuckGrey, hudDuck, hudDuckTick, hudDuckCross, hudArrow;
	public static Texture birdBlack, birdBlackHit;
	public static Sound shootnpumpSound, clickSound;
	public static Music naturesoundMusic;
	public static Skin skin;

	/**
	 * Holds every texture made by texture(), and it is the only list dispose walks. A texture
	 * created any other way is not freed here.
	 */
	private static Array<Texture> textures = new Array<Texture>();

	public static void load(MyGdxGame game) {
		background = texture("background");
		foreground = texture("foreground");
		title = texture("title");
		buttonPlay = texture("buttonPlay");
		buttonMenu = texture("buttonMenu");
		buttonHighscores = texture("buttonHighscores");
		buttonAchievements = texture("buttonAchievements");
		buttonOptions = texture("buttonOptions");
		buttonAbout = texture("buttonAbout");
		buttonMoreGames = texture("buttonMoreGames");
		buttonSoundOn = texture("buttonSoundOn");
		buttonSoundOff = texture("buttonSoundOff");
		buttonMusicOn = texture("buttonMusicOn");
		buttonMusicOff = texture("buttonMusicOff");
		hudShot = texture("hudShot");
		hudDuckGrey = texture("hudDuckGrey");
		hudDuck = texture("hudDuck");
		hudDuckTick = texture("hudDuckTick");
		hudDuckCross = texture("hudDuckCross");
		hudArrow = texture("hudArrow");
		birdBlack = texture("birdBlack");
		birdBlackHit = texture("birdBlackHit");

		// A Sound is loaded fully into memory for short effects that play again and again, while a
		// Music is streamed, which suits the long nature track.
		shootnpumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shootnpump.wav"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/click.wav"));
		naturesoundMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/naturesound.wav"));

		// libGDX's own font serves both label styles; the empty button style draws only the icon.
		skin = new Skin();
		// With no arguments, BitmapFont uses libGDX's built-in font. Both label styles share this
		// one instance.
		BitmapFont font = new BitmapFont();
		// A Skin keys resources by name and type, so this font and the ButtonStyle can both be
		// called "default".
		skin.add("default", font);
		skin.add("hud", new LabelStyle(font, Color.WHITE));
		skin.add("menu", new LabelStyle(font, Color.WHITE));
		// Button(actor, skin), as AboutScreen uses it, looks up this default ButtonStyle, which
		// has no drawables, so only the Image inside the button is drawn.
		skin.add("default", new ButtonStyle());
	}

	private static Texture texture(String name) {
		// For example, "hudShot" loads images/hudShot.png.
		Texture texture = new Texture(Gdx.files.internal("images/" + name + ".png"));
		textures.add(texture);
		return texture;
	}

	public static void dispose() {
		for (Texture texture : textures)
			texture.dispose();
		// Emptying the list means a second call does not free the same textures twice.
		textures.clear();
		shootnpumpSound.dispose();
		clickSound.dispose();
		// Game screen allows the music not to be loaded, so quitting must too.
		if (naturesoundMusic != null)
			naturesoundMusic.dispose();
		// The skin disposes the font it holds.
		skin.dispose();
	}
}
