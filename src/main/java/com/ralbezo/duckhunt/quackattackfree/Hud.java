/*
 * A scene2d Group that draws the in-game HUD over the play area. It holds a full-screen table: a
 * row of titles and a row with the score, level and highscore values, two centred overlay text
 * lines, and a bottom row with shot icons on the left and duck icons on the right. Each act()
 * pulls fresh values from GameLogic and Settings and rebuilds both icon groups from scratch. The
 * overlay lines change only through the two setters, which GameScreen uses to show and clear
 * level-end messages.
 */
package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class Hud extends Group {

	private Table table;
	private Label scoreTitleLabel, levelTitleLabel, highscoreTitleLabel;
	private Label scoreLabel, levelLabel, highscoreLabel;
	private Label overlayTextLabel1, overlayTextLabel2;
	private WidgetGroup shotGroup, duckGroup;
	
	/**
	 * Time added up in act(). It drives the blinking of the target arrow.
	 */
	private float flashTimer = 0f;
	/**
	 * Flips every time flashTimer passes half a second. The arrow is drawn only while this is
	 * true.
	 */
	private boolean showArrow = true;
	
	public Hud() {
		table = new Table(Assets.skin);
		addActor(table);
		
		table.setBounds(0f, 0f, MyGdxGame.WIDTH, MyGdxGame.HEIGHT);
		table.defaults().center();
		table.pad(10.f);

		scoreTitleLabel = new Label("Score", Assets.skin, "hud");
		scoreTitleLabel.setFontScale(0.4f);
		levelTitleLabel = new Label("Level", Assets.skin, "hud");
		levelTitleLabel.setFontScale(0.4f);
		highscoreTitleLabel = new Label("Highscore", Assets.skin, "hud");
		highscoreTitleLabel.setFontScale(0.4f);
		scoreLabel = new Label("-", Assets.skin, "hud");
		scoreLabel.setFontScale(0.6f);
		levelLabel = new Label("-", Assets.skin, "hud");
		levelLabel.setFontScale(0.6f);
		highscoreLabel = new Label("-", Assets.skin, "hud");
		highscoreLabel.setFontScale(0.6f);
		overlayTextLabel1 = new Label("", Assets.skin, "hud");
		overlayTextLabel1.setFontScale(1.0f);
		overlayTextLabel2 = new Label("", Assets.skin, "hud");
		overlayTextLabel2.setFontScale(0.8f);
		
		shotGroup = new WidgetGroup();
		duckGroup = new WidgetGroup();
		
		table.row().height(25);
		table.add(scoreTitleLabel).left();
		table.add(levelTitleLabel).expandX();
		table.add(highscoreTitleLabel).right();
		
		table.row().height(30);
		table.add(scoreLabel).left();
		table.add(levelLabel);
		table.add(highscoreLabel).right();

		// The expanding middle rows take up all spare height. This pushes the first overlay line
		// down and the second line up so they meet at the centre, and it keeps the icon row at the
		// bottom.
		table.row().expand();
		table.add(overlayTextLabel1).colspan(3).expand().bottom();
		table.row();
		table.add(overlayTextLabel2).colspan(3).expand().top();
		
		table.row();
		table.add(shotGroup).left().bottom();
		table.add();
		table.add(duckGroup).right().bottom();
	}
	
	@Override
	public void act(float deltaTime) {
		super.act(deltaTime);
		
		flashTimer += deltaTime;
		// The timer is reset to zero instead of having 0.5 subtracted, so overshoot is dropped.
		// Each visible or hidden phase lasts a little over half a second, the extra being up to
		// one frame.
		if (flashTimer > 0.5f) {
			flashTimer = 0f;
			showArrow = !showArrow;
		}
			
		// The labels are refreshed every frame, so game code never needs to push score or level
		// changes to the HUD.
		scoreLabel.setText("" + GameLogic.getScore());
		levelLabel.setText("" + GameLogic.getCurrentLevel());
		highscoreLabel.setText("" + Settings.highscores[0]);
		
		// Icons are rebuilt every frame. Without the clear, each frame would add another full set
		// on top of the last.
		shotGroup.clear();
		int remainingShots = GameLogic.getRemainingShots();
		// At most three shell icons are drawn. For example, 5 remaining shots still shows 3.
		if (remainingShots > 3)
			remainingShots = 3;
		
		for (int i = 0; i < remainingShots; i++) {
			Image shotImage = new Image(Assets.hudShot);
			// Shells step 40 units to the right from the group origin, so i = 0, 1, 2 sit at x =
			// 0, 40 and 80.
			shotImage.setPosition(shotGroup.getOriginX() + i * 40, shotGroup.getOriginY());
			shotGroup.addActor(shotImage);
		}
			
		duckGroup.clear();
		
		// Four passes share the same vertical slots, 38 units apart, each 30 units wide and ending
		// at the group origin. Later passes draw over earlier ones: a grey duck for every bird in
		// the level, then coloured for those released, ticks for those killed, and crosses for
		// those escaped.
		for (int i = 0; i < GameLogic.getBirdsPerLevel(); i++) {
			Image duckImageGrey = new Image(Assets.hudDuckGrey);
			duckImageGrey.setSize(30, 35);
			duckImageGrey.setPosition(duckGroup.getOriginX() - duckImageGrey.getWidth(), duckGroup.getOriginY() + i * 38);
			duckGroup.addActor(duckImageGrey);
		}
		for (int i = 0; i < GameLogic.getLevelBirdsReleased(); i++) {
			Image duckImage = new Image(Assets.hudDuck);
			duckImage.setSize(30, 35);
			duckImage.setPosition(duckGroup.getOriginX() - duckImage.getWidth(), duckGroup.getOriginY() + i * 38);
			duckGroup.addActor(duckImage);
		}
		for (int i = 0; i < GameLogic.getLevelBirdsKilled(); i++) {
			Image duckImageTick = new Image(Assets.hudDuckTick);
			duckImageTick.setSize(30, 35);
			duckImageTick.setPosition(duckGroup.getOriginX() - duckImageTick.getWidth(), duckGroup.getOriginY() + i * 38);
			duckGroup.addActor(duckImageTick);
		}
		for (int i = 0; i < GameLogic.getLevelBirdsEscaped(); i++) {
			Image duckImageCross = new Image(Assets.hudDuckCross);
			duckImageCross.setSize(30, 35);
			// Crosses are offset by the kill count so they stack above the ticks. For example,
			// with 2 killed and 1 escaped, the ticks sit at y = 0 and 38 and the cross at 76.
			duckImageCross.setPosition(duckGroup.getOriginX() - duckImageCross.getWidth(), duckGroup.getOriginY() + i * 38 + GameLogic.getLevelBirdsKilled() * 38);
			duckGroup.addActor(duckImageCross);
		}
		if (showArrow) {
			Image arrowImage = new Image(Assets.hudArrow);
			arrowImage.setSize(20, 20);
			// The arrow sits 24 units left of the column, beside the slot of the target-th duck.
			// With a target of 6 it spans y = 198 to 218, inside slot index 5, which covers y =
			// 190 to 225.
			arrowImage.setPosition(duckGroup.getOriginX() - arrowImage.getWidth() - 24, duckGroup.getOriginY() + GameLogic.getLevelTargetKills() * 38 - 30);
			duckGroup.addActor(arrowImage);
		}
	}
	
	/**
	 * GameScreen passes null here to blank the line between levels.
	 */
	public void setOverlayText1(String text) {
		overlayTextLabel1.setText(text);
	}
	
	public void setOverlayText2(String text) {
		overlayTextLabel2.setText(text);
	}
}
