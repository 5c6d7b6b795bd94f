/*
 * Drives a boss enemy through a state machine that runs after the ScripNPC base update on each
 * call: STARTING, then FIGHTING, CRAZYING, GONE and NOTSHOW. While fighting, dataScripting chooses
 * a pattern. Each pattern fires bullets or lasers when the inherited counter reaches set values,
 * then calls nextFight, which resets counter and stepCounter. Once health falls to a third and the
 * first laser is idle, the boss switches to random crazy patterns until health is zero, then spins
 * and shrinks away. The heath rectangle is a health bar whose width stays at stepHeath times the
 * remaining health.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.StatusScriptNPC;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class Boss extends ScripNPC {
    private Rectangle heath;
    private float stepHeath;
    private float rateHeathCrazy = 0f;
    private int stepCounter = 0;
    private int indexFire = 1;
    private int indexBullet = 1;
    private int borderX;
    private int indexElectric;
    private Array<Laser> lasers;
    private int indexCrazy = 0;
    private boolean hasLaser = false;
    private float yShadow;


    public Boss(PlayHandler playHandler) {
        super(playHandler);
        float y = 34;
        if(MainGame.actionResolver.isTopNotch()) {
            y = 64;
        }
        // Health bar, 140 wide at full health, drawn lower on devices that report a top notch.
        heath = new Rectangle(334, y, 140, 13);
        lasers = new Array<Laser>();
    }

    public void reload() {
        // Boss type grows with the level as nLevel + 3. Above 11 it is drawn from 8 to 11 instead,
        // so level 9 does not give type 12.
        indexNPC = playhandler.nLevel + 3;
        if (indexNPC > 11) {
            indexNPC = Util.getRandomIndex(8, 11);
        }
        heath.setWidth(140);
        // Example: type 5 at level 2 gives 5*200 + 2*100 = 1200 health. Each point is then
        // 140/1200 of the bar, and crazy mode starts at 400.
        nHeath = indexNPC * 200 + playhandler.nLevel * 100;
        stepHeath = 140f / nHeath;
        rateHeathCrazy = nHeath / 3f;
        indexStarting = Util.getRandomIndex(1, 3);
        counter = 0;
        lasers.clear();
        borderX = (int) posCenter.x;

        // Centres the boss horizontally, at half its sprite height plus 100, scaled. The yShadow
        // and laser setup below read height and dataNPC after this call.
        super.reload(indexNPC, GameScreen.gameXCenter, (AssetLoader.lstNPC.get(indexNPC).getRegionHeight() / 2 + 100) * GameScreen.scaleFactor);
        // The shadow starts one boss height past gameHeight. StartWShadow moves it 5 per update
        // until it is beyond -height.
        yShadow = GameScreen.gameHeight + height;
        // One Laser per super fire point, so FireAllLaser can index lasers with the same i as
        // arrPointSuper.
        for (int i = 0; i < dataNPC.arrPointSuper.length; i++) {
            lasers.add(new Laser());
        }
        status = StatusScriptNPC.STARTING;
    }

    /*
    Hit
     */
    public void hit(float npower) {
        super.hit(npower);
        // Bar width follows the health left after super.hit, e.g. 600 of 1200 gives a 70-wide bar.
        heath.setWidth(stepHeath * nHeath);
    }


    /*
        Update
     */
    public void update() {
        super.update();
        switch (status) {
            case STARTING:
                updateStart();
                // Plays the danger sound each time counter is a multiple of 50 during the
                // entrance.
                if (counter % 50 == 0) {
                    AssetLoader.mySound.playDanger();
                }
                break;
            case FIGHTING:
                Fighting();
                // Crazy mode waits until lasers.get(0) is no longer drawn, so a beam from pattern
                // 7 or 8 finishes first.
                if (nHeath <= rateHeathCrazy && !lasers.get(0).isDraw()) {
                    nextCrazy();
                    indexElectric = Util.getRandomIndex(0, 2);
                    status = StatusScriptNPC.CRAZYING;
                }
                break;
            case CRAZYING:
                Crazy();
                // Only a health of exactly zero ends the crazy phase and starts the explosion.
                if (nHeath == 0) {
                    status = StatusScriptNPC.GONE;
                    playhandler.newExplosion(posCenter.x, posCenter.y, 3);
                    AssetLoader.mySound.playExplosion();
                }
                break;
            // In GONE, the boss spins 2 degrees and shrinks 0.02 per update, adding an explosion
            // near its centre every 50 counts. It becomes NOTSHOW once scale reaches 0.
            case GONE:
                if (counter % 50 == 0) {
                    playhandler.newExplosion(posCenter.x + Util.getRandomIndex(-20, 20), posCenter.y + Util.getRandomIndex(-20, 20), 3);
                }
                rotation += 2;
                scale -= 0.02f;
                if (scale <= 0) {
                    status = StatusScriptNPC.NOTSHOW;
                }
                break;
        }
    }

    /**
     * Runs the scripted pattern chosen by dataScripting. Patterns 1, 4, 5, 6, 9 and 10 fire once
     * when counter hits a multiple of 50 or 100 and advance right away. Patterns 2 and 3 fire on
     * stepCounter until a fixed count, and patterns 7 and 8 wait for their lasers.
     */
    private void Fighting() {
        switch (dataScripting.getIndexFighting()) {
            case 1:
                moving();
                if (counter % 100 == 0) {
                    FireNor1();
                    nextFight();
                }
                break;
            case 2:
                // nextFight sets stepCounter to 50, so paired single shots come at counter 50, 55,
                // ... 100. That is eleven pairs, and the last is fired in the same update that
                // calls nextFight.
                if (counter == stepCounter) {
                    playhandler.newBullet(posCenter.x + dataNPC.arrPointNorRight[0][0], posCenter.y + dataNPC.arrPointNorRight[0][1], indexBullet);
                    playhandler.newBullet(posCenter.x + dataNPC.arrPointNorLeft[0][0], posCenter.y + dataNPC.arrPointNorLeft[0][1], indexBullet);
                    stepCounter += 5;
                }
                if (counter == 100) {
                    nextFight();
                }
                break;
            case 3:
                FightStrong();
                // FightStrong fires from stepCounter 50 in steps of 10, so groups go out at 50,
                // 60, ... 200. That makes sixteen pairs before the pattern advances.
                if (counter == 200) {
                    nextFight();
                }
                break;
            case 4:
                if (counter % 100 == 0) {
                    FireCenter1();
                    nextFight();
                }
                break;
            case 5:
                if (counter % 50 == 0) {
                    FireRand_Nor();
                    nextFight();
                }
                break;
            case 6:
                if (counter % 50 == 0) {
                    FireRand_Center();
                    nextFight();
                }
                break;
            case 7:
                // hasLaser marks that this pattern's beam has been launched. The pattern ends when
                // lasers.get(0) stops drawing, and the flag is cleared for the next laser pattern.
                if (!hasLaser) {
                    lasers.get(0).reload(posCenter.x + dataNPC.arrPointSuper[0][0], posCenter.y + dataNPC.arrPointSuper[0][1], true);
                    hasLaser = true;
                } else {
                    if (!lasers.get(0).isDraw()) {
                        nextFight();
                        hasLaser = false;
                    }
                }
                break;
            case 8:
                if (!hasLaser) {
                    FireAllLaser();
                    hasLaser = true;
                } else {
                    if (!lasers.get(0).isDraw()) {
                        nextFight();
                        hasLaser = false;
                    }
                }
                break;
            case 9:
                if (counter % 50 == 0) {
                    FireTargetNor();
                    nextFight();
                }
                break;
            case 10:
                if (counter % 50 == 0) {
                    FireTargetSuper();
                    nextFight();
                }
                break;
        }
    }

    private void moving() {
        // Moves 1 unit per call toward borderX. When x equals the target, a new target is picked
        // from 200 to 350.
        if (posCenter.x == borderX) {
            borderX = Util.getRandomIndex(200, 350);
        } else if (posCenter.x < borderX) {
            posCenter.x += 1;
        } else {
            posCenter.x -= 1;
        }
        // Update bound
        bound.setPosition(posCenter.x, posCenter.y);
    }

    /*
        Crazy
     */
    private void Crazy() {
        switch (indexCrazy) {
            case 1:
                Crazy1();
                break;
            case 2:
                Crazy2();
                break;
        }
    }

    /**
     * stepCounter 45 is the value Crazy2 checks to fire its opening volley. FightStrong later
     * moves it past 45.
     */
    private void nextCrazy() {
        indexCrazy = Util.getRandomIndex(1, 2);
        counter = 0;
        stepCounter = 45;
    }

    /*
        Crazy Type 1
     */
    private void Crazy1() {
        // Crazy1 decreases y by 2 per update while counter is below 250, and calls in a wave of
        // mediums at 200. It then waits until no mediums remain, brings y back up to borderYStart
        // and chooses the next crazy pattern.
        if (counter < 250) {
            posCenter.y -= 2;
            bound.setPosition(posCenter.x, posCenter.y);
            if (counter == 200) {
                playhandler.initMediums(Util.getRandomIndex(7, 10));
            }
        } else {
            if (playhandler.isEmtyMediums()) {
                posCenter.y += 2;
                bound.setPosition(posCenter.x, posCenter.y);
                if (posCenter.y >= borderYStart) {
                    nextCrazy();
                }
            }
        }
    }

    private void Crazy2() {
        // A fresh cycle picks a fire pattern and bullet type and fires one volley. A draw of 3
        // matches no case and fires none. Every laser is also fired, and stepCounter becomes 50 so
        // FightStrong runs from then on.
        if (stepCounter == 45) {
            indexFire = dataNPC.getRandIndexFireNor();
            indexBullet = Util.getRandomIndex(1, 4);
            switch (Util.getRandomIndex(0, 3)) {
                case 0:
                    FireNor1();
                    break;
                case 1:
                    FireCenter1();
                    break;
                case 2:
                    FireRand_Center();
                    break;
            }
            FireAllLaser();
            stepCounter += 5;
        } else {
            FightStrong();
            // The cycle restarts only at counter 400, 800 and so on, and only if the first laser
            // is idle; otherwise FightStrong keeps firing.
            if (counter >= 100 && !lasers.get(0).isDraw() && counter % 400 == 0) {
                nextCrazy();
            }
        }
    }

    private void FireAllLaser() {
        for (int i = 0; i < dataNPC.arrPointSuper.length; i++) {
            lasers.get(i).reload(posCenter.x + dataNPC.arrPointSuper[i][0], posCenter.y + dataNPC.arrPointSuper[i][1], true);
        }
    }

    private void FightStrong() {
        // Adds two BulletGroups from the right and left fire points, using the patterns at
        // indexFire. The next pair is scheduled 10 counts later.
        if (counter == stepCounter) {
            playhandler.getLstBullets().add(new BulletGroup(indexBullet, posCenter.x + dataNPC.arrPointNorRight[0][0], posCenter.y + dataNPC.arrPointNorRight[0][1],
                    dataNPC.arrIndexFireNorRight[indexFire]));
            playhandler.getLstBullets().add(new BulletGroup(indexBullet, posCenter.x + dataNPC.arrPointNorLeft[0][0], posCenter.y + dataNPC.arrPointNorLeft[0][1],
                    dataNPC.arrIndexFireNorLeft[indexFire]));
            stepCounter += 10;
        }
    }

    /*
        Next Fighting
     */
    private void nextFight() {
        // Restarting counter at 0 and stepCounter at 50 gives each timed pattern a clean count.
        // Patterns 2 and 3 also get a new bullet type or fire pattern here.
        counter = 0;
        stepCounter = 50;
        dataScripting.next();
        if (dataScripting.getIndexFighting() == 2) {
            indexBullet = dataNPC.getRandBullet();
        } else if (dataScripting.getIndexFighting() == 3) {
            indexFire = dataNPC.getRandIndexFireNor();
            indexBullet = Util.getRandomIndex(1, 4);
        }
    }

    /*
            Starting
         */
    private void updateStart() {
        // The entrance style comes from reload. The shadow entrance switches to style 1 once the
        // shadow has passed. The bound follows the position every update, and also the scale for
        // the hole entrance.
        switch (indexStarting) {
            case 1:
                StartingFTop();
                break;
            case 2:
                StartWShadow();
                break;
            case 3:
                StartingFHole();
                bound.setScale(scale, scale);
                break;
        }
        bound.setPosition(posCenter.x, posCenter.y);
    }

    public void StartWShadow() {
        if (yShadow > -height) {
            yShadow -= 5;
        } else {
            indexStarting = 1;
        }
    }

    /*
        Get
     */
    public float getYShadow() {
        return yShadow;
    }

    public Array<Laser> getLstLaser() {
        return lasers;
    }

    public int getIndexElectric() {
        return indexElectric;
    }

    public boolean isStarting() {
        return status == StatusScriptNPC.STARTING;
    }

    public boolean IsShow() {
        return status != StatusScriptNPC.NOTSHOW;
    }

    public Rectangle getHeath() {
        return heath;
    }
}
