/*
 * A collectible gem that scatters from a spawn point and then falls. reload offsets it by up to
 * range*5 sideways and by -25 to 50 vertically, both in steps of 5. It starts with velocity (0,
 * -200). updateMagnet replaces the velocity with a 500-long vector toward a target. The radius-10
 * collision circle follows the centre, and getXGem and getYGem return the centre minus 16.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class Gem {
    private float rotate = 0f;
    private int indexGem;
    private Vector2 posCenter;
    private Vector2 velocity;
    private Circle bound;
    private boolean isDraw = false;

    public Gem(float x, float y, int range, int indexGem) {
        posCenter = new Vector2();
        velocity = new Vector2();
        bound = new Circle();
        bound.setRadius(10);
        reload(x, y, range, indexGem);
    }

    /*
        Reload
     */
    private void reload(float x, float y, int range, int indexGem) {
        this.indexGem = indexGem;
        bound.setPosition(x, y);
        velocity.set(0, -200);
        posCenter.set(x + (Util.getRandomIndex(-range, range)) * 5, y + (Util.getRandomIndex(-5, 10)) * 5);
        rotate = Util.getRandomIndex(0, 180);
        isDraw = true;
    }

    /*
        Hide
     */
    public void hide() {
        isDraw = false;
    }

    /*
        Update Magnet Enable
     */
    public void updateMagnet(float xTarget, float yTarget) {
        velocity.set(xTarget - posCenter.x, yTarget - posCenter.y).nor().scl(500);
    }

    /*
        Update
     */
    public void update(float delta) {
        // velocity.y grows by 5 per update whatever delta is, so the starting -200 turns positive
        // after 40 updates.
        velocity.y += 5;
        posCenter.add(velocity.cpy().scl(delta));
        bound.setPosition(posCenter.x, posCenter.y);
        // Off-screen gems are hidden only once rotate passes 280. rotate starts between 0 and 180
        // and grows 1 per update, so a gem lives about 100 updates or more. That lets one thrown
        // past -32 fall back into view.
        if ((posCenter.y > GameScreen.gameHeight || posCenter.y < -32 || posCenter.x < -32 || posCenter.x > GameScreen.gameWidth) && rotate > 280) {
            isDraw = false;
        }
        rotate += 1;
    }

    /*
        Get
     */
    public float getRotate() {
        return rotate;
    }

    public float getXCenter() {
        return posCenter.x;
    }

    public float getYCenter() {
        return posCenter.y;
    }

    public float getXGem() {
        return posCenter.x - 16;
    }

    public float getYGem() {
        return posCenter.y - 16;
    }

    public int getIndexGem() {
        return indexGem;
    }

    public boolean IsDraw() {
        return isDraw;
    }

    public Circle getBound() {
        return bound;
    }
}
