package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * A moving object: position is its centre, and update moves it by velocity * delta. The velocity
 * may be shared between objects, so it is only read here.
 */
public class BaseObject {
    protected Vector2 position;
    protected Vector2 velocity;
    protected float width, height;

    public BaseObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        velocity = new Vector2();
        this.width = width;
        this.height = height;
    }

    public void update(float delta) {
        position.mulAdd(velocity, delta);
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }
}
