/*
 * Draws a button that has two images, such as an on and an off look, and picks which one to show
 * from a local index. Hit testing and press handling come from SimpleButton. Pressed buttons are
 * drawn at half opacity. The drawUpdate variants re-centre the chosen sprite and the bound on the
 * given point each frame.
 */
package com.elsatra.strikerairforce.UI;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//Class Button có chứa nút theo cặp
//Chỉ cần thay đổi 1 index là có thể dùng khác
public class ButtonSeparate extends SimpleButton{

    private Sprite button1;
    private Sprite button2;

    /**
     * 0 selects button1 and 1 selects button2. This field hides SimpleButton.index, so switching
     * it does not change the index whose sound isTouchUp plays.
     */
    private int index = 0;

    public ButtonSeparate(float x, float y, float width, float height,
                          Bound bound,
                          Sprite button1, Sprite button2) {

        this.button1 = button1;
        this.button1.setPosition(x, y);
        this.button1.setSize(width, height);
        // Centring the origin makes later setScale and setRotation calls pivot around the sprite's
        // middle.
        this.button1.setOriginCenter();

        this.button2 = button2;
        this.button2.setPosition(x, y);
        this.button2.setSize(width, height);
        this.button2.setOriginCenter();

        this.bound = bound;

        this.x = x;
        this.y = y;
    }

    public void changeIndexOff(){
        index = 1;
    }

    public void changeIndexOn(){
        index = 0;
    }

    //----------------
    //GAME SPLASH

    //Vẽ bản thân nút lên
    public void draw(SpriteBatch batcher){

        if (index == 0) {
            if (isPressed) {
                button1.draw(batcher, 0.5f);
            } else {
                button1.draw(batcher, 1f);
            }
        }else{
            if (isPressed) {
                button2.draw(batcher, 0.5f);
            } else {
                button2.draw(batcher, 1f);
            }
        }

    }

    //Vẽ có update
    public void drawUpdate(SpriteBatch spriteBatch, float alpha){
        // Always draws button1 at the given alpha, whatever index is set.
        button1.draw(spriteBatch, alpha);
    }

    //=======================================================================
    //GAME SCREEN

    //Vẽ có update
    public void drawUpdate(SpriteBatch spriteBatch, float x, float y){

        // Here x and y are the centre, while the constructor and setPosY treat them as the
        // lower-left corner. The bound is moved together with the sprite so touches follow it.
        if (index == 0){
            button1.setPosition(x - button1.getWidth() / 2, y - button1.getHeight() / 2);
            bound.setPosition(x, y);

            if (isPressed) {
                button1.draw(spriteBatch, 0.5f);
            } else {
                button1.draw(spriteBatch, 1f);
            }
        }else{
            button2.setPosition(x - button2.getWidth() / 2, y - button2.getHeight() / 2);
            bound.setPosition(x, y);

            if (isPressed) {
                button2.draw(spriteBatch, 0.5f);
            } else {
                button2.draw(spriteBatch, 1f);
            }
        }

    }

    //Vẽ có update
    public void drawUpdate(SpriteBatch spriteBatch, float x, float y, float angle, float scaleX, float scaleY){

        // Scale and rotation are stored on the sprite, so they stay in effect for later draws that
        // do not set them.
        if (index == 0){
            button1.setPosition(x - button1.getWidth() / 2, y - button1.getHeight() / 2);

            button1.setScale(scaleX, scaleY);
            button1.setRotation(angle);

            bound.setPosition(x, y);

            if (isPressed) {
                button1.draw(spriteBatch, 0.5f);
            } else {
                button1.draw(spriteBatch, 1f);
            }
        }else{
            button2.setPosition(x - button2.getWidth() / 2, y - button2.getHeight() / 2);

            button2.setScale(scaleX, scaleY);
            button2.setRotation(angle);

            bound.setPosition(x, y);

            if (isPressed) {
                button2.draw(spriteBatch, 0.5f);
            } else {
                button2.draw(spriteBatch, 1f);
            }
        }
    }

    @Override
    public void setPosY(float y) {
        super.setPosY(y);
        // Both sprites are moved, so the one shown after a later index change is in the same
        // place. The bound is not moved here.
        button1.setPosition(x, y);
        button2.setPosition(x, y);
    }
}
