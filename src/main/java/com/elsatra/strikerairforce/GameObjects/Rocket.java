/*
 * Models a rocket that climbs straight up the screen. reload centers it on a given x just below
 * y=0 and starts a 200-update wait. After the wait, update calls playMissile and moves the rocket
 * upward at 1000 units per second. It stops drawing once it is more than 160 units past
 * gameHeight.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.elsatra.strikerairforce.Data.TypeShow;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Screens.GameScreen;

public class Rocket {
	private Vector2 pos;
	private Vector2 velocity;
	private Rectangle bound;
	private TypeShow status; 
	private int counter;
	private float xCenter;
	private boolean isDraw;
	public Rocket() {
		isDraw = false;
		counter = 0;
		pos = new Vector2();
		// Scaled by delta in update, so with delta 0.016 the rocket climbs 16 units per frame.
		velocity = new Vector2(0,1000);
		bound = new Rectangle(pos.x,pos.y,40,93);
	}
	public void reload(float _xCenter) {
		xCenter = _xCenter;
		// Subtracting 20, half the 40-wide bound, centers the rocket on _xCenter. reload must run
		// before update, because update switches on status.
		pos.set(_xCenter-20, -120);
		bound.setPosition(pos);
		status = TypeShow.openning;
		counter = 0;
		isDraw = true;
	}
	public void hide() {
		isDraw = false;
	}
	public void update(float delta) {

		switch (status) {
		case openning:
			if(counter == 200){
				status = TypeShow.show;
				AssetLoader.mySound.playMissile();
			}
			counter+=1;
			break;
		case show:
			pos.add(velocity.cpy().scl(delta));
			bound.setPosition(pos);
			if(pos.y >  GameScreen.gameHeight+160){
				isDraw = false;
			}
			break;
		default:
			break;
		}
	}
	public TypeShow getStatus() {
		return status;
	}

	public boolean IsDraw() {
		return isDraw;
	}
	public float getXCenter() {
		return xCenter;
	}

	public Rectangle getBound() {
		return bound;
	}
	public float getX() {
		return pos.x;
	}

	public float getY() {
		return pos.y;
	}
}
