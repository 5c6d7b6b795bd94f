/*
 * Runs one play session of a vertical shooter: it owns the player aircraft, enemy waves, bullets,
 * pickups, rockets and explosions, moves them each frame, checks collisions and keeps score.
 * update is the per-frame entry point, and PlayState picks what it does: the countdown in READY,
 * the play loop in PLAY, or the delay after death in OVER. Inside PLAY, StatusPlay cycles through
 * minion waves, medium formations, a boss and a reward wave. status is set only by reload and
 * playing, so reload must run before the first PLAY frame. When the aircraft dies, state becomes
 * OVER, and 100 frames later gameover saves the results and shows the completion dialog.
 */
package com.elsatra.strikerairforce.Handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.StatusMinionFly;
import com.elsatra.strikerairforce.Data.TypeSkill;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameObjects.AirCraft;
import com.elsatra.strikerairforce.GameObjects.AnimObject;
import com.elsatra.strikerairforce.GameObjects.Background;
import com.elsatra.strikerairforce.GameObjects.Boss;
import com.elsatra.strikerairforce.GameObjects.Bullet;
import com.elsatra.strikerairforce.GameObjects.BulletGroup;
import com.elsatra.strikerairforce.GameObjects.Gem;
import com.elsatra.strikerairforce.GameObjects.Medium;
import com.elsatra.strikerairforce.GameObjects.MinionGroup;
import com.elsatra.strikerairforce.GameObjects.Rocket;
import com.elsatra.strikerairforce.GameObjects.SkillFrame;
import com.elsatra.strikerairforce.GameObjects.SkillItem;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Main.TypeOfTracking;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

/**
 * Touch drags the aircraft; all other input callbacks return false and leave the event unhandled.
 */
public class PlayHandler implements InputProcessor {

	/**
	 * Play phases in the order playing moves through them: MINION_FIGHT, then MEDIUM, then BOSS,
	 * then MINION_GOLD, then back to MINION_FIGHT.
	 */
	public enum StatusPlay {
		MINION_FIGHT, MEDIUM, BOSS, MINION_GOLD
	};

	/**
	 * NON is set by the constructor and at the start of reload; update does nothing in NON or
	 * PAUSE.
	 */
	public enum PlayState {
		READY, PLAY, PAUSE, OVER,NON
	};

	private Background background;
	private GameWorld gameWorld;
	private MinionGroup minionGroup;
	private Array<Gem> lstGem;
	private Array<BulletGroup> lstBullets;
	private Array<Bullet> lstBullet;
	private Array<Medium> lstMedium;
	private Boss boss;
	private AirCraft aircraft;
	private Array<SkillFrame> lstSkill;
	private StatusPlay status;
	private Array<SkillItem> lstSkillItem;
	private Array<Rocket> lstRocket;
	private Array<AnimObject> lstExplosion;
	private PlayState state;
	/**
	 * These counters start at zero by default and reload sets them again, with nLevel set to 1;
	 * nJewel counts collected gems of index 3.
	 */
	public int nLevel,nScore,nJewel,nDestroy=0;
	/**
	 * The display strings are only filled in by saveScoreOnline and keep "0" until the first game
	 * over.
	 */
	private String strDestroy="0";
	private String strBestScore="0";
	private String strScore="0";
	private String strNumDiamond="0";
	/**
	 * Used only for its animated Y position: while the slide-in runs, the aircraft health display
	 * follows this actor's Y plus 15.
	 */
	private Actor actorTop;
	private int numStar;
	
	/**
	 * Set by reload; saveScoreOnline turns the time since then into whole minutes.
	 */
	private long currPlayTimeSeconds;
	private float stepBackground = 2.0f;

	/**
	 * The same Vector2 instance is passed to every Bullet that newBullet creates.
	 */
	private Vector2 velocityBulletNPC;

	private Stage stage;
	/**
	 * Counts reloads; an interstitial is loaded on counts 0, 2, 4 and so on, which is the first
	 * reload and every second one after it.
	 */
	private int numberPlay = 0;
	/**
	 * Becomes 30 on notched screens, so the top bar slides to 45 instead of 15.
	 */
	private float factorYActorTop = 0.0f;
	/**
	 * Stays false while the slide-in action runs; playing keeps acting the stage until the
	 * RunnableAction sets it.
	 */
	private boolean isDoneAction = false;
	/**
	 * Swings between -120 and 120 in steps of 5 each READY frame, and the direction flips at each
	 * limit.
	 */
	private float rotationButtonReady = 0;
	private boolean isRotationLeft = false;
	private int numberReady = 0;

	/**
	 * Frame counter, raised once per update call. It drives all the modulo timers and is reset to
	 * 0 by resume and when the aircraft dies.
	 */
	private int counter = 0;
	/**
	 * Position of the current formation within the MEDIUM phase; it is cleared each time the play
	 * loop enters MEDIUM or MINION_FIGHT.
	 */
	private int nMedium = 0;

	/**
	 * Offset from the touch point to the aircraft center, recorded at touch down.
	 */
	private float tempY =0.0f,tempX=0.0f;

	/**
	 * state starts as NON, so update has no effect until reload is called.
	 */
	public PlayHandler(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
		stage = new Stage();
		state=PlayState.NON;
		initObjects();
		initActor();
	}

	/**
	 * Builds fixed pools that are reused through reload and hide: five Medium objects and four
	 * Rocket objects. The skill frames are added in the order POWER, SHIELD, SWIFT, LASER, and
	 * updateGifts relies on that order when it uses indexes 0 to 3.
	 */
	private void initObjects() {
		background = new Background();
		minionGroup = new MinionGroup();
		boss = new Boss(this);
		lstMedium = new Array<Medium>();
		for (int i = 0; i < 5; i++) {
			lstMedium.add(new Medium(this));
		}

		aircraft = new AirCraft(this);
		velocityBulletNPC = new Vector2(0, 200f);
		lstBullet = new Array<Bullet>();
		lstBullets = new Array<BulletGroup>();
		lstExplosion = new Array<AnimObject>();
		lstGem = new Array<Gem>();
		lstSkill = new Array<SkillFrame>();
		lstSkill.add(new SkillFrame(TypeSkill.POWER, aircraft));
		lstSkill.add(new SkillFrame(TypeSkill.SHIELD, aircraft));
		lstSkill.add(new SkillFrame(TypeSkill.SWIFT, aircraft));
		lstSkill.add(new SkillFrame(TypeSkill.LASER, aircraft));
		lstSkillItem = new Array<SkillItem>();
		lstRocket = new Array<Rocket>();
		for (int i = 0; i < 4; i++) {
			lstRocket.add(new Rocket());
		}
	}

	private void initActor() {
		actorTop = new Actor();
		stage.addActor(actorTop);
		factorYActorTop = 0;
		if (MainGame.actionResolver.isTopNotch()) {
			factorYActorTop = 30f;
		}
	}

	/**
	 * Places the top actor at y -100 and moves it to 15 plus the notch factor over 0.3 seconds.
	 * This method also sets PLAY directly, so a reload starts play without the READY countdown.
	 */
	private void openTop() {
		actorTop.clearActions();
		isDoneAction = false;
		actorTop.setPosition(4, -100);
		MoveToAction moveToAction = new MoveToAction();
		moveToAction.setPosition(4, 15 + factorYActorTop);
		moveToAction.setDuration(0.3f);
		SequenceAction sequenceAction = new SequenceAction(moveToAction,
				new RunnableAction() {

					@Override
					public void run() {
						isDoneAction = true;
					}
				});
		actorTop.addAction(sequenceAction);
		state = PlayState.PLAY;
	}

	/**
	 * Resets every counter and pool for a new session. Bullet groups are disposed before the list
	 * is cleared, mediums and rockets are hidden instead of removed because their pools are fixed,
	 * and active skill frames are stopped. openTop then switches the state to PLAY.
	 */
	public void reload() {
		state = PlayState.NON;
		status = StatusPlay.MINION_FIGHT;
		
		currPlayTimeSeconds = Util.getCurrTimeSeconds();
		nScore = 0;
		nJewel = 0;
		nDestroy = 0;
		counter = 0;
		numberReady = 3;
		nLevel = 1;
		background.reload();
		for (int i = 0; i < lstBullets.size; i++) {
			lstBullets.get(i).dispose();
		}
		lstBullets.clear();
		lstBullet.clear();
		for (int i = 0; i < lstMedium.size; i++) {
			lstMedium.get(i).hide();
		}
		minionGroup.dispose();
		for (int i = 0; i < lstRocket.size; i++) {
			lstRocket.get(i).hide();
		}
		lstSkillItem.clear();
		for (int i = 0; i < lstSkill.size; i++) {
			lstSkill.get(i).stopAll();
		}

		lstGem.clear();
		lstExplosion.clear();
		boss.hide();
		aircraft.reload();
		openTop();
		if (numberPlay % 2 == 0) {
			MainGame.actionResolver.loadInterstital();
		}
		numberPlay++;
	}

	/**
	 * Queues an animation at (x, y). In this class, type 0 marks a bullet blocked by the shield, 2
	 * an enemy or rocket explosion, and 3 the aircraft's death.
	 */
	public void newExplosion(float x, float y, int type) {
		lstExplosion.add(new AnimObject(x, y, type));
	}

	/**
	 * Adds a single enemy bullet at angle 90 with the shared velocity; updateBullets moves it and
	 * collideBulletsNPC tests it.
	 */
	public void newBullet(float x, float y,int type) {
		lstBullet.add(new Bullet(x, y, velocityBulletNPC, 90,0,type));
	}

	/**
	 * Each index is decremented after removeIndex so the element that shifts into the freed slot
	 * is still visited. A group is disposed before it is removed; single bullets are dropped once
	 * they are no longer drawn.
	 */
	private void updateBullets(float deltaTime) {
		for (int i = 0; i < lstBullets.size; i++) {
			lstBullets.get(i).update(deltaTime);
			if (lstBullets.get(i).IsDelete()) {
				lstBullets.get(i).dispose();
				lstBullets.removeIndex(i--);
			}
		}
		for (int i = 0; i < lstBullet.size; i++) {
			lstBullet.get(i).update(deltaTime);
			if (!lstBullet.get(i).IsDraw()) {
				lstBullet.removeIndex(i--);
			}
		}
	}

	/**
	 * The laser hits a minion when the minion's bound contains the laser's x at the minion's own
	 * y, so only horizontal alignment counts. aircraft.collide gives the contact damage that is
	 * passed to hit. When a minion dies, the score gain is indexMinion*5 + nLevel*10; for example,
	 * group index 2 at level 3 gives 10 + 30 = 40.
	 */
	private void checkCollide() {

		for (int i = 0; i < minionGroup.getLstMinion().size; i++) {
			if (aircraft.getLaser().isDraw()
					&& minionGroup
							.getLstMinion()
							.get(i)
							.getBound()
							.contains(aircraft.getLaser().getBound().getX(),
									minionGroup.getLstMinion().get(i).getY())) {
				minionGroup.getLstMinion().get(i)
						.hit(aircraft.damageGun);
			}
			minionGroup.getLstMinion().get(i).hit(
					aircraft.collide(minionGroup.getLstMinion().get(i)
							.getBound()));

			if (minionGroup.getLstMinion().get(i).isDeath()) {
				newExplosion(minionGroup.getLstMinion().get(i).getX(),
						minionGroup.getLstMinion().get(i).getY(), 2);
				AssetLoader.mySound.playExplosion();
				nScore += minionGroup.getIndexMinion() * 5 + nLevel * 10;
				if (minionGroup.getLstMinion().get(i).getBound()
						.contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
					aircraft.hit(0.5f);
				}
				// A negative gem index means the minion drops nothing.
				if (minionGroup.getLstMinion().get(i).getIndexGem() >= 0) {
					lstGem.add(new Gem(minionGroup.getLstMinion().get(i).getX(),
							minionGroup.getLstMinion().get(i).getY(), 5,
							minionGroup.getLstMinion().get(i).getIndexGem()));
				}
				nDestroy++;
				minionGroup.getLstMinion().removeIndex(i);
			}
		}

		// Mediums get the same contact and laser tests as minions, but only while they are shown;
		// their death is handled in updateMediums.
		for (int i = 0; i < lstMedium.size; i++) {
			if (lstMedium.get(i).IsShow()) {
				lstMedium.get(i).hit(aircraft.collide(lstMedium.get(i).getBound()));
				if (aircraft.getLaser().isDraw()
						&& lstMedium.get(i).getBound()
								.contains(aircraft.getLaser().getBound().getX(),
										lstMedium.get(i).getYCenter())) {
					lstMedium.get(i).hit(aircraft.damageGun);
				}
			}
		}
		collideBulletsNPC();

	}

	/**
	 * Resolves enemy bullets against the aircraft. The y comparison is a cheap check that runs
	 * before the bound test. With a shield up, a bullet whose point lies inside the shield bound
	 * is destroyed with a type-0 explosion and causes no damage. Without a shield, a bullet whose
	 * bound contains the aircraft center deals damage equal to its getIndexBulletNPC.
	 */
	private void collideBulletsNPC() {
		if (aircraft.isShield()) {
			for (int i = 0; i < lstBullets.size; i++) {
				for (int j = 0; j < lstBullets.get(i).getLstBullet().size; j++) {
					if (aircraft.getPosCenter().y - 100 <= lstBullets.get(i).getLstBullet().get(j).getY()
							&& aircraft.getBoundShield().contains(
									lstBullets.get(i).getLstBullet().get(j).getX(),
									lstBullets.get(i).getLstBullet().get(j).getY())) {
						newExplosion(lstBullets.get(i).getLstBullet().get(j).getX(),
								lstBullets.get(i).getLstBullet().get(j).getY(), 0);
						lstBullets.get(i).getLstBullet().removeIndex(j);
					}
				}
			}

			for (int i = 0; i < lstBullet.size; i++) {
				if (aircraft.getPosCenter().y - 100 <= lstBullet.get(i).getY()
						&& aircraft.getBoundShield().contains(
								lstBullet.get(i).getX(),
								lstBullet.get(i).getY())) {
					newExplosion(lstBullet.get(i).getX(),
							lstBullet.get(i).getY(), 0);
					lstBullet.removeIndex(i);
				}
			}
		} else {
			for (int i = 0; i < lstBullets.size; i++) {
				for (int j = 0; j < lstBullets.get(i).getLstBullet().size; j++) {
					if (aircraft.getPosCenter().y - 50 <= lstBullets.get(i).getLstBullet().get(j).getY()
							&& lstBullets.get(i).getLstBullet().get(j).getBound()
									.contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
						aircraft.hit(lstBullets.get(i).getLstBullet().get(j).getIndexBulletNPC());
						lstBullets.get(i).getLstBullet().removeIndex(j);
					}
				}
			}
	
			for (int i = 0; i < lstBullet.size; i++) {
				if (aircraft.getPosCenter().y - 50 <= lstBullet.get(i).getY()
						&& lstBullet.get(i).getBound()
								.contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
					aircraft.hit(lstBullet.get(i).getIndexBulletNPC());
					lstBullet.removeIndex(i);
				}
			}
		}

	}

	/**
	 * Drops three kinds of gem at one point, with counts taken from DATA_NPC[indexNPC]: numberGem1
	 * of index 0, numberGem2 of index 1 and numberGem3 of index 2. For example, counts of 3, 1 and
	 * 0 add four gems.
	 */
	public void newGem(float x, float y, int scale, int indexNPC) {
		for (int i = 0; i < AssetLoader.DATA_NPC[indexNPC].numberGem1; i++) {
			lstGem.add(new Gem(x, y, scale, 0));
		}
		for (int i = 0; i < AssetLoader.DATA_NPC[indexNPC].numberGem2; i++) {
			lstGem.add(new Gem(x, y, scale, 1));
		}
		for (int i = 0; i < AssetLoader.DATA_NPC[indexNPC].numberGem3; i++) {
			lstGem.add(new Gem(x, y, scale, 2));
		}
	}

	/**
	 * The READY branch only animates and counts down. resume sets numberReady to 3 and counter to
	 * 0, so the number drops at counter 20, 40 and 60 and play starts when it reaches 0. In OVER,
	 * counter was reset to 0 at death, so gameover runs once, on the 100th frame after death.
	 */
	public void update(float deltaTime) {
		counter++;
		switch (state) {
		case READY:
			if (isRotationLeft) {
				rotationButtonReady -= 5f;
				if (rotationButtonReady <= -120) {
					isRotationLeft = false;
				}
			} else {
				rotationButtonReady += 5;
				if (rotationButtonReady >= 120) {
					isRotationLeft = true;
				}
			}
			if (counter % 20 == 0)
				numberReady--;
			// True exactly when numberReady is 0.
			if (numberReady - 1 == -1) {
				state = PlayState.PLAY;
			}
			break;
		case PLAY:
			background.update(stepBackground);
			playing(deltaTime);
			break;
		case OVER:
			updateExplosion();
			stage.act(deltaTime);
			if (counter == 100) {
				gameover();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the phase logic for the current status, then the slide-in step, then the shared
	 * per-frame update. In MINION_FIGHT, every 200th frame spawns a minion wave and moves on to
	 * MEDIUM. Apart from BOSS while the boss is starting, each phase calls aircraft.initBullets
	 * every frame.
	 */
	private void playing(float deltaTime) {
		switch (status) {
		case MINION_FIGHT:
			if (counter % 200 == 0) {
				createMinions();
				nMedium = 0;
				status = StatusPlay.MEDIUM;
			}
			aircraft.initBullets();
			break;
		case BOSS:
			boss.update();
			if (boss.getBound().contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
				aircraft.hit(1f);
			}
			if (!boss.isStarting()) {
				aircraft.initBullets();
			}
			aircraft.collideNonStop(boss);
			for (int i = 0; i < boss.getLstLaser().size; i++) {
				if (boss.getLstLaser().get(i).isDraw()
						&& boss.getLstLaser()
								.get(i).getBound()
								.contains(aircraft.getPosCenter().x,
										aircraft.getPosCenter().y)) {
					// Integer division: level 3 gives 3 / 2 + 2 = 3 damage.
					aircraft.hit(nLevel / 2 + 2);
				}
			}
			// The boss has gone: it pays out a skill item, nLevel+1 gems of index 3, an NPC gem
			// drop and nLevel*50 + indexNPC*20 points, then raises the level and starts
			// MINION_GOLD. The achievement check receives the level before the increment.
			if (!boss.IsShow()) {
				if (aircraft.getLaser().isDraw())
					aircraft.getLaser().setDistance(1200);
				TypeSkill type=TypeSkill.HEATH;
				// Results 1 to 4 select a skill; any other result keeps HEATH.
				switch (Util.getRandomIndex(0, 5)) {
				case 0:
					break;
				case 1:
					type = TypeSkill.LASER;
					break;
				case 2:
					type =   TypeSkill.POWER;
					break;
				case 3:
					type =   TypeSkill.SHIELD;
					break;
				case 4:
					type =   TypeSkill.SWIFT;
					break;
				}
				for(int i=0;i<=nLevel;i++)
				lstGem.add(new Gem(boss.getXCenter(),
								boss.getYCenter(), 30,
								3));
				lstSkillItem.add(new SkillItem(boss.getXCenter(),
							boss.getYCenter(),type));
				
				nDestroy++;
				nScore += nLevel * 50 + boss.getIndexNPC() * 20;
				newGem(boss.getXCenter(),
						boss.getYCenter(), 35,boss.getIndexNPC());
				MainGame.actionResolver.checkAchievementWithBoss(nLevel);
				nLevel++;
				status = StatusPlay.MINION_GOLD;
				AssetLoader.mySound.playMusicGame(false);
			}
			updateMediums(deltaTime);
			break;
		case MEDIUM:
			aircraft.initBullets();
			createMedium();
			updateMediums(deltaTime);
			break;
		case MINION_GOLD:
			aircraft.initBullets();
			if (counter % 200 == 0) {
				createMinions();
				if (minionGroup.isEmty()) {
					nMedium = 0;
					status = StatusPlay.MINION_FIGHT;
				}
			}

			break;
		default:
			break;
		}
		// playing keeps acting the stage until the slide-in ends, and the health display follows
		// the actor meanwhile.
		if (!isDoneAction) {
			stage.act(deltaTime);
			aircraft.updatePosHeath(actorTop.getY() + 15);
		}

		// Runs in every status, so bullets, rockets, pickups and collisions keep going during
		// phase changes.
		updatePlayBase(deltaTime);
	}

	/**
	 * Moves every medium, gives 1 damage when a shown medium's bound contains the aircraft center,
	 * and turns each death into an explosion, gems, score and possibly a skill item. The drop test
	 * draws between -5 and nLevel and needs a result above 0, so higher levels drop more often.
	 * The score is indexNPC*10 + nLevel*20; for example, index 1 at level 2 gives 50.
	 */
	private void updateMediums(float deltaTime) {
		for (int i = 0; i < lstMedium.size; i++) {
			lstMedium.get(i).update(deltaTime);
			if (lstMedium.get(i).IsShow() && (lstMedium.get(i).getBound()
					.contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y))) {
				aircraft.hit(1f);
			}
			if (lstMedium.get(i).isDeath()) {
				newExplosion(lstMedium.get(i).getXCenter(),
						lstMedium.get(i).getYCenter(), 2);
				AssetLoader.mySound.playExplosion();
				if (Util.getRandomIndex(-5, nLevel) > 0) {
					TypeSkill type=TypeSkill.HEATH;
				
					switch (Util.getRandomIndex(0, 5)) {
					case 0:
						break;
					case 1:
						type = TypeSkill.LASER;
						break;
					case 2:
						type =   TypeSkill.POWER;
						break;
					case 3:
						type =   TypeSkill.SHIELD;
						break;
					case 4:
						type =   TypeSkill.SWIFT;
						break;
					}
					lstSkillItem.add(new SkillItem(lstMedium.get(i).getXCenter(),
								lstMedium.get(i).getYCenter(),type));
				}
				newGem(lstMedium.get(i).getXCenter(),
						lstMedium.get(i).getYCenter(), 20,lstMedium.get(i).getIndexNPC());
				nScore += lstMedium.get(i).getIndexNPC() * 10 + nLevel * 20;
				nDestroy++;
				lstMedium.get(i).hide();
			}
		}
	}

	/**
	 * Starts a new wave of 20 only when the group is empty. A drawn color of 2 or more makes the
	 * wave special, and a second draw picks one of seven flight paths.
	 */
	private void createMinions() {
		if (minionGroup.isEmty()) {
			
			int color=Util.getRandomIndex(0, nLevel);
			boolean isSpecial = color>=2?true:false;
			switch (Util.getRandomIndex(0, 6)) {
			case 0:
				minionGroup.setNew(StatusMinionFly.TOP_DOWN, 20, isSpecial);
				break;
			case 1:
				minionGroup.setNew(StatusMinionFly.LEFT_RIGHT, 20, isSpecial);
				break;
			case 2:
				minionGroup.setNew(StatusMinionFly.RIGHT_LEFT, 20, isSpecial);
				break;
			case 3:
				minionGroup.setNew(StatusMinionFly.LEFTTOP_RIGHTDOWN, 20,
						isSpecial);
				break;
			case 4:
				minionGroup.setNew(StatusMinionFly.RIGHTTOP_LEFTDOWN, 20,
						isSpecial);
				break;
			case 5:
				minionGroup.setNew(StatusMinionFly.LEFTDOWN_RIGHTTOP, 20,
						isSpecial);
				break;
			case 6:
				minionGroup.setNew(StatusMinionFly.RIGHTDOWN_LEFTTOP, 20,
						isSpecial);
				break;
			}
		}
	}

	/**
	 * Reports true when no pooled medium is shown.
	 */
	public boolean isEmtyMediums() {
		for (int i = 0; i < lstMedium.size; i++) {
			if (lstMedium.get(i).IsShow()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every 200th frame with no medium on screen, it moves to the next formation. The boss starts
	 * when nMedium reaches 14 or reaches nLevel+7. At level 1, formations 1 to 7 play and the boss
	 * comes at 8; from level 7 on, the 14 check always comes first, so there are at most 13
	 * formations.
	 */
	private void createMedium() {

		
		if (isEmtyMediums() && counter % 200 == 0) {
			nMedium += 1;
			if (nMedium == 14) {
				boss.reload();
				status = StatusPlay.BOSS;
				AssetLoader.mySound.playMusicGame(true);
			}
			else if (nMedium < nLevel + 7) {
				initMediums(nMedium);
			} else {
				boss.reload();
				status = StatusPlay.BOSS;
				AssetLoader.mySound.playMusicGame(true);
			}

		}
	}

	/**
	 * Lays out formation nMedium from the pool, with fixed x values and y scaled by
	 * GameScreen.scaleFactor. Formations 3, 6 and 11 spawn a minion wave instead, and values
	 * without a case do nothing. The three tier indexes are computed once, before the switch.
	 */
	public void initMediums(int nMedium) {
		int indexL = getIndexL();
		int indexM = getIndexM();
		int indexX = getIndexX();
		switch (nMedium) {
		case 1:
			lstMedium.get(0).reload(120,
					160 * GameScreen.scaleFactor, 4, indexL);
			lstMedium.get(1).reload(360,
					160 * GameScreen.scaleFactor, 5, indexL);
			break;
		case 11:
		case 6:
		case 3:
			createMinions();
			break;
		case 2:
			lstMedium.get(0).reload(120,
					160 * GameScreen.scaleFactor, 4, indexL);
			lstMedium.get(1).reload(240,
					230 * GameScreen.scaleFactor, 1, indexM);
			lstMedium.get(2).reload(360,
					160 * GameScreen.scaleFactor, 5, indexL);
			break;
		
		case 4:
			lstMedium.get(0).reload(120,
					160 * GameScreen.scaleFactor, 5, indexL);
			lstMedium.get(1).reload(360,
					160 * GameScreen.scaleFactor, 4, indexL);
			lstMedium.get(2).reload(290,
					230 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(3).reload(190,
					230 * GameScreen.scaleFactor, 1, indexL);
			break;
		case 5:
			lstMedium.get(0).reload(120,
					230 * GameScreen.scaleFactor, 5, indexL);
			lstMedium.get(1).reload(240,
					300 * GameScreen.scaleFactor, 1, indexM);
			lstMedium.get(2).reload(290,
					160 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(3).reload(190,
					160 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(4).reload(360,
					230 * GameScreen.scaleFactor, 4, indexL);
			break;
		
		case 7:
			lstMedium.get(0).reload(120,
					230 * GameScreen.scaleFactor, 5, indexL);
			lstMedium.get(1).reload(240,
					300 * GameScreen.scaleFactor, 1, indexX);
			lstMedium.get(2).reload(290,
					160 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(3).reload(190,
					160 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(4).reload(360,
					230 * GameScreen.scaleFactor, 4, indexL);
			break;
	
		case 8:
			lstMedium.get(0).reload(120,
					160 * GameScreen.scaleFactor, 4, indexM);
			lstMedium.get(1).reload(240,
					230 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(2).reload(360,
					160 * GameScreen.scaleFactor, 5, indexM);
			break;
		case 9:
			lstMedium.get(0).reload(120,
					160 * GameScreen.scaleFactor, 5, indexM);
			lstMedium.get(1).reload(360,
					160 * GameScreen.scaleFactor, 4, indexM);
			lstMedium.get(2).reload(290,
					230 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(3).reload(190,
					230 * GameScreen.scaleFactor, 1, indexL);
			break;
		case 10:
			lstMedium.get(0).reload(120,
					160 * GameScreen.scaleFactor, 4, indexM);
			lstMedium.get(1).reload(240,
					230 * GameScreen.scaleFactor, 1, indexX);
			lstMedium.get(2).reload(360,
					160 * GameScreen.scaleFactor, 5, indexM);
			break;
		
		case 12:
			lstMedium.get(0).reload(120,
					230 * GameScreen.scaleFactor, 1, indexM);
			lstMedium.get(1).reload(240,
					300 * GameScreen.scaleFactor, 1, indexL);
			lstMedium.get(2).reload(290,
					160 * GameScreen.scaleFactor, 4, indexM);
			lstMedium.get(3).reload(190,
					160 * GameScreen.scaleFactor, 5, indexM);
			lstMedium.get(4).reload(360,
					230 * GameScreen.scaleFactor, 1, indexM);
			break;
	
		case 13:
			lstMedium.get(0).reload(120,
					230 * GameScreen.scaleFactor, 4, indexM);
			lstMedium.get(1).reload(240,
					300 * GameScreen.scaleFactor, 1, indexM);
			lstMedium.get(2).reload(290,
					160 * GameScreen.scaleFactor, 1, indexX);
			lstMedium.get(3).reload(190,
					160 * GameScreen.scaleFactor, 1, indexX);
			lstMedium.get(4).reload(360,
					230 * GameScreen.scaleFactor, 5, indexM);
			break;
	
		}
	}

	/**
	 * Gives 1 up to level 3, then nLevel-2, for example 3 at level 5; once that value passes 4
	 * (level 7 and up), it gives a random value from 2 to 4.
	 */
	private int getIndexM() {
		int index = 1;
		if (nLevel > 2) {
			index = nLevel - 2;
			if (index > 4) {
				index = Util.getRandomIndex(2, 4);
			}
		}
		return index;
	}

	/**
	 * Gives 2 up to level 4, then nLevel-1, for example 4 at level 5; from level 7 it gives a
	 * random value from 5 to 6.
	 */
	private int getIndexX() {
		int index = 2;
		if (nLevel > 4) {
			index = nLevel - 1;
			if (index > 5) {
				index = Util.getRandomIndex(5, 6);
			}
		}
		return index;
	}

	/**
	 * Gives 0 up to level 3, then nLevel-3, for example 2 at level 5; from level 7 it gives a
	 * random value from 1 to 3.
	 */
	private int getIndexL() {
		int index = 0;
		if (nLevel > 3) {
			index = nLevel - 3;
			if (index > 3) {
				index = Util.getRandomIndex(1, 3);
			}
		}
		return index;
	}

	/**
	 * A gem inside the magnet bound is pulled toward the aircraft and collected once its bound
	 * contains the aircraft center. Collection scores indexGem*5 + 5, so a gem of index 3 gives 20
	 * points and also adds a jewel. A gem outside the magnet is removed when it is no longer
	 * drawn. Skill items follow the same rule: HEATH restores health directly, and the other types
	 * reload the frame at the index set up in initObjects.
	 */
	private void updateGifts(float deltaTime) {

		for (int i = 0; i < lstGem.size; i++) {
			lstGem.get(i).update(deltaTime);
			if (aircraft.getMagnetBound().contains(lstGem.get(i).getXCenter(), lstGem.get(i).getYCenter())) {
				lstGem.get(i).updateMagnet(aircraft.getPosCenter().x, aircraft.getPosCenter().y);
				if (lstGem.get(i).getBound().contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
					nScore += lstGem.get(i).getIndexGem() * 5 + 5;
					if (lstGem.get(i).getIndexGem() == 3) {
						nJewel++;
					}
					AssetLoader.mySound.playCoin();
					lstGem.removeIndex(i);
				}
			} else if (!lstGem.get(i).IsDraw()) {
				lstGem.removeIndex(i);
			}
		}

		for (int i = 0; i < lstSkill.size; i++) {
			lstSkill.get(i).update();
		}

		for (int i = 0; i < lstSkillItem.size; i++) {
			lstSkillItem.get(i).update(deltaTime);
			if (aircraft.getMagnetBound().contains(lstSkillItem.get(i).getXCenter(), lstSkillItem.get(i).getYCenter())) {
				lstSkillItem.get(i).updateMagnet(aircraft.getPosCenter().x,
						aircraft.getPosCenter().y);
				if (lstSkillItem.get(i).getBound().contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
					switch (lstSkillItem.get(i).getType()) {
					case HEATH:
						aircraft.addHeath();
						break;
					case POWER:
						lstSkill.get(0).reload();
						break;
					case SHIELD:
						lstSkill.get(1).reload();
						break;
					case SWIFT:
						lstSkill.get(2).reload();
						break;
					case LASER:
						lstSkill.get(3).reload();
						break;
			
					}

					AssetLoader.mySound.playSkill();
					lstSkillItem.removeIndex(i);
				}
			} else if (lstSkillItem.get(i).IsDelete()) {

				lstSkillItem.removeIndex(i);
			}
		}
	}

	/**
	 * On every 1000th frame, it draws a count between -2 and 4; a count of 0 or less launches
	 * nothing. Otherwise it relaunches idle rockets among the first count slots at a random x from
	 * 50 to 430. Either return also skips the rocket update for that frame. A rocket whose bound
	 * contains the aircraft center calls hitRocket, explodes at the aircraft and is hidden.
	 */
	private void updateRocket(float deltaTime) {
		if (counter % 1000 == 0) {
			int level = Util.getRandomIndex(-2, 4);
			if (level <= 0)
				return;
			int count = 0;
			for (int i = 0; i < level; i++) {
				if (!lstRocket.get(i).IsDraw()) {
					lstRocket.get(i).reload(Util.getRandomIndex(50, 430));
					count++;
					if (count == level)
						return;
				}
			}
		}

		for (int i = 0; i < lstRocket.size; i++) {
			if (lstRocket.get(i).IsDraw()) {
				lstRocket.get(i).update(deltaTime);
				if (lstRocket.get(i).getBound().contains(aircraft.getPosCenter().x, aircraft.getPosCenter().y)) {
					aircraft.hitRocket();
					newExplosion(aircraft.getPosCenter().x,
							aircraft.getPosCenter().y, 2);
					lstRocket.get(i).hide();
				}
			}

		}

	}

	/**
	 * Drops each explosion once it is no longer drawn; it is also called in OVER so the death
	 * explosion finishes.
	 */
	private void updateExplosion() {
		for (int i = 0; i < lstExplosion.size; i++) {
			lstExplosion.get(i).update();
			if (!lstExplosion.get(i).IsDraw()) {
				lstExplosion.removeIndex(i);
			}
		}
	}

	/**
	 * Moves everything before the collision checks. Rockets and pickups run at 1.5 times deltaTime
	 * and bullets at 2 times. On death, counter is set to 0 so the OVER branch can count to 100.
	 */
	private void updatePlayBase(float deltaTime) {
		updateExplosion();
		updateRocket(deltaTime * 1.5f);
		updateBullets(deltaTime * 2);
		minionGroup.update(deltaTime);
		aircraft.update(deltaTime);

		updateGifts(deltaTime * 1.5f);
		checkCollide();
		if (aircraft.IsDeath()) {
			counter = 0;
			newExplosion(aircraft.getPosCenter().x, aircraft.getPosCenter().y, 3);
			AssetLoader.mySound.playExplosion();
			state = PlayState.OVER;
		}
	}

	/**
	 * Catches the cursor and restarts the READY countdown from 3. Only skill frames that are drawn
	 * are resumed, which matches what pause paused.
	 */
	public void resume() {
		Gdx.input.setCursorCatched(true);
		numberReady = 3;
		counter = 0;
		state = PlayState.READY;
		for (int i = 0; i < lstSkill.size; i++) {
			if (lstSkill.get(i).IsDraw()) {
				lstSkill.get(i).resume();
			}
		}
	}

	/**
	 * Releases the cursor, stops play, pauses the drawn skill frames and asks the world to show
	 * the pause dialog.
	 */
	public void pause() {
		Gdx.input.setCursorCatched(false);
		state = PlayState.PAUSE;
		for (int i = 0; i < lstSkill.size; i++) {
			if (lstSkill.get(i).IsDraw()) {
				lstSkill.get(i).pause();
			}
		}
		gameWorld.showDialogPause();
	}

	public void gameover() {
		saveScoreOnline();
		gameWorld.showDialogCompleted();
	}
	/**
	 * The cap is 100 points per destroyed enemy per level; for example, 10 kills at level 2 allow
	 * up to 2000. It saves the jewels, the best score, level and kill counts, and the star rating:
	 * 3 stars at 1000 kills, 2 at 500, 1 at 100. The best-score test uses nScore after any
	 * replacement by 999.
	 */
	public void saveScoreOnline(){
		// A score above what the destroyed enemies can yield is treated as tampering
		if(nScore> 100 * nDestroy *nLevel){
			nScore = 999;
			strScore ="Suspected Hacking";
		}else{
			strScore = Util.getDollarNumber(nScore);
		}
		AssetLoader.myPreferences.setNumbeerDiamond(AssetLoader.myPreferences.getNumberDiamond()+  nJewel);
		strDestroy=nDestroy + "";
		int bestScore =AssetLoader.myPreferences.getBestScore();
		if (nScore > bestScore ) {
			AssetLoader.myPreferences.setBestScore(nScore);
			bestScore = nScore;
		}
		if (nDestroy >= 1000) {
			numStar = 3;
		} else if (nDestroy >= 500) {
			numStar = 2;
		} else if (nDestroy >= 100) {
			numStar = 1;
		} else {
			numStar = 0;
		}
		if(numStar>0){
			AssetLoader.mySound.playBest();
		}
		AssetLoader.myPreferences.addPlayTime();
		
		
		
		AssetLoader.myPreferences.setCurrLevel(nLevel);
		AssetLoader.myPreferences.setCurrDestroy(nDestroy);
		strNumDiamond="+"+nJewel;
		strBestScore=Util.getDollarNumber(bestScore);
		MainGame.actionResolver.checkAchievementWithDestroy(nDestroy);
		

		MainGame.actionResolver.submitScoreGPGS(nScore);
		MainGame.actionResolver.submitDestroyGPGS(nDestroy);
		
		// Integer division by 60 drops partial minutes, so sessions under a minute are not
		// tracked.
		int timePlayNormal = (int) (Util.getCurrTimeSeconds()-currPlayTimeSeconds);
		timePlayNormal /=60;
		if(timePlayNormal>0)
			MainGame.actionTracking.trackingTimePlay(TypeOfTracking.TIME_PLAY_NORMAL,timePlayNormal);
	}

	public MinionGroup getMinionGroup() {
		return minionGroup;
	}

	public Boss getBoss() {
		return boss;
	}

	public Background getBackground() {
		return background;
	}

	public int getNumberReady() {
		return numberReady;
	}

	public float getRotationReady() {
		return rotationButtonReady;
	}

	public int getScore() {
		return nScore;
	}

	public Array<Rocket> getLstRocket() {
		return lstRocket;
	}

	public Array<Gem> getLstGem() {
		return lstGem;
	}

	public Array<SkillItem> getLstSkillItem() {
		return lstSkillItem;
	}

	public Array<SkillFrame> getLstSkillFrame() {
		return lstSkill;
	}

	public Array<Medium> getLstMedium() {
		return lstMedium;
	}

	public Array<AnimObject> getLstExplosion() {
		return lstExplosion;
	}

	public Array<Bullet> getLstBullet() {
		return lstBullet;
	}

	public Array<BulletGroup> getLstBullets() {
		return lstBullets;
	}

	public Actor getActorTop() {
		return actorTop;
	}

	public PlayState getState() {
		return state;
	}

	public boolean IsPause() {
		return state == PlayState.PAUSE;
	}

	public boolean isReady() {
		return state == PlayState.READY;
	}

	public boolean IsPlay() {
		return state == PlayState.PLAY;
	}

	public int getNumberStar() {
		return numStar;
	}

	public Stage getStage() {
		return stage;
	}

	@Override
	public boolean keyDown(int keycode) {

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	/**
	 * Stores the offset from the finger to the aircraft center so that dragging moves the aircraft
	 * by the same amount instead of snapping it to the finger.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		if (state != PlayState.PLAY)
			return false;

		tempX = aircraft.getPosCenter().x - Util.scaleX(screenX);
		tempY = aircraft.getPosCenter().y - Util.scaleY(screenY);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Example: with the center at (200, 500) and touch down at (220, 520), the offset is (-20,
	 * -20); dragging to (250, 530) places the aircraft at (230, 510).
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (state != PlayState.PLAY)
			return false;
		int newX = Util.scaleX(screenX);
		int newY = Util.scaleY(screenY);
		aircraft.setPosition(newX + tempX, newY + tempY);


		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	public String getStrDestroy() {
		return strDestroy;
	}
	/**
	 * Unlike getScore, this returns the formatted best score that saveScoreOnline sets.
	 */
	public String getBestScore (){
		return strBestScore;
	}
	public String getStrScore() {
		return strScore;
	}

	public AirCraft getAircraft() {
		return aircraft;
	}

	public String getStrDiamond() {
		return strNumDiamond;
	}
}
