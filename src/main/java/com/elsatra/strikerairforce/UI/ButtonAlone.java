package com.elsatra.strikerairforce.UI;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elsatra.strikerairforce.Log.MyLog;

/**
 * A button drawn with a single sprite.
 */
public class ButtonAlone extends SimpleButton {

    private Sprite button;

    /**
     *
     * @param x:        Tọa độ x của nút bấm
     * @param y:        Tọa độ y của nút bấm
     * @param width:    Chiều dài của nút bấm
     * @param height:   Chiều rộng của nút bấm
     * @param bound:    Khoảng tạo ra để click, công thức (x - chieurong/2, y - chieucao/2, chieurong, chieucao)
     * @param button:   Đối tượng nút
     */
    public ButtonAlone(float x, float y, float width, float height, Bound bound, Sprite button) {

        this.button = button;
        // Here (x, y) is the sprite's bottom-left corner, whereas the drawUpdate overloads treat
        // their x and y as the center.
        this.button.setPosition(x, y);
        this.button.setSize(width, height);
        // The size is set before the origin, so the origin is the center of the new size. Scale
        // and rotation then pivot there.
        this.button.setOriginCenter();

        this.bound = bound;

        this.x = x;
        this.y = y;
    }

    /**
     *
     * @param x:        Tọa độ x của nút bấm
     * @param y:        Tọa độ y của nút bấm
     * @param width:    Chiều dài của nút bấm
     * @param height:   Chiều rộng của nút bấm
     * @param bound:    Khoảng tạo ra để click, công thức (x - chieurong/2, y - chieucao/2, chieurong, chieucao)
     * @param button:   Đối tượng nút
     * @param index:    Return Index để xử lý
     */

    public ButtonAlone(float x, float y, float width, float height, Bound bound, Sprite button,/*Integer: để dành cho việc truyền index vào*/int index) {

        this.button = button;
        this.button.setPosition(x, y);
        this.button.setSize(width, height);
        this.button.setOriginCenter();

        this.bound = bound;
        this.index = index;

        this.x = x;
        this.y = y;
    }


    //----------------
    //GAME SPLASH

    //Vẽ bản thân nút lên
    public void draw(SpriteBatch batcher) {

        // A pressed button is drawn at half opacity.
        if (isPressed) {
            button.draw(batcher, 0.5f);
        } else {
            button.draw(batcher, 1f);
        }
    }

    //Vẽ có update
    public void drawUpdate(SpriteBatch spriteBatch, float alpha) {
        // Ignores the pressed state and the bound, and only applies the given alpha.
        button.draw(spriteBatch, alpha);
    }

    //=======================================================================
    //GAME SCREEN

    //Vẽ có update
    public void drawUpdate(SpriteBatch spriteBatch, float x, float y) {
        button.setPosition(x - button.getWidth() / 2, y - button.getHeight() / 2);
        // Keeps the touch area centered on the drawn sprite.
        bound.setPosition(x, y);

        if (isPressed) {
            button.draw(spriteBatch, 0.5f);
        } else {
            button.draw(spriteBatch, 1f);
        }
    }

    //Vẽ có update
    public void drawUpdate(SpriteBatch spriteBatch, float x, float y, float angle, float scaleX, float scaleY) {
        button.setPosition(x - button.getWidth() / 2, y - button.getHeight() / 2);

        // Scale and rotation stay on the sprite and carry over to later draw calls.
        button.setScale(scaleX, scaleY);
        button.setRotation(angle);

        bound.setPosition(x, y);

        if (isPressed) {
            button.draw(spriteBatch, 0.5f);
        } else {
            button.draw(spriteBatch, 1f);
        }
    }

    @Override
    public void setPosY(float y) {
        // The bound is not moved here, only the stored y and the sprite.
        MyLog.Info("ButtonAlone", "Y: " + y);
        super.setPosY(y);
        button.setPosition(x, y);
    }
}
