/*
 * Drives the on-screen frame for one timed skill. The skill type fixes the label, the duration in
 * seconds and the frame's height. reload applies the skill to the aircraft, restarts the countdown
 * and schedules the timer task to tick once per second. When the count is spent, the task removes
 * the effect and switches to closing. update, called per frame, swings the sprite's rotation and
 * fades its alpha in on opening and out on closing, then stops drawing.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;
import com.elsatra.strikerairforce.Data.TypeShow;
import com.elsatra.strikerairforce.Data.TypeSkill;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class SkillFrame {
	private float yCenter;
	private float xCenter;
	private float xName,yName;
	private float yText;
	private boolean isDraw = false;
	private int counter = 0;
	private int maxCounter = 0;
	private Sprite sprite; 
	private float alpha = 0;
	private int rotation = 0;
	private boolean isRotaLeft;
	private TypeShow status;
	private TypeSkill type;
	private AirCraft airCraft;
	private String text;
	private String name;
	public SkillFrame(TypeSkill _type,AirCraft _airCraft) {
		isRotaLeft = false;
		status = TypeShow.end;
		type = _type;
		airCraft = _airCraft;
		switch (type) {
		case POWER:
			name  = "[POWER]";
			// maxCounter is the countdown length in seconds, and yCenter stacks the four frames
			// 100 units apart.
			maxCounter  = 30;
			yCenter = 150;
			break;
		case LASER:
			name  = "[LASER]";
			maxCounter  = 10;
			yCenter = 250;
			break;
		case SHIELD:
			name  = "[SHIELD]";
			maxCounter  = 15;
			yCenter = 350;
			break;
		case SWIFT:
			name  = "[SWIFT]";
			maxCounter  = 15;
			yCenter = 450;
			break;
		default:
			break;
		}
		xCenter = GameScreen.gameWidth-50;
		GlyphLayout g = new GlyphLayout();
		g.setText(AssetLoader.fontName, name);
		// Centers the name horizontally on xCenter using its width in fontName. The countdown text
		// sits 50 below the center and the name 10 below.
		xName = xCenter-g.width/2;
		yText = yCenter - 50;
		yName = yCenter - 10;
		sprite = AssetLoader.texture.createSprite("frameSkill");
		sprite.setOriginCenter();
		sprite.setPosition(xCenter-sprite.getWidth()/2, yCenter-sprite.getHeight()/2);
		timer = new Timer();
	}
	private Timer timer;
	// Counts the skill down once per second and ends it at zero
	private Timer.Task task = new Timer.Task() {			
		@Override
		public void run() {
			// The effect ends on the tick after the display shows 0. POWER, starting at 30, is
			// therefore removed about 31 seconds after reload.
			if(counter>0){
				counter--;
				text = counter+"";
			}else{
				switch (type) {
				case POWER:
					airCraft.decreasePower();
				  break;
				case LASER:
					airCraft.getLaser().hide();
					break;
				case SHIELD:
					airCraft.setEnableShield(false);
					break;
				case SWIFT:
					airCraft.disableSwift();
					break;
				default:
					break;
				}
				// closing lets update fade the sprite out. cancel and stop keep the task from
				// firing again until reload schedules it anew.
				status = TypeShow.closing;
				cancel();
				timer.stop();
			}
		}
	};
	public void reload(){
		switch (type) {
		case POWER:
			airCraft.increasePower();
		  break;
		case LASER:
			airCraft.showLaser();
			break;
		case SHIELD:
			airCraft.setEnableShield(true);
			break;
		case SWIFT:
			airCraft.enableSwift();
			break;
		default:
			break;
		}
		// Each reload starts the frame at a random angle from getRandomIndex(0, 360), which update
		// then swings.
		rotation = Util.getRandomIndex(0, 360);
		counter =  maxCounter;
		text = counter+"";
		// A frame that is still drawn skips the fade-in and goes straight to full alpha. The
		// countdown restarts at maxCounter, so picking the same skill again extends it.
		if(!isDraw){
			alpha = 0;
			status = TypeShow.openning;
		}else{
			alpha = 1;
			status = TypeShow.show;
		}
		sprite.setAlpha(alpha);
		// clear drops any earlier schedule, so the task ticks only once per second after a
		// re-pick. The first tick comes after 1 second, then one every second.
		timer.clear();
		timer.scheduleTask(task, 1, 1);
		timer.start();
		isDraw = true;
	}
	public void pause(){
		timer.stop();
	}
	public void resume(){
		timer.start();
	}
	/**
	 * Turns off shield and swift on the aircraft whatever this frame's type is, and hides the
	 * frame at once without a fade.
	 */
	public void stopAll(){
		timer.stop();
		isDraw = false;
		airCraft.setEnableShield(false);
		airCraft.disableSwift();
	}
	public void update(){
		if(isDraw){
			// Rotation swings 2 degrees per call between 0 and 180. A start angle above 180, such
			// as 300, first counts down to 0.
			if(isRotaLeft){
				rotation+=2;
				if(rotation >=180){
					isRotaLeft = false;
				}
			}else{
				rotation-=2;
				if(rotation <=0){
					isRotaLeft = true;
				}
			}
			sprite.setRotation(rotation);
			switch (status) {
			case openning:
				// The fade-in takes about 100 calls at 0.01 per call. The fade-out takes about 50
				// calls at 0.02, after which the frame stops drawing and status becomes end.
				if(alpha < 1){
					alpha+=0.01f;
					if(alpha>=1){
						alpha = 1;
						status = TypeShow.show;
					}
				}
				sprite.setAlpha(alpha);
				break;
			case closing:
				if(alpha >= 0){
					alpha-=0.02f;
					if(alpha <=0){
						alpha = 0;
						isDraw = false;
						status = TypeShow.end;
					}
				}
				sprite.setAlpha(alpha);
				break;
			default:
				break;
			}
		}
	}
	public float getXCenter() {
		return xCenter;
	}

	public float getYText() {
		return yText;
	}
	public boolean IsDraw() {
		return isDraw;
	}
	
	public String getText() {
		return text;
	}
	public String getName() {
		return name;
	}
	public TypeSkill getType() {
		return type;
	}
	public float getYName() {
		return yName;
	}
	public float getXName() {
		return xName;
	}
	public Sprite getSprite() {
		return sprite;
	}
	
}
