/*
 * Spawns and updates one wave of minions. setNew sets the flight pattern, the spawn limit and
 * whether a second line flies alongside, and picks one of the minion images; its scaled size and
 * center come through getters. update spawns on every 30th tick until the spawn count passes
 * nMaxShow, advances every minion and drops those marked for deletion. Until setNew is called
 * nMaxShow is -1, so nothing spawns.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.StatusMinionFly;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class MinionGroup {
    private boolean isDouble = false;
    private int counter = 0, index = 0, nShow = 0, nMaxShow = -1;
    private StatusMinionFly statusFly;
    private Array<Minion> lstMinion = new Array<Minion>();
    /**
     * Minions are removed beyond these edges, 100 past the game area.
     */
    public static final float BORDER_RIGHT = GameScreen.gameWidth + 100, BORDER_BOTTOM = GameScreen.gameHeight + 100;

    private float height, width, originX, originY;

    public void setNew(StatusMinionFly _statusminion, int _nMaxShow, boolean _isDouble) {
        nMaxShow = _nMaxShow;
        counter = 0;
        nShow = 0;

        isDouble = _isDouble;
        statusFly = _statusminion;
        // One image index for the whole wave; every minion also uses it as its polygon region.
        index = Util.getRandomIndex(0, 3);
        width = AssetLoader.lstMinion.get(index).getRegionWidth() * GameScreen.scaleFactor;
        height = AssetLoader.lstMinion.get(index).getRegionHeight() * GameScreen.scaleFactor;
        originX = width / 2;
        originY = height / 2;
    }

    public void reload() {
        // Clears the minions; setNew leaves earlier minions in the list.
        counter = 0;
        lstMinion.clear();
    }

    private void createNewMinion() {
        // counter is read before update increments it, so the first spawn comes on the first
        // update.
        if (counter % 30 != 0) return;

        // nShow counts spawns. Diagonal paths add 1 per spawn, while the row and column paths add
        // 5 (4 here plus the shared increment). E.g. nMaxShow 3 on a diagonal gives four spawns 30
        // ticks apart; TOP_DOWN with nMaxShow 6 spawns rows at nShow 0 and 5.
        if (nShow <= nMaxShow) {
            switch (statusFly) {
                case LEFTDOWN_RIGHTTOP:
                case LEFTTOP_RIGHTDOWN:
                case RIGHTDOWN_LEFTTOP:
                case RIGHTTOP_LEFTDOWN:
                    lstMinion.add(new Minion(statusFly.getX(), statusFly.getY(), statusFly.getIndex(), index));

                    if (isDouble) {
                        lstMinion.add(new Minion(statusFly.posXElse, statusFly.posYElse, statusFly.iElse, index));
                    }
                    break;
                // A row of six at 80-pixel spacing around the center; the double adds five more in
                // the gaps at posYElse - 50.
                case TOP_DOWN:
                    lstMinion.add(new Minion(GameScreen.gameXCenter - 40, statusFly.getY(), statusFly.getIndex(), index));
                    lstMinion.add(new Minion(GameScreen.gameXCenter + 40, statusFly.getY(), statusFly.getIndex(), index));
                    lstMinion.add(new Minion(GameScreen.gameXCenter - 120, statusFly.getY(), statusFly.getIndex(), index));
                    lstMinion.add(new Minion(GameScreen.gameXCenter + 120, statusFly.getY(), statusFly.getIndex(), index));
                    lstMinion.add(new Minion(GameScreen.gameXCenter - 200, statusFly.getY(), statusFly.getIndex(), index));
                    lstMinion.add(new Minion(GameScreen.gameXCenter + 200, statusFly.getY(), statusFly.getIndex(), index));

                    if (isDouble) {
                        lstMinion.add(new Minion(GameScreen.gameXCenter, statusFly.posYElse-50, statusFly.iElse, index));
                        lstMinion.add(new Minion(GameScreen.gameXCenter-80, statusFly.posYElse-50, statusFly.iElse, index));
                        lstMinion.add(new Minion(GameScreen.gameXCenter+80, statusFly.posYElse-50, statusFly.iElse, index));
                        lstMinion.add(new Minion(GameScreen.gameXCenter-160, statusFly.posYElse-50, statusFly.iElse, index));
                        lstMinion.add(new Minion(GameScreen.gameXCenter+160, statusFly.posYElse-50, statusFly.iElse, index));
                    }
                    nShow += 4;
                    break;
                case LEFT_RIGHT:
                case RIGHT_LEFT:
                    // A staggered column: each minion is 20 further left and 100 scaled pixels
                    // further along y than the one before.
                    lstMinion.add(new Minion(statusFly.getX(), statusFly.getY() + 100 * GameScreen.scaleFactor, statusFly.getIndex(), index));
                    lstMinion.add(new Minion(statusFly.getX() - 20, statusFly.getY() + 200 * GameScreen.scaleFactor, statusFly.getIndex(), index));
                    lstMinion.add(new Minion(statusFly.getX() - 40, statusFly.getY() + 300 * GameScreen.scaleFactor, statusFly.getIndex(), index));
                    lstMinion.add(new Minion(statusFly.getX() - 60, statusFly.getY() + 400 * GameScreen.scaleFactor, statusFly.getIndex(), index));
                    lstMinion.add(new Minion(statusFly.getX() - 80, statusFly.getY() + 500 * GameScreen.scaleFactor, statusFly.getIndex(), index));
                    lstMinion.add(new Minion(statusFly.getX() - 100, statusFly.getY() + 600 * GameScreen.scaleFactor, statusFly.getIndex(), index));

                    if (isDouble) {
                        lstMinion.add(new Minion(statusFly.posXElse, statusFly.posYElse + 500 * GameScreen.scaleFactor, statusFly.iElse, index));
                        lstMinion.add(new Minion(statusFly.posXElse-20, statusFly.posYElse + 100 * GameScreen.scaleFactor, statusFly.iElse, index));
                        lstMinion.add(new Minion(statusFly.posXElse-40, statusFly.posYElse + 200 * GameScreen.scaleFactor, statusFly.iElse, index));
                        lstMinion.add(new Minion(statusFly.posXElse-60, statusFly.posYElse + 300 * GameScreen.scaleFactor, statusFly.iElse, index));
                        lstMinion.add(new Minion(statusFly.posXElse-80, statusFly.posYElse + 400 * GameScreen.scaleFactor, statusFly.iElse, index));
                        lstMinion.add(new Minion(statusFly.posXElse-100, statusFly.posYElse + 500 * GameScreen.scaleFactor, statusFly.iElse, index));
                    }
                    nShow += 4;
                    break;
            }
        }
        // Also runs on every 30th tick after the limit, so the count keeps rising.
        nShow++;

    }

    public void update(float delta) {
        createNewMinion();

        counter++;

        for (int i = 0; i < lstMinion.size; i++) {
            lstMinion.get(i).update(delta);

            if (lstMinion.get(i).IsDelete()) {
                // step back so the element shifted into this slot is not skipped
                lstMinion.removeIndex(i);
                i--;
            }
        }
    }

    /**
     * Also true before the first spawn.
     */
    public boolean isEmty() {
        return lstMinion.size == 0;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void dispose() {
        lstMinion.clear();
    }

    public int getIndexMinion() {
        return index;
    }

    public Array<Minion> getLstMinion() {
        return lstMinion;
    }
}
