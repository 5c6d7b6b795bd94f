/*
 * Wraps one libGDX shape, a rectangle, circle or polygon, chosen by which constructor is called.
 * typeBound records that choice, and each query switches on it. The constructors leave the other
 * two shape fields null.
 */
package com.elsatra.strikerairforce.UI;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

public class Bound {

    private TypeBound typeBound;
    private Rectangle rect;
    private Circle circle;
    private Polygon polygon;

    public Bound(float x, float y, float width, float height) {
        typeBound = TypeBound.RECTANGLE;

        rect = new Rectangle(x, y, width, height);
    }

    public Bound(float vertices[]){
        typeBound = TypeBound.POLYGON;

        polygon = new Polygon(vertices);
    }

    public Bound(float x, float y, float radius){
        typeBound = TypeBound.CIRCLE;

        circle = new Circle(x, y, radius);
    }

    //Check giao điểm
    public boolean isContactRectangle(Rectangle rectangle) {
        switch (typeBound) {
            case RECTANGLE:
                return rect.overlaps(rectangle);
            default:
                return false;
        }
    }

    public boolean isCollide(float x, float y){
        switch (typeBound) {
            case RECTANGLE:
                return rect.contains(x, y);
            case CIRCLE:
                return circle.contains(x, y);
            case POLYGON:
                return polygon.contains(x, y);
            default:
                return false;
        }
    }

    /**
     * For a rectangle, x and y are taken as the centre: a 40x20 rect moved to (100, 50) gets its
     * corner at (80, 40). Circles take x and y as their centre directly, and polygons use them as
     * the translation applied to their vertices.
     */
    public void setPosition(float x, float y){
        switch (typeBound) {
            case RECTANGLE:
                rect.setPosition(x - rect.width / 2, y - rect.getHeight() / 2);
                break;
            case CIRCLE:
                circle.setPosition(x, y);
                break;
            case POLYGON:
                polygon.setPosition(x, y);
                break;
        }
    }

    //====================
    public Rectangle getRect(){
        return rect;
    }

    /**
     * Replaces the rectangle without changing typeBound, so it affects collision checks only for a
     * bound built as a rectangle.
     */
    public void setRect(Rectangle rect){
        this.rect = rect;
    }

    //===================

    public void setCircle(float x, float y, float radiusCircle){
        if (circle != null){
            circle.x = x;
            circle.y = y;
            circle.radius = radiusCircle;
        }
    }

    //=======================================
    public enum TypeBound {
        POLYGON,RECTANGLE,CIRCLE
    }
}
