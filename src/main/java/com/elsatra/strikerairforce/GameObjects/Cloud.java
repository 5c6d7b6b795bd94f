/*
 * A decorative cloud that moves by delta on each update. reload puts it at y -460 on the left,
 * centre or right, 240 left of each anchor. A fourth random outcome returns early and leaves it
 * hidden. After passing gameHeight it is hidden and reloaded.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class Cloud {
    private float x, y;
    private boolean isDraw;

    public void reload() {
        y = -460;
        switch (Util.getRandomIndex(0, 3)) {
            case 0:
                x = -240;
                break;
            case 1:
                x = GameScreen.gameXCenter - 240;
                break;
            case 2:
                x = GameScreen.gameWidth - 240;
                break;
            case 3:
                return;
        }
        isDraw = true;
    }

    public void update(float delta) {
        y += delta;
        if (y > GameScreen.gameHeight) {
            isDraw = false;
            reload();
        }
    }

    public boolean IsDraw() {
        return isDraw;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
