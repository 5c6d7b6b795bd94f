/*
 * Represents a collectible skill pickup that moves each update by its velocity times delta,
 * starting at 200 units per second in +y. Its draw scale grows from 0 to 1 as it moves.
 * updateMagnet can redirect it toward a point, and it is flagged for deletion once it leaves the
 * play area.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.elsatra.strikerairforce.Data.TypeSkill;
import com.elsatra.strikerairforce.Screens.GameScreen;

public class SkillItem {
	private Vector2 posCenter;
	private Vector2 velocity;
	private TypeSkill type;
	private Circle bound;
	private float scale;
	private boolean isDelete;
	public SkillItem(float _x, float _y,TypeSkill _type) {
		isDelete = false;
		type = _type;
		posCenter = new Vector2(0,0);
		velocity = new Vector2();
		// The hit circle has radius 20 and is kept on posCenter by update.
		bound = new Circle(posCenter.x,posCenter.y,20);
		scale = 0;
		load(_x, _y);
	}
	public void updateMagnet(float x,float y){
		// Points the velocity straight at (x, y) at 500 units per second. For example, a target 30
		// right and 40 up gives a velocity of (300, 400).
		velocity.set(x-posCenter.x, y-posCenter.y).nor().scl(500);
	}
	private void load(float _x, float _y) {
		scale = 0;
		velocity.set(0,200);
		posCenter.set(_x, _y);
	}
	public void update(float delta) {
		// Scale grows 0.02 per update, reaching 1 after about 50 updates.
		if(scale < 1){
			scale+=0.02f;
		}
		posCenter.add(velocity.cpy().scl(delta));
		bound.setPosition(posCenter);
		// The -36 margins match the 36-unit offset used by getXFrame and getYFrame. Deletion waits
		// until scale reaches 1, so an item spawned outside the area grows in first.
		if(posCenter.y > GameScreen.gameHeight || posCenter.y<-36 || posCenter.x < -36 || posCenter.x >GameScreen.gameWidth ){
			if(scale>=1)
			isDelete = true;
		}
	}
	public int getIndex(){
		return type.getIndex();
	}
	public float getXCenter() {
		return posCenter.x;
	}
	public float getYCenter() {
		return posCenter.y;
	}
	public boolean IsDelete(){
		return isDelete;
	}
	public Circle getBound() {
		return bound;
	}
	public TypeSkill getType() {
		return type;
	}
	public float getScale() {
		return scale;
	}
	public float getXFrame(){
		return posCenter.x - 36;
	}
	public float getYFrame(){
		return posCenter.y - 36;
	}	
}
