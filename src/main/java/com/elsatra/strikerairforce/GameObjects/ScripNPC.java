/*
 * Holds the shared state and behavior of a scripted enemy. reload loads per-type data by index,
 * sizes the enemy from its texture region, and places it for the entry mode chosen by
 * indexStarting. StartingFTop and StartingFHole move or grow it until changeFighting sets FIGHTING
 * and resets counter, which update then advances once per call. The Fire methods add bullets to
 * the play handler's bullet list at offsets from posCenter taken from the NPC data. hit lowers
 * health, and isDeath reports zero health while the enemy is shown.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.DataNPC;
import com.elsatra.strikerairforce.Data.DataScriptNpc;
import com.elsatra.strikerairforce.Data.StatusScriptNPC;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.elsatra.strikerairforce.Screens.GameScreen;

public class ScripNPC {

	protected int indexStarting = 0;
	protected DataNPC dataNPC;
	protected int indexNPC;
	private int randNumber = 0;
	protected Vector2 posCenter;
	protected float originX, originY;
	protected float rotation;
	protected float borderYStart;
	protected float scale;
	protected AnimObject animHole;
	protected Array<Integer> lstIndexFireNormal;
	protected Array<Integer> lstIndexFireSuper;
	protected float nHeath;
	protected PlayHandler playhandler;
	protected DataScriptNpc dataScripting;
	protected Polygon bound;
	protected int width, height;
	protected int midWidth, midHeight;
	protected int counter = 0;
	protected StatusScriptNPC status = StatusScriptNPC.NOTSHOW;
	public ScripNPC(PlayHandler _playhandler) {
		playhandler = _playhandler;
		bound = new Polygon();
		posCenter = new Vector2();
		animHole = new AnimObject(9);
		dataScripting = new DataScriptNpc();
	}
	/**
	 * _indexNPC must be valid for both DATA_NPC and lstNPC. The polygon takes that NPC's vertices,
	 * and the size is the texture region times scaleFactor, truncated to int.
	 */
	protected void reload(int _indexNPC, float _xCenter, float _borderYStart) {
		status = StatusScriptNPC.NOTSHOW;
		indexNPC  = _indexNPC;	
		dataScripting.reload(_indexNPC);
		dataNPC = AssetLoader.DATA_NPC[_indexNPC];
		bound.setVertices(dataNPC.arrVertices);
		rotation = 0;
		width = (int)(AssetLoader.lstNPC.get(_indexNPC).getRegionWidth()*GameScreen.scaleFactor);
		height = (int)(AssetLoader.lstNPC.get(_indexNPC).getRegionHeight()*GameScreen.scaleFactor);
		// These are integer halves: a width of 101 gives a midWidth and originX of 50, which turn
		// the center into the top-left draw corner.
		midWidth = width/2;
		midHeight = height/2;
		originX = width/2;
		originY = height/2;
		// indexStarting picks the entry mode. Modes 1 and 2 start one full height below y=0 for
		// StartingFTop, and mode 3 starts in place for StartingFHole. Any other value, including
		// the default 0, keeps the previous posCenter and scale.
		switch (indexStarting) {
		case 1:
			posCenter.set(_xCenter, -height);
			scale = 1;
			break;
		case 2:
			posCenter.set(_xCenter, -height);
			scale = 1;
			break;
		case 3:
			// The hole animation and the NPC share one center, 100 scaled units plus half the
			// height above y=0. Scale 0 lets StartingFHole grow the NPC out of the hole.
			animHole.reload(_xCenter, height/2+GameScreen.scaleFactor*100, 192, 192);
			posCenter.set(_xCenter, height/2+GameScreen.scaleFactor*100);
			bound.setScale(0, 0);//Ko cham vo khi thap chua xuat hien
			scale = 0;
			break;
		default:
			break;
		}
		
		bound.setPosition(posCenter.x,posCenter.y);
		borderYStart = _borderYStart;
		// Restarting counter here makes update count calls from this reload.
		counter = 0;
	}
	
	/**
	 * Health is clamped at exactly 0 because isDeath tests nHeath == 0. For example, health 5 hit
	 * by 7 becomes 0, not -2.
	 */
	public void hit(float delt){
		if(nHeath-delt <= 0){
			nHeath = 0;
		}else{
			nHeath -= delt;
		}
	}
	/**
	 * changeFighting resets counter, so while FIGHTING this counts the calls made since fighting
	 * began.
	 */
	protected void update(){
		counter++;
	}
	/**
	 * The fire index, bullet type and point pair are drawn once and shared. The right and left
	 * bullets therefore leave the two points of one pair, using the right and left directions
	 * stored at the same index.
	 */
	public void FireNor1(){
			randNumber = dataNPC.getRandIndexFireNor();
			int randBullet = dataNPC.getRandBullet();
			int randPointNor = dataNPC.getRandPointNor();
			playhandler.getLstBullets().add(
					new BulletGroup(randBullet,
							posCenter.x + dataNPC.arrPointNorRight[randPointNor][0],
							posCenter.y + dataNPC.arrPointNorRight[randPointNor][1],
							dataNPC.arrIndexFireNorRight[randNumber]));
			playhandler.getLstBullets().add(
					new BulletGroup(randBullet,
							posCenter.x + dataNPC.arrPointNorLeft[randPointNor][0],
							posCenter.y + dataNPC.arrPointNorLeft[randPointNor][1], 
							dataNPC.arrIndexFireNorLeft[randNumber]));
		
	}
	/**
	 * Both bullets aim at the aircraft's center as it stands at this call. They leave the left and
	 * right points of one random pair, with the same bullet type.
	 */
	public void FireTargetNor() {
		int randBullet = dataNPC.getRandBullet();
		int randPointNor = dataNPC.getRandPointNor();
		playhandler.getLstBullets().add(
				new BulletGroup(randBullet, 
						posCenter.x + dataNPC.arrPointNorLeft[randPointNor][0],
						posCenter.y + dataNPC.arrPointNorLeft[randPointNor][1],
						playhandler.getAircraft().getPosCenter().x,
						playhandler.getAircraft().getPosCenter().y));
		playhandler.getLstBullets().add(
				new BulletGroup(randBullet,
						posCenter.x + dataNPC.arrPointNorRight[randPointNor][0], 
						posCenter.y + dataNPC.arrPointNorRight[randPointNor][1],
						playhandler.getAircraft().getPosCenter().x,
						playhandler.getAircraft().getPosCenter().y));
		
	}
	/**
	 * Fires a single bullet from the first super point, aimed at the aircraft's current center.
	 */
	public void FireTargetSuper(){
		playhandler.getLstBullets().add(
				new BulletGroup(dataNPC.getRandBullet(),
						posCenter.x + dataNPC.arrPointSuper[0][0],
						posCenter.y + dataNPC.arrPointSuper[0][1],
						playhandler.getAircraft().getPosCenter().x,
						playhandler.getAircraft().getPosCenter().y));
	}
	/**
	 * The first super point fires with the fixed direction arrIndexFireSuper[0] and its own random
	 * bullet type. Every further point shares one random super direction and one separately drawn
	 * bullet type. With a single point row, the loop adds nothing.
	 */
	public void FireCenter1() {
		playhandler.getLstBullets().add(
				new BulletGroup(dataNPC.getRandBullet(),
						posCenter.x + dataNPC.arrPointSuper[0][0],
						posCenter.y + dataNPC.arrPointSuper[0][1],
						dataNPC.arrIndexFireSuper[0]));
		
		randNumber = dataNPC.getRandFireSuper();
		int randBullet = dataNPC.getRandBullet();
		
		for (int i = 1; i < dataNPC.arrPointSuper.length; i++) {
			playhandler.getLstBullets().add(
					new BulletGroup(randBullet, 
							posCenter.x + dataNPC.arrPointSuper[i][0],
							posCenter.y + dataNPC.arrPointSuper[i][1],
							randNumber));
		}
	}
	/**
	 * Only the left point of the random pair fires, using the left direction at the random index.
	 */
	public void FireRand_Nor(){
		randNumber = dataNPC.getRandIndexFireNor();
		int randBullet = dataNPC.getRandBullet();
		int randPointNor = dataNPC.getRandPointNor();
		playhandler.getLstBullets().add(
				new BulletGroup(randBullet,
						posCenter.x + dataNPC.arrPointNorLeft[randPointNor][0],
						posCenter.y + dataNPC.arrPointNorLeft[randPointNor][1], 
						dataNPC.arrIndexFireNorLeft[randNumber]));
	}
	public void FireRand_Center(){
		playhandler.getLstBullets().add(
				new BulletGroup(dataNPC.getRandBullet(),
						posCenter.x + dataNPC.arrPointSuper[0][0],
						posCenter.y + dataNPC.arrPointSuper[0][1],
						dataNPC.getRandFireSuper()));
	}
	/**
	 * Goes through playhandler.newBullet with only a position and bullet type, whereas the other
	 * Fire methods pass a direction index or a target.
	 */
	public void Fire_TopDown(){
			int randBullet = dataNPC.getRandBullet();
			int randPointNor = dataNPC.getRandPointNor();
			playhandler.newBullet(
					posCenter.x + dataNPC.arrPointNorRight[randPointNor][0], 
					posCenter.y + dataNPC.arrPointNorRight[randPointNor][1], 
					randBullet);
			playhandler.newBullet(
					posCenter.x + dataNPC.arrPointNorLeft[randPointNor][0], 
					posCenter.y + dataNPC.arrPointNorLeft[randPointNor][1], 
					randBullet);
	}
	/**
	 * The enemy rises 2 units per call, so going from y = -100 to a border of 300 takes 200 calls.
	 * changeFighting runs on any call where y has reached or passed borderYStart.
	 */
	public void StartingFTop() {
		posCenter.y+=2;
		if(posCenter.y >= borderYStart){
			changeFighting();
		}
	}
	/**
	 * Scale rises 0.01 per call, taking about 100 calls to reach 1. When the hole animation stops
	 * drawing, scale snaps to 1 and fighting starts even if growth was unfinished.
	 */
	public void StartingFHole(){
		animHole.updateSlow();
		if(scale < 1){
			scale+=0.01f;
		}
		if(!animHole.IsDraw()){
			scale = 1;
			changeFighting();
		}
	}
	protected void changeFighting(){
		status = StatusScriptNPC.FIGHTING;
		counter = 0;
	}
	public void hide(){
		status = StatusScriptNPC.NOTSHOW;
	}
	public Polygon getBound() {
		return bound;
	}
	public int getIndexStarting() {
		return indexStarting;
	}
	public int getIndexNPC() {
		return indexNPC;
	}

	/**
	 * The top-left draw corner is the center minus half the scaled size.
	 */
	public float getX_NPC() {
		return posCenter.x-midWidth;
	}
	public float getY_NPC(){
		return posCenter.y-midHeight;
	}
	public AnimObject getAnimHole() {
		return animHole;
	}
	public StatusScriptNPC getStatus() {
		return status;
	}
	/**
	 * Because NOTSHOW is excluded, a hidden NPC with zero health is not reported dead.
	 */
	public boolean isDeath(){
		return (status !=StatusScriptNPC.NOTSHOW && nHeath == 0);
	}
	public float getScale() {
		return scale;
	}
	public float getXCenter() {
		return posCenter.x;
	}
	public float getYCenter() {
		return posCenter.y;
	}
	public float getOriginX() {
		return originX;
	}
	public float getOriginY() {
		return originY;
	}
	public float getRotation() {
		return rotation;
	}
	public float getWidth() {
		return width;
	}
	public float getHeight() {
		return height;
	}
}
