/*
 * Sets up a logical play area 480 units wide whose height follows the device's aspect ratio. It
 * publishes the area's size, centre and scale factors as static fields, then builds the GameWorld,
 * the input chain and the GameRenderer. The constructor also shrinks the shared bullet and NPC
 * data in AssetLoader in place, so everything read from those arrays afterwards is already scaled.
 * Each frame, render advances a running clock, updates the world and then draws it.
 */
package com.elsatra.strikerairforce.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.elsatra.strikerairforce.Data.DataNPC;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameHelper.InputHandler;
import com.elsatra.strikerairforce.GameWorld.GameRenderer;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Log.MyLog;
import com.elsatra.strikerairforce.Main.MainGame;

public class GameScreen implements Screen {
    private final String TAG = "GameScreen";

    public static InputMultiplexer inputMultiplexer;
    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;
    public static float gameHeight;
    public static float gameWidth;
    public static float gameXCenter;
    public static float gameYCenter;
    public static float scaleFactorX;
    public static float scaleFactorY;
    public static float scaleFactor;

    public GameScreen() {
        //Kích cỡ màn hình thực
        float realWidth = Gdx.graphics.getWidth();
        //Chiều cao màn hình thực
        float realHeight = Gdx.graphics.getHeight();
        //Điều chỉnh chiều rộng với Gamescreen
        gameWidth = 480f;
        // Height keeps the real aspect ratio at a fixed width of 480: a 1080x1920 screen gives
        // 1920 / 2.25 = 853.33, and a 1920x1080 screen gives 1080 / 4 = 270.
        gameHeight = realHeight / (realWidth / gameWidth);
        gameXCenter = gameWidth / 2;
        gameYCenter = gameHeight / 2;
        //Scale tỉ lệ từ thật -> GameScreen
        scaleFactorX = realWidth / gameWidth;
        // Because gameHeight was derived with the same ratio, scaleFactorY comes out equal to
        // scaleFactorX, which is 2.25 in the 1080x1920 case.
        scaleFactorY = realHeight / gameHeight;
        //Scale các đối tượng nhỏ như bullet, monster
        scaleFactor = 0.6f / (gameWidth / gameHeight);
        if (scaleFactor > 1){
            scaleFactor = 1;
        }

        MyLog.Info(TAG, "Change Screen Game: " + gameWidth + " | " + gameHeight);
        MyLog.Info(TAG, "Scale; x: " + scaleFactorX + " | y: " + scaleFactorY + " | scaleFactor: " + scaleFactor);
        MyLog.Info(TAG, "Graphic Width: " + realWidth + " | Graphic Height: " + realHeight);

        // The static dimensions are assigned before the world and renderer are created, so
        // anything they compute at construction sees this screen's values.
        world = new GameWorld();
        //Bắt sự kiện từ bàn phím hoặc màn hình
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new InputHandler(world));
        Gdx.input.setInputProcessor(inputMultiplexer);
        //Chỉ bắt sự kiện input
        world.initInput();
        renderer = new GameRenderer(world);

        MainGame.actionResolver.createShortCut();

        //=================================================================
        //Scale data_bullet_gun
        for (int i = 0; i < AssetLoader.DATA_BULLET_GUN.length; i++) {
            AssetLoader.DATA_BULLET_GUN[i].width *= scaleFactor;
            AssetLoader.DATA_BULLET_GUN[i].height *= scaleFactor;
            AssetLoader.DATA_BULLET_GUN[i].originX *= scaleFactor;
            AssetLoader.DATA_BULLET_GUN[i].originY *= scaleFactor;
            // Half sizes are recomputed from the already scaled width and height, so they must
            // come after the multiplications.
            AssetLoader.DATA_BULLET_GUN[i].midWidth = AssetLoader.DATA_BULLET_GUN[i].width / 2;
            AssetLoader.DATA_BULLET_GUN[i].midHeight = AssetLoader.DATA_BULLET_GUN[i].height / 2;
        }

        //Scale data_bullet
        for (int i = 0; i < AssetLoader.DATA_BULLETS.length; i++) {
            AssetLoader.DATA_BULLETS[i].width *= scaleFactor;
            AssetLoader.DATA_BULLETS[i].height *= scaleFactor;
            AssetLoader.DATA_BULLETS[i].originX *= scaleFactor;
            AssetLoader.DATA_BULLETS[i].originY *= scaleFactor;
            AssetLoader.DATA_BULLETS[i].midWidth = AssetLoader.DATA_BULLETS[i].width / 2;
            AssetLoader.DATA_BULLETS[i].midHeight = AssetLoader.DATA_BULLETS[i].height / 2;
        }

        //Scale data_npc
        for (int i = 0; i < AssetLoader.DATA_NPC.length; i++){
            DataNPC dataNPC = AssetLoader.DATA_NPC[i];
            // Each point row holds an x and a y, and both are scaled so the NPC point sets shrink
            // together with the objects.
            for (int j = 0; j < dataNPC.arrPointNorLeft.length; j++){
                dataNPC.arrPointNorLeft[j][0] *= scaleFactor;
                dataNPC.arrPointNorLeft[j][1] *= scaleFactor;
            }
            for (int j = 0; j < dataNPC.arrPointNorRight.length; j++){
                dataNPC.arrPointNorRight[j][0] *= scaleFactor;
                dataNPC.arrPointNorRight[j][1] *= scaleFactor;
            }
            for (int j = 0; j < dataNPC.arrPointSuper.length; j++){
                dataNPC.arrPointSuper[j][0] *= scaleFactor;
                dataNPC.arrPointSuper[j][1] *= scaleFactor;
            }
        }
    }

    @Override
    public void show() {
    }

    //Timpe => Speed
    @Override
    public void render(float delta) {
        // runTime is the total seconds since this screen started and is passed to the renderer
        // together with the frame delta.
        runTime += delta;

        // The world is updated before drawing, so each frame shows the state after this delta.
        world.update(delta);

        //Render
        //Vẽ lại màn hình
        renderer.render(delta, runTime);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
