package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * A moving object: position is its centre, and update moves it by velocity * delta. The velocity
 * may be shared between objects, so it is only read here. The size is not kept: the subclasses
 * give 0 and hit-test with their own polygons.
 */
public class BaseObject {
    protected Vector2 position;
    protected Vector2 velocity;

    public BaseObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        velocity = new Vector2();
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
