/*
 * Runs a mid-size scripted enemy. reload sets its health, picks an entry path and sets STARTING;
 * after that, each update either moves the enemy along that entry or plays the current attack
 * pattern from dataScripting. Patterns are timed by counter. When a pattern ends, nextFight resets
 * the timers, advances the script and picks random bullet settings for the next pattern. A health
 * bar shrinks in proportion to the health left and stays centered on posCenter.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Vector2;
import com.elsatra.strikerairforce.Data.StatusScriptNPC;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class Medium extends ScripNPC {
    /**
     * Counter value for the next timed volley in patterns 2 and 3.
     */
    private int stepCounter;
    private int indexFire;
    private int indexBullet;

    public Medium(PlayHandler playhandler) {
        super(playhandler);
        stepCounter = 0;
        indexFire = 7;
        indexBullet = 1;
        velocityStart = new Vector2();
    }

    public void reload(float _x, float _y, int _indexStarting, int _indexFire) {
        // Health is 40 per fire index plus 40 per level, e.g. fire index 2 at level 3 gives 200.
        nHeath =_indexFire*40+playhandler.nLevel*40;

        widthHeath=50;
        // Bar pixels per point of health: at 200 health the step is 0.25, so 100 health left shows
        // a 25-pixel bar.
        stepHeath=widthHeath/nHeath;

        indexStarting = _indexStarting;
        counter = 0;

        super.reload(_indexFire, _x, _y);

        // Paths 4 and 5 start off-screen beyond the right or left corner; other paths keep
        // whatever posCenter super.reload left.
        if (indexStarting == 4) {
            posCenter.set(GameScreen.gameWidth + 150, -150);
        } else if (indexStarting == 5) {
            posCenter.set(-150, -150);
        }

        // Points toward (_x, _y) at 300 per second; _y + 150 is the y offset from the corner
        // starts, the only paths that use it.
        velocityStart.set(_x - posCenter.x, _y + 150).nor().scl(300);

        status = StatusScriptNPC.STARTING;
    }

    protected void changeFighting() {
        super.changeFighting();

        // A random multiple of 10 around zero, shifting when the first pattern's modulo checks
        // fire.
        counter = Util.getRandomIndex(-9, 9) * 10;
        yHeath=posCenter.y + height / 2 + 15;
    }

    public void hit(float _nHeath) {
        super.hit(_nHeath);

        widthHeath=stepHeath* nHeath;
    }

    public void update(float delta) {
        // Nothing runs while hidden, not even super.update.
        if (status == StatusScriptNPC.NOTSHOW) return;

        super.update();

        switch (status) {
            case STARTING:
                updateStart(delta);
                yHeath=posCenter.y + height / 2 + 15;
                break;
            case FIGHTING:
                Fighting();
                break;
        }
    }

    private void Fighting() {
        // Patterns 1, 4, 5, 6, 9 and 10 fire once when counter hits a multiple of their period and
        // then move on. Patterns 7 and 8 are passed over at once. Patterns 2 and 3 fire at
        // stepCounter until their end value.
        switch (dataScripting.getIndexFighting()) {
            case 1:
                if (counter % 150 == 0) {
                    FireNor1();
                    nextFight();
                }
                break;
            case 2:
                // After nextFight this fires pairs at counter 50, 55 and so on up to 150, 21
                // pairs; the last pair comes in the same tick that ends the pattern.
                if (counter == stepCounter) {
                    playhandler.newBullet(posCenter.x + dataNPC.arrPointNorRight[0][0],
                            posCenter.y + dataNPC.arrPointNorRight[0][1], indexBullet);
                    playhandler.newBullet(posCenter.x + dataNPC.arrPointNorLeft[0][0],
                            posCenter.y + dataNPC.arrPointNorLeft[0][1], indexBullet);
                    stepCounter+=5;
                }
                if (counter == 150){
                    nextFight();
                } break;
            case 3:
                // Runs before the end check, so groups fire at 50, 60 and so on up to 200, 16
                // pairs.
                FightStrong();

                if (counter == 200) {
                    nextFight();
                }
                break;
            case 4:
                if (counter % 150 == 0) {
                    FireCenter1();
                    nextFight();
                }
                break;
            case 5:
                if (counter % 80 == 0) {
                    FireRand_Nor();
                    nextFight();
                }
                break;
            case 6:
                if (counter % 80 == 0) {
                    FireRand_Center();
                    nextFight();
                }
                break;
            case 7:
            case 8:
                nextFight();
                break;
            case 9:
                if (counter % 80 == 0) {
                    FireTargetNor();
                    nextFight();
                }
                break;
            case 10:
                if (counter % 80 == 0) {
                    FireTargetSuper();
                    nextFight();
                }
                break;
        }
    }

    private void FightStrong() {
        if (counter == stepCounter) {
            playhandler.getLstBullets().add(new BulletGroup(indexBullet,
                    posCenter.x + dataNPC.arrPointNorRight[0][0],
                    posCenter.y + dataNPC.arrPointNorRight[0][1], dataNPC.arrIndexFireNorRight[indexFire]));
            playhandler.getLstBullets().add(new BulletGroup(indexBullet,
                    posCenter.x + dataNPC.arrPointNorLeft[0][0],
                    posCenter.y + dataNPC.arrPointNorLeft[0][1], dataNPC.arrIndexFireNorLeft[indexFire]));
            stepCounter+=10;
        }
      }

    public void nextFight() {
        counter=0;
        stepCounter=50;

        dataScripting.next();

        // Settings are chosen as a pattern begins: pattern 2 gets a bullet type, and pattern 3
        // gets a fire pattern and a bullet type.
        if (dataScripting.getIndexFighting() == 2) {
            indexBullet=dataNPC.getRandBullet();
        } else if (dataScripting.getIndexFighting() == 3) {
            indexFire = dataNPC.getRandIndexFireNor();
            indexBullet=Util.getRandomIndex(1, 4);
        }
    }

    private void updateStart(float delta) {
        switch (indexStarting) {
            case 1:
                StartingFTop();
                break;
            case 2:
                StartingFHole();
                // Path 2 also scales the bound to match scale.
                bound.setScale(scale,scale);
                break;
            case 3:
                StartingFHole();
                break;
            case 4:
            case 5:
                StartingF(delta);
                break;
        }

        // The bound follows posCenter on every entry frame.
        bound.setPosition(posCenter.x,posCenter.y);
    }

    private void StartingF(float delta) {
        // cpy leaves velocityStart unchanged; scaling by delta keeps the speed at 300 per second.
        posCenter.add(velocityStart.cpy().scl(delta));

        if (posCenter.y >= borderYStart) {
            changeFighting();
        }
    }

    private float stepHeath;
    private Vector2 velocityStart;
    private float widthHeath,yHeath;

    public boolean IsShow(){
        return status!=StatusScriptNPC.NOTSHOW;
    }

    public float getWithHeath() {
        return widthHeath;
    }

    /**
     * The left edge, so the bar stays centered as it shrinks.
     */
    public float getXHeath(){
        return posCenter.x-widthHeath/2;
    }

    public float getYHeath(){
        return yHeath;
    }
}
