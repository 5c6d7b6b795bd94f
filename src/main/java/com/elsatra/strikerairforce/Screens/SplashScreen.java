/*
 * Shows a centred logo for a fixed number of frames and loads the game assets when shown. It then
 * switches to GameScreen and frees its own SpriteBatch.
 */
package com.elsatra.strikerairforce.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Main.MainGame;

public class SplashScreen implements Screen {

    private Sprite sprite;
    private SpriteBatch batcher;
    /**
     * nAlpha only counts frames. It climbs by 5 from 1 to 101, then falls by 5 to -4, which takes
     * 41 render calls whatever the delta. The logo is always drawn at full opacity.
     */
    private int nAlpha = 1;
    private MainGame game;
    private boolean isRollback = false;

    public SplashScreen(MainGame game) {
        this.game = game;
    }

    @Override
    public void show() {

        sprite = new Sprite(AssetLoader.logoTR);

        //Kích cỡ màn hinhf thực
        float realWidth = Gdx.graphics.getWidth();
        //Chiều cao màn hinhf thực
        float realHeight = Gdx.graphics.getHeight();

        //Tỉ lệ scale với màn hình thực
        float scale = realWidth * 0.9f / sprite.getWidth();

        sprite.setSize(sprite.getWidth() * scale, sprite.getHeight() * scale);
        sprite.setPosition(realWidth / 2 - sprite.getWidth() / 2, realHeight / 2 - sprite.getHeight() / 2);

        batcher = new SpriteBatch();

        // Init runs here, before any render call, so the asset data that GameScreen scales in its
        // constructor is loaded by the time the switch happens.
        AssetLoader.Init();
    }

    @Override
    public void render(float delta) {

        if (nAlpha >= 100 && !isRollback){
            isRollback = true;
        }

        //Logic
        if (isRollback) {
            nAlpha -= 5;
        } else {
            nAlpha += 5;
        }

        if (nAlpha <= 0){
            game.setScreen(new GameScreen());
        }

        //Màu nên
        Gdx.gl.glClearColor(0.0434f, 0.0434f, 0.0434f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        sprite.draw(batcher);
        batcher.end();
        // The batch is disposed only after this frame's drawing has ended, because the same frame
        // still uses it after the screen switch.
        if (nAlpha <= 0) dispose();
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
        batcher.dispose();
    }
}
