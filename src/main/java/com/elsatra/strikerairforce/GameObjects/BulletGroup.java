/*
 * Creates and updates a set of Bullets fired together. One constructor aims a fan of five bullets
 * at a target. The other builds bullets from a row of AssetLoader.DATA_FIRE. The counter field is
 * both the column position while reading that row and, in update, the tally of finished bullets.
 * When every bullet has finished, IsDelete reports true.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;

public class BulletGroup {
    private Array<Bullet> lstBullet;
    private int indexFire = 0;

    private boolean isDelete = false;
    private int counter = 0;
    private int index;

    public BulletGroup(int index, float x, float y, float toX, float toY) {
        lstBullet = new Array<Bullet>();
        this.index = index;
        initWithTarget(x, y, toX, toY);
    }

    public BulletGroup(int index, float x, float y, int indexFire) {
        this.indexFire = indexFire;
        lstBullet = new Array<Bullet>();
        this.index = index;
        init(x, y);
    }

    /*
        Init Bullets With Target
     */
    private void initWithTarget(float x, float y, float toX, float toY) {
        // Fires at offsets of -20, -10, 0, 10 and 20 degrees around the direction to the target,
        // each at speed 180. A target along +x gives velocities of (180cos a, 180sin a) for a from
        // -20 to 20.
        Vector2 targetPoint = new Vector2(toX - x, toY - y).nor();
        for (int i = -2; i <= 2; i++) {
            float vAngle = targetPoint.angle() + i * 10;
            Bullet bullet = new Bullet(x, y, new Vector2(
                    ((float) Math.cos(vAngle * Math.PI / 180f)) * 180,
                    ((float) Math.sin(vAngle * Math.PI / 180f)) * 180), vAngle, 0, index);
            lstBullet.add(bullet);
        }
    }

    /*
        Init Bullets
     */
    private void init(float x, float y) {
        int step = 0;
        float velocityX = 0;
        float velocityY = 0;
        float rotation = 0;

        // The row is read in groups of four: delay step, rotation, x velocity and y velocity.
        // counter cycles 0 to 3, and each complete group adds one Bullet. For example, {0, 90, 0,
        // 200, 5, 90, 0, 200} gives two bullets, the second delayed 5 updates. A trailing partial
        // group adds nothing.
        for (int i = 0; i < AssetLoader.DATA_FIRE[indexFire].length; i++) {
            switch (counter) {
                case 0:
                    step = (int) AssetLoader.DATA_FIRE[indexFire][i];
                    break;
                case 1:
                    rotation = AssetLoader.DATA_FIRE[indexFire][i];
                    break;
                case 2:
                    velocityX = AssetLoader.DATA_FIRE[indexFire][i];
                    break;
                case 3:
                    velocityY = AssetLoader.DATA_FIRE[indexFire][i];
                    break;
            }
            if (counter == 3) {
                counter = -1;
                lstBullet.add(new Bullet(x, y, new Vector2(velocityX, velocityY), rotation, step, index));
            }
            counter++;
        }
    }

    /*
        Update
     */
    public void update(float delta) {
        // The group is deletable once every bullet has passed its delay and stopped drawing. An
        // empty group is deletable on its first update.
        counter = 0;
        for (int i = 0; i < lstBullet.size; i++) {
            // Read before update because a delayed bullet is hidden while it waits. Counting it as
            // finished would delete the group before that bullet is fired.
            boolean isWaiting = lstBullet.get(i).IsWaiting();
            lstBullet.get(i).update(delta);
            if (!isWaiting && !lstBullet.get(i).IsDraw()) {
                counter++;
            }
        }
        if (counter == lstBullet.size) {
            isDelete = true;
        }
    }

    public void dispose() {
        lstBullet.clear();
    }

    public boolean IsDelete() {
        return isDelete;
    }

    public int getIndex() {
        return index;
    }

    public Array<Bullet> getLstBullet() {
        return lstBullet;
    }
}
