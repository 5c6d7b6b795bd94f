/*
 * A single projectile that can wait step updates before it appears. While counter is below step it
 * only counts and stays hidden. After that it draws, moves by velocity through BaseObject.update,
 * and keeps its polygon bound at its position. It stops drawing once outside the screen rectangle.
 * The second constructor shapes and rotates the polygon from VETICES_BULLET_NPC, while the first
 * leaves it empty.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Screens.GameScreen;

public class Bullet extends BaseObject {
    private int power;
    private Polygon bound;
    private boolean isDraw = true;

    private int counter = 0;
    private int step = 0;
    private int indexBulletNPC = 0;
    private float rotation;

    public Bullet(float x, float y, Vector2 velocity, float rotation, int step) {
        super(x, y, 0, 0);
        this.velocity = velocity;
        this.rotation = rotation;
        bound = new Polygon();
        this.step = step;
        if (step > 0) {
            isDraw = false;
        }
    }

    public Bullet(float x, float y, Vector2 velocity, float rotation, int step, int indexBulletNPC) {
        super(x, y, 0, 0);
        this.velocity = velocity;
        this.rotation = rotation;
        this.indexBulletNPC = indexBulletNPC;
        bound = new Polygon(AssetLoader.VETICES_BULLET_NPC[indexBulletNPC]);
        bound.setRotation(rotation);
        bound.setPosition(x, y);
        this.step = step;
        if (step > 0) {
            isDraw = false;
        }
    }

    @Override
    public void update(float delta) {
        // With step 3, the first three updates raise counter to 3 and the fourth starts movement.
        // counter then stays equal to step, so isDraw is set again on every later update, and the
        // off-screen check below clears it in the same call.
        if (counter < step) {
            counter++;
        } else {
            if (counter == step) {
                isDraw = true;
            }
            bound.setPosition(position.x, position.y);
            super.update(delta);
        }
        if (position.y > GameScreen.gameHeight || position.y < 0 || position.x < 0 || position.x > GameScreen.gameWidth) {
            isDraw = false;
        }
    }

    public int getIndexBulletNPC() {
        return indexBulletNPC;
    }

    public Polygon getBound() {
        return bound;
    }

    public boolean IsDraw() {
        return isDraw;
    }

    /**
     * True while the next update still only counts the delay.
     */
    public boolean IsWaiting() {
        return counter < step;
    }

    public float getRotation() {
        return rotation;
    }

    public int getPower() {
        return power;
    }
}
