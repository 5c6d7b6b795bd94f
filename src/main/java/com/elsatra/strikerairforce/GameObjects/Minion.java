/*
 * Represents a small enemy with 4 health, a velocity row from the data tables and a random gem
 * index. update keeps its collision polygon on its position and marks it for deletion once it has
 * left the play area.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Utils.Util;

public class Minion extends BaseObject {
    private float nHeath;
    private Polygon bound;
    private boolean isDelete = false;

    public Minion(float _x, float _y, int iVelocity, int iRegion) {
        super(_x, _y, 0, 0);
        counter = 0;
        indexGem = -1;

        // Values below 1 give no gem (-1), below 50 gem 0, below 75 gem 1, below 95 gem 2, and the
        // rest gem 3; e.g. 60 gives gem 1.
        int rand = Util.getRandomIndex(-10, 100);

        if (rand < 1) {
            indexGem = -1;
        } else if (rand < 50) {
            indexGem = 0;
        } else if (rand < 75) {
            indexGem = 1;
        } else if (rand < 95) {
            indexGem = 2;
        } else {
            indexGem = 3;
        }

        velocity = new Vector2(AssetLoader.DATA_FLY_MINION[iVelocity][1], AssetLoader.DATA_FLY_MINION[iVelocity][2]);
        nHeath = 4;

        bound = new Polygon(AssetLoader.DATA_MINION[iRegion]);
        bound.setPosition(_x, _y);
    }

    public void hit(float _nHeath) {
        // Health is clamped to exactly 0, so isDeath can test with ==.
        if (nHeath - _nHeath <= 0) {
            nHeath = 0;
        } else {
            nHeath -= _nHeath;
        }
    }

    public void update(float delta) {
        super.update(delta);

        if (position.y > MinionGroup.BORDER_BOTTOM ||
                position.y < -50 ||
                position.x < -50 ||
                position.x > MinionGroup.BORDER_RIGHT) {
            // Deletion needs both an out-of-area position and more than 200 updates, so a minion
            // outside these limits early on is kept.
            if (counter > 200) {
                isDelete = true;
            }
        }

        bound.setPosition(position.x, position.y);
        counter++;
    }

    public Polygon getBound() {
        return bound;
    }

    private int indexGem;

    public int getIndexGem() {
        return indexGem;
    }

    public boolean isDeath(){
        return nHeath==0;
    }

    public boolean IsDelete(){
        return isDelete;
    }

    private int counter;
}
