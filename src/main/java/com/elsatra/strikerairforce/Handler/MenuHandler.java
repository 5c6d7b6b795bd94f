/*
 * Runs a frame-counted fade of the menu alpha and, when the fade finishes, optionally switches
 * GameWorld to a pending game state. open fades in and close fades out. GameWorld calls update
 * each frame while in MENU or NOTTOUCH, and getAlpha and IsUpdate expose the progress.
 */
package com.elsatra.strikerairforce.Handler;

import com.elsatra.strikerairforce.GameHelper.InputHandler;
import com.elsatra.strikerairforce.GameHelper.MyPreferences;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Log.MyLog;
import com.elsatra.strikerairforce.Main.MainGame;

public class MenuHandler {

    private static boolean isFirst;

    private GameWorld.GameState gameState;

    private int counter = 0;

    private float alpha = 0f;

    private int limit = 100;
    private float step = 0.01f;

    private boolean isUpdate = false;

    private GameWorld gameWorld;

    public MenuHandler(GameWorld gameWorld) {
        this.gameWorld = gameWorld;
        // Starts a fade-in with no pending state, so the initial limit and step values are
        // replaced at once.
        open(null);
    }

    public void open(GameWorld.GameState gameState) {

        MainGame.actionResolver.showBannerAd();

        counter = 0;
        alpha = 0f;
        // Twenty steps of 0.05 take alpha from 0 to about 1; close mirrors this, going from 1 down
        // to about 0.
        limit = 20;
        step = 0.05f;
        this.gameState = gameState;
        isUpdate = true;

        //Note : Login GPGS
        if (MyPreferences.getInstance().getIsLoginGameCenter()) {
            MainGame.actionResolver.loginGPGS();
        }

    }


    public void close(GameWorld.GameState gameState) {
        counter = 0;
        alpha = 1f;
        step = -0.05f;
        limit = 20;
        this.gameState = gameState;
        isUpdate = true;
    }

    public void update() {
        if (isUpdate) {

            // The check comes before the increment, so a fade needs limit + 1 calls: twenty to
            // move alpha and one more to finish and apply the pending state.
            if (counter == limit) {
                isUpdate = false;
                MyLog.Info("DONE", "UPDATE MENU");
                if (gameState != null) {
                    gameWorld.setGameState(gameState);
                }

                //Check show ButtonMenuBot With Ads
                InputHandler.Instance.reloadMenuButtonBotWithAds(MainGame.actionResolver.isHasBannerAds());
                return;
            }
            counter++;
            alpha += step;

        }
    }

    public boolean IsUpdate() {
        return isUpdate;
    }

    public float getAlpha() {
        return alpha;
    }
}
