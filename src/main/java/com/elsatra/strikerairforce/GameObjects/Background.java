/*
 * Scrolls a looping vertical background: two copies of a randomly chosen image start stacked one
 * height apart and both move by delta each update. Whichever copy passes gameHeight is put
 * directly above the other, so the pair never leaves a gap. A Cloud is reloaded with it and moves
 * at twice the background's speed.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class Background {
    private float y1, y2;
    private float height = 1200;
    private int index;

    private Cloud cloud;

    public Background() {
        cloud = new Cloud();
        reload();
    }

    public void reload() {
        index = Util.getRandomIndex(0, AssetLoader.lstBg.size - 1);
        height = 1200;
        // Image 2 is shorter, so its tile spacing is 1076 instead of 1200.
        if (index == 2) {
            height = 1076;
        }
        y1 = -height;
        y2 = 0;
        cloud.reload();
    }

    public void update(float delta) {
        y1 += delta;
        y2 += delta;
        if (y1 > GameScreen.gameHeight) {
            y1 = y2 - height;
        } else if (y2 > GameScreen.gameHeight) {
            y2 = y1 - height;
        }
        cloud.update(delta * 2);
    }

    public Cloud getCloud() {
        return cloud;
    }

    public float getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public float getY1() {
        return y1;
    }

    public float getY2() {
        return y2;
    }
}
