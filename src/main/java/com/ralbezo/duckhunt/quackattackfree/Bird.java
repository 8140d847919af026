package com.ralbezo.duckhunt.quackattackfree;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A bird in the sky: it flies about above the foreground strip at its speed (world units a
 * second), turning at the edges, for its flight time, then flies off the top and has escaped. A
 * shot bird shows its hit image and falls behind the foreground. Either way it leaves its stage
 * once out of sight, so birds never pile up.
 */
public class Bird extends Image {
	public enum Type { Black }

	/** Top of the foreground strip: birds rise from behind it and fall back behind it. */
	private static final float SKY_BOTTOM = 120;

	private float speed, flightTime;
	private float velocityX, velocityY;
	private boolean hit = false, escaping = false;

	public Bird(float speed, float flightTime, Type type) {
		super(Assets.birdBlack);
		this.speed = speed;
		this.flightTime = flightTime;
		// Rises out of the grass at a random place and angle.
		setPosition(MathUtils.random(0, MyGdxGame.WIDTH - getWidth()), SKY_BOTTOM - getHeight());
		// Between 30 and 150 degrees the sine is at least 0.5, so a new bird always climbs. At
		// speed 175 and 30 degrees, the velocity is about (151.6, 87.5).
		float angle = MathUtils.random(30f, 150f);
		velocityX = speed * MathUtils.cosDeg(angle);
		velocityY = speed * MathUtils.sinDeg(angle);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// A hit bird only falls, by the action shot() gave it.
		if (hit)
			return;

		flightTime -= delta;
		// This runs once. From then on the bird flies straight up at full speed and no longer
		// turns.
		if (flightTime <= 0 && !escaping) {
			escaping = true;
			velocityX = 0;
			velocityY = speed;
		}
		moveBy(velocityX * delta, velocityY * delta);

		if (escaping) {
			// Removed only once its bottom is above the top edge, so it is wholly out of sight.
			if (getY() > MyGdxGame.HEIGHT)
				remove();
			return;
		}
		// Turns back only when heading out, so a bird rising from the grass is not sent down.
		if ((getX() < 0 && velocityX < 0) || (getX() > MyGdxGame.WIDTH - getWidth() && velocityX > 0))
			velocityX = -velocityX;
		if ((getY() < SKY_BOTTOM && velocityY < 0) || (getY() > MyGdxGame.HEIGHT - getHeight() && velocityY > 0))
			velocityY = -velocityY;
	}

	public void shot() {
		// A second shot changes nothing, so a hit is counted only once.
		if (hit)
			return;
		hit = true;
		setDrawable(new TextureRegionDrawable(Assets.birdBlackHit));
		// Later taps pass through it, and it is no longer found among the flying birds.
		setTouchable(Touchable.disabled);
		// A moment in the air, then the fall behind the foreground.
		addAction(Actions.sequence(
				Actions.delay(0.3f),
				Actions.moveTo(getX(), -getHeight(), getY() / 300f),
				Actions.removeActor()));
	}

	public boolean isHit() {
		return hit;
	}
}
