/*
 * Frame counter for sprite animations that holds a top-left position, the current frame and the
 * last frame index. update and updateSlow step one frame every 5 or 10 calls and hide the object
 * after its last frame. updateUnlimit instead wraps back to frame 0 and ignores visibility.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Utils.Util;

public class AnimObject {
    private int indexRoot = 0, currIndex = 0, counter = 0, maxIndex;
    private boolean isDraw = false;
    private float x, y;

    public AnimObject(int max) {
        maxIndex = max;
    }

    /**
     * The last frame index and the size come from the explosion tables at indexRoot; the position
     * is shifted by half the size so the given point is the centre.
     */
    public AnimObject(float centerX, float centerY, int indexRoot) {
        // Because counter starts at 1, frame 0 lasts 4 update calls and later frames last 5. With
        // maxIndex 3, frames advance at counter 5, 10 and 15, and the object hides at 20.
        counter = 1;
        this.indexRoot = indexRoot;
        maxIndex = AssetLoader.lstExplosion.get(indexRoot).size - 1;
        x = centerX - AssetLoader.SIZE_EXPLOSION[indexRoot][0] / 2;
        y = centerY - AssetLoader.SIZE_EXPLOSION[indexRoot][1] / 2;
        isDraw = true;
    }

    /**
     * Uses the caller's width and height for centring rather than the explosion size table, and
     * restarts from frame 0.
     */
    public void reload(float centerX, float centerY, float w, float h) {
        currIndex = 0;
        counter = 1;
        x = centerX - w / 2;
        y = centerY - h / 2;
        isDraw = true;
    }

    public void hide() {
        isDraw = false;
    }

    public void setRandomAnim() {
        currIndex = Util.getRandomIndex(0, maxIndex);
    }

    /**
     * In the one-argument constructor counter starts at 0, so the first call advances a frame
     * immediately.
     */
    public void updateUnlimit() {
        if (counter % 10 == 0) {
            if ((currIndex + 1) > maxIndex)
                currIndex = 0;
            else
                currIndex += 1;
        }
        counter += 1;
    }

    public void update() {
        if (isDraw) {
            if (counter % 5 == 0) {
                if ((currIndex + 1) > maxIndex)
                    isDraw = false;
                else
                    currIndex += 1;
            }
            counter += 1;
        }
    }

    public void updateSlow() {
        if (isDraw) {
            if (counter % 10 == 0) {
                if ((currIndex + 1) > maxIndex)
                    isDraw = false;
                else
                    currIndex += 1;
            }
            counter += 1;
        }
    }

    // GET - SET
    public int getIndexRoot() {
        return indexRoot;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getIndex() {
        return currIndex;
    }

    public boolean IsDraw() {
        return isDraw;
    }
}
