/*
 * Base button holding the press state, sound index, position and hit area used by ButtonAlone and
 * ButtonSeparate. Its draw methods are empty defaults for those classes to override. A click
 * counts only when touch down and touch up both land inside the bound.
 */
package com.elsatra.strikerairforce.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;

public class SimpleButton {

    protected boolean isPressed = false;
    protected int index = 1;
    protected float x;
    protected float y;
    /**
     * Subclasses must assign bound before any touch method runs, since every hit test reads it.
     */
    protected Bound bound;

    public boolean isClicked(int tempX, int tempY){
        return bound.isCollide(tempX, tempY);
    }

    //Button được nhấp vào
    public boolean isTouchDown(int screenX, int screenY){

        if (bound.isCollide(screenX, screenY)){
            isPressed = true;
            return true;
        }

        return false;
    }

    //Button được thả tay
    public boolean isTouchUp(int screenX, int screenY){

        // Releasing inside after a press plays the sound with this index and reports the click.
        // Releasing anywhere else only clears the press.
        if (bound.isCollide(screenX, screenY)){
            if (isPressed){

                isPressed = false;

                AssetLoader.mySound.playWithIndex(index);

                return true;
            }
        }

        isPressed = false;
        return false;
    }

    public float getPosX(){
        return x;
    }

    public float getPosY(){
        return y;
    }

    public void setPosY(float y){
        this.y = y;
    }

    public void setBoundCircle(float x, float y, float radius){
        bound.setCircle(x, y, radius);
    }

    public void draw(SpriteBatch spriteBatch){};
    public void drawUpdate(SpriteBatch spriteBatch, float alpha){};
    public void drawUpdate(SpriteBatch spriteBatch, float x, float y){};
    public void drawUpdate(SpriteBatch spriteBatch, float x, float y, float angle, float scaleX, float scaleY){};
}
