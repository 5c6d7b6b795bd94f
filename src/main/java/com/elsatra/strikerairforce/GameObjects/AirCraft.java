/*
 * Models the player's plane: its position, health bar, damage values, two kinds of bullets and a
 * laser, and it checks those shots against enemies and the boss. reload must run before the plane
 * is used, because health, damage and fire styles are set only there, from the stored upgrade
 * levels. Each update advances the muzzle animation, the fire counter and every bullet, and
 * initBullets spawns a volley whenever that counter is a multiple of stepFire. collide and
 * collideNonStop remove bullets that struck a target, while hit, hitRocket and addHeath change
 * health and resize the bar rectangle to match.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.AirCraftData;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.elsatra.strikerairforce.Screens.GameScreen;

public class AirCraft {

    /**
     * Damage per gun bullet and per tracer. reload sets them, increasePower raises them and
     * decreasePower restores them; collide returns them, and the laser deals damageGun.
     */
    public float damageGun = 0, damageTracer = 0;

    /**
     * stepFire is the number of update calls between volleys: 10 normally and 5 in swift mode.
     * counter counts update calls.
     */
    private int stepFire = 10, counter = 0;
    private int indexGun, indexFireLeft, indexFireRight, indexPower;

    private boolean isDownMuzzle = false;
    private float factorMuzzle = 20f;

    private Vector2 position, velocityGun, posGun, posTrace;
    private float rotateTracer = 0;

    /**
     * Health bar rectangle that is 76 wide at full health; its width is nHeath * stepHeath, so it
     * shrinks in proportion to the health left.
     */
    Rectangle heath;
    private float stepHeath, maxHeath, nHeath;
    private boolean isDeath = false;

    private boolean enableShield = false;
    private Circle boundShield;
    private AirCraftData airData;
    private Laser laser;
    PlayHandler playHandler;

    private Array<BulletGroup> lstBullets;
    private Array<Bullet> lstBulletGun;

    private Circle magnetBound;

    public AirCraft(PlayHandler playHandler) {
        this.playHandler = playHandler;
        position = new Vector2(GameScreen.gameXCenter, GameScreen.gameHeight - 100);
        posGun = new Vector2();
        posTrace = new Vector2();
        velocityGun = new Vector2(0, -800);
        heath = new Rectangle(106, -100, 76, 12);
        lstBullets = new Array<BulletGroup>();
        lstBulletGun = new Array<Bullet>();

        magnetBound = new Circle(position.x, position.y, 200);

        boundShield = new Circle(position.x, position.y, 55);
        laser = new Laser();
    }

    public void reload() {
        // DELETE OLD DATA
        lstBulletGun.clear();
        // Old groups are disposed here, and the list itself is cleared at the end of reload.
        for (int i = 0; i < lstBullets.size; i++)
            lstBullets.get(i).dispose();

        // INIT NEW DATA
        position.set(GameScreen.gameXCenter, GameScreen.gameHeight - 100);
        magnetBound.setPosition(position);

        boundShield.setPosition(position);
        // HEATH: 10 plus 10 per upgrade level
        nHeath = 10 + AssetLoader.myPreferences.getIndexHeath() * 10;
        maxHeath = nHeath;
        // Example: health level 2 gives nHeath 30 and stepHeath of about 2.53 pixels per point.
        stepHeath = 76 / maxHeath;

        stepFire = 10;
        heath.setWidth(76);
        laser.hide();

        indexPower = AssetLoader.myPreferences.getIndexPower();
        // Example: indexPower 3 gives damageGun 2.1 and damageTracer 1.3, and falls to the default
        // case for fire indices 4 and 5.
        damageGun = 1.5f + indexPower * (0.2f);
        damageTracer = 1 + indexPower * (0.1f);
        // Chooses the tracer style passed to the left and right BulletGroup. Level 0 uses 0 and 1,
        // levels 1 and 2 use 2 and 3, and any higher level uses 4 and 5.
        switch (indexPower) {
            case 0:
                indexFireLeft = 0;
                indexFireRight = 1;
                break;
            case 1:
            case 2:
                indexFireLeft = 2;
                indexFireRight = 3;
                break;
            default:
                indexFireLeft = 4;
                indexFireRight = 5;
                break;
        }
        // indexGun follows the power level but is clamped to the last ammo entry; for example, 3
        // entries with level 5 gives 2.
        if (indexPower < AssetLoader.lstAmmoGun.size - 1)
            indexGun = indexPower;
        else
            indexGun = AssetLoader.lstAmmoGun.size - 1;

        isDeath = false;
        lstBullets.clear();
    }


    /**
     * Boosted values; at level 3 these are 3.5 and 2.1. decreasePower goes back to reload's
     * formulas for the same level.
     */
    public void increasePower() {
        damageGun = 2 + indexPower * 0.5f;
        damageTracer = 1.5f + indexPower * (0.2f);
    }

    public void decreasePower() {
        damageGun = 1.5f + indexPower * (0.2f);
        damageTracer = 1 + indexPower * (0.1f);
    }

    public void hit(float value) {
        // Health clamps at 0 and marks death. Example: with maxHeath 30, hit(3) from full leaves
        // 27, and the bar becomes 27 * 2.53 ≈ 68.4 wide.
        if (nHeath - value <= 0) {
            nHeath = 0;
            isDeath = true;
        } else
            nHeath -= value;
        Gdx.input.vibrate(20);
        heath.setWidth(nHeath * stepHeath);
    }

    public void hitRocket() {
        // A rocket takes half of max health, so two rockets from full health kill: the second
        // leaves exactly 0, which counts as death.
        if (nHeath - maxHeath / 2f <= 0) {
            nHeath = 0;
            isDeath = true;
        } else
            nHeath -= maxHeath / 2f;
        Gdx.input.vibrate(100);
        heath.setWidth(nHeath * stepHeath);
    }

    public void addHeath() {
        // Restores one fifth of max health, capped at max. With maxHeath 30 and nHeath 20, it adds
        // 6 to reach 26.
        if (nHeath + maxHeath / 5f >= maxHeath)
            nHeath = maxHeath;
        else
            nHeath += maxHeath / 5f;
        heath.setWidth(nHeath * stepHeath);
    }

    public void showLaser() {
        // The laser restarts only when it is not already drawn, so repeated calls while it is
        // active neither reset it nor replay the sound. It starts at y - 90, the same offset that
        // setPosition uses.
        if (!laser.isDraw()) {
            laser.reload(position.x, position.y - 90, false);
            AssetLoader.mySound.playLaser();
        }
    }

    public void enableSwift() {
        stepFire = 5;
    }

    public void disableSwift() {
        stepFire = 10;
    }

    public void setEnableShield(boolean value) {
        enableShield = value;
    }

    /**
     * Handles at most one bullet per call: the first one found inside the polygon is removed, an
     * explosion is spawned at its point, and its damage is returned. Gun bullets are checked
     * before tracers, and 0 means nothing hit.
     */
    public float collide(Polygon enemy) {
        for (int i = 0; i < lstBulletGun.size; i++) {
            if (enemy.contains(lstBulletGun.get(i).getX(), lstBulletGun.get(i).getY())) {
                playHandler.newExplosion(lstBulletGun.get(i).getX(), lstBulletGun.get(i).getY(), 1);
                lstBulletGun.removeIndex(i);
                return damageGun;
            }
        }

        for (int i = 0; i < lstBullets.size; i++) {
            for (int j = 0; j < lstBullets.get(i).getLstBullet().size; j++) {
                if (enemy.contains(lstBullets.get(i).getLstBullet().get(j).getX(), lstBullets.get(i).getLstBullet().get(j).getY())) {
                    playHandler.newExplosion(lstBullets.get(i).getLstBullet().get(j).getX(), lstBullets.get(i).getLstBullet().get(j).getY(), 0);
                    lstBullets.get(i).getLstBullet().removeIndex(j);
                    return damageTracer;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike collide, this consumes every bullet inside the boss bound in one pass. The index
     * decrement after removeIndex rechecks the slot that shifted down, so the next bullet isn't
     * skipped. Each bullet calls boss.hit(1) whatever the damage fields hold.
     */
    public void collideNonStop(Boss boss) {
        for (int i = 0; i < lstBulletGun.size; i++)
            if (boss.getBound().contains(lstBulletGun.get(i).getX(), lstBulletGun.get(i).getY())) {
                playHandler.newExplosion(lstBulletGun.get(i).getX(), lstBulletGun.get(i).getY(), 1);
                lstBulletGun.removeIndex(i--);
                boss.hit(1);
            }

        for (int i = 0; i < lstBullets.size; i++)
            for (int j = 0; j < lstBullets.get(i).getLstBullet().size; j++) {
                if (boss.getBound().contains(lstBullets.get(i).getLstBullet().get(j).getX(), lstBullets.get(i).getLstBullet().get(j).getY())) {
                    playHandler.newExplosion(lstBullets.get(i).getLstBullet().get(j).getX(), lstBullets.get(i).getLstBullet().get(j).getY(), 0);
                    lstBullets.get(i).getLstBullet().removeIndex(j--);
                    boss.hit(1);
                }
            }

        // LASER
        if (laser.isDraw())
            if (Intersector.overlapConvexPolygons(laser.bound, boss.getBound())) {
                // distance is the vertical gap from the laser origin to the boss centre. isCollide
                // records whether the laser overlapped the boss in this call.
                laser.distance = Math.abs(boss.getYCenter() - laser.y);
                boss.hit(damageGun);
                laser.isCollide = true;
            } else
                laser.isCollide = false;
    }

    public void updatePosHeath(float y) {
        heath.setY(y);
    }

    public void setPosition(float x, float y) {
        // Each axis updates on its own and only when strictly inside the screen. A coordinate out
        // of range keeps the old value, so the plane stops at the edge on that axis.
        if (x > 0 && x < GameScreen.gameWidth)
            position.x = x;
        if (y > 0 && y < GameScreen.gameHeight)
            position.y = y;

        if (laser.isDraw())
            laser.setPosition(position.x, position.y - 90);

        // magnetBound follows the plane here, while boundShield follows it only in update while
        // the shield is enabled.
        magnetBound.setPosition(position);
    }

    public void update(float delta) {
        // UPDATE ANIM
        if (isDownMuzzle) {
            factorMuzzle -= 2f;
            if (factorMuzzle <= 18) isDownMuzzle = false;
        } else {
            factorMuzzle += 2f;
            if (factorMuzzle >= 27) isDownMuzzle = true;
        }
        // Only update advances counter, so initBullets fires on any call made while counter is a
        // multiple of stepFire.
        counter += 1;
        updateSkill();
        updateBullets(delta);
    }

    private void updateSkill() {
        if (enableShield)
            boundShield.setPosition(position);
    }

    public void initBullets() {
        // A volley adds two tracer groups 30 pixels left and right of the plane, plus two gun
        // bullets 10 pixels either side. The gun bullets share velocityGun (0, -800) and an angle
        // of -90.
        if (counter % stepFire == 0) {
            AssetLoader.mySound.playFire();
            lstBullets.add(new BulletGroup(2, position.x - 30, position.y + 5, indexFireLeft));
            lstBullets.add(new BulletGroup(2, position.x + 30, position.y + 5, indexFireRight));

            lstBulletGun.add(new Bullet(position.x - 10, position.y + 10, velocityGun, -90, 0));
            lstBulletGun.add(new Bullet(position.x + 10, position.y + 10, velocityGun, -90, 0));
        }
    }

    private void updateBullets(float delta) {
        // Finished groups are disposed before removal, and the index decrement rechecks the slot
        // that shifted down.
        for (int i = 0; i < lstBullets.size; i++) {
            lstBullets.get(i).update(delta);
            if (lstBullets.get(i).IsDelete()) {
                lstBullets.get(i).dispose();
                lstBullets.removeIndex(i--);
            }
        }
        // Gun bullets are dropped once they report not drawn.
        for (int i = 0; i < lstBulletGun.size; i++) {
            lstBulletGun.get(i).update(delta);
            if (!lstBulletGun.get(i).IsDraw())
                lstBulletGun.removeIndex(i--);
        }
    }

    /**
     * Getters return the plane's own objects, so changes made through them affect the plane
     * directly.
     */
    public Laser getLaser() {
        return laser;
    }

    public Array<BulletGroup> getLstBullets() {
        return lstBullets;
    }

    public boolean isShield() {
        return enableShield;
    }

    public Circle getBoundShield() {
        return boundShield;
    }

    public Array<Bullet> getLstBulletGun() {
        return lstBulletGun;
    }

    public int getIndexGun() {
        return indexGun;
    }

    public float getFactorMuzzle() {
        return factorMuzzle;
    }

    public Rectangle getHeath() {
        return heath;
    }

    public Circle getMagnetBound() {
        return magnetBound;
    }

    public Vector2 getPosTrace() {
        return posTrace;
    }

    public Vector2 getPosGun() {
        return posGun;
    }

    public Vector2 getPosCenter() {
        return position;
    }

    public void setRotateTracer(float value) {
        rotateTracer = value;
    }

    public float getRotateTracer() {
        return rotateTracer;
    }

    public boolean IsDeath() {
        return isDeath;
    }
}
