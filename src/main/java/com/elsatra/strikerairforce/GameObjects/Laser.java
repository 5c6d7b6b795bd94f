/*
 * Drives a beam weapon through a per-frame state machine. reload puts it in REPAIR, where a charge
 * animation plays; READY then fades the beam in while it lengthens, START holds it, and HIDE fades
 * and shortens it back to NONSHOW. Each frame the caller picks renderForMain or renderForNPC,
 * which advances the state, repositions the sprites and draws them through render. The beam length
 * lives in distance, which also sizes the bound polygon used for hit tests. The NPC beam is
 * rotated 180 degrees and extends the other way along y.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;

public class Laser {
    public enum StatusLaser {
        NONSHOW,
        REPAIR,
        READY,
        START,
        HIDE
    }

    /**
     * Each part has two layers: the 1 sprites take the tint color and the 2 sprites take the white
     * rayColor and are drawn over them, both at the same alpha.
     */
    public Sprite mid1, mid2, begin1, begin2;
    /**
     * spEnds holds the four tip frames that cycle at the far end of the beam; spRepairs holds the
     * 15 charge frames shown during REPAIR.
     */
    private Array<Sprite> spEnds, spRepairs;
    public Color color, rayColor;
    private float red, green, blue;
    public float x, y;
    /**
     * Fade level, changed in steps of 0.05 by ready and staHide.
     */
    private float alpha;
    /**
     * Shared by the state timers and the tip animation; render also increments it, so outside
     * REPAIR it rises by two per frame.
     */
    private int counter;
    private int indexEnd, indexRepair;

    public float distance;
    /**
     * Checked before each step, so a step can pass it, e.g. 1190 plus 35 gives 1225.
     */
    private final int MAX_LENGH_LASER = 1200;

    private StatusLaser status;

    /**
     * A rectangle 32 wide and distance tall, centered on the muzzle x.
     */
    public Polygon bound;

    public Laser() {
        color = new Color(Color.RED);
        rayColor = new Color(Color.WHITE);
        counter = 0;
        indexEnd = 0;
        indexRepair = 0;
        isCollide = false;
        status = StatusLaser.NONSHOW;
        alpha = 0;

        // Starts flat; renewBound sets the y of the last two vertices to distance.
        bound = new Polygon(new float[]{0, 0, 32, 0, 32, 0, 0, 0});

        begin1 = AssetLoader.explosion.createSprite("beamstart1");
        begin2 = AssetLoader.explosion.createSprite("beamstart2");

        mid1 = AssetLoader.explosion.createSprite("beammid1");
        mid2 = AssetLoader.explosion.createSprite("beammid2");

        spEnds = new Array<Sprite>();
        spEnds.add(AssetLoader.explosion.createSprite("beamtop1"));
        spEnds.add(AssetLoader.explosion.createSprite("beamtop2"));
        spEnds.add(AssetLoader.explosion.createSprite("beamtop3"));
        spEnds.add(AssetLoader.explosion.createSprite("beamtop4"));

        spRepairs = new Array<Sprite>();
        for (int i = 1; i <= 15; i++) {
            spRepairs.add(AssetLoader.electric.createSprite("repair" + i));
        }
    }

    /**
     * Indices 5 and 7 are the y values of the third and fourth vertices; the origin moves to the
     * rectangle's center.
     */
    private void renewBound() {
        bound.getVertices()[5] = distance;
        bound.getVertices()[7] = distance;
        bound.setOrigin(16, distance / 2);
    }

    //năng lượng phun ra
    public void reload(float _x, float _y, boolean fromNPC) {
        // x sits 32 left of _x, so the bound, placed at x + 16 with width 32, is centered on _x.
        status = StatusLaser.NONSHOW;
        alpha = 0;
        x = _x - 32;
        y = _y;

        // NPC sprites are flipped 180 degrees about their origins; the tip sprites turn about (64,
        // 64).
        if (fromNPC) {
            begin1.setOrigin(32, 32);
            begin2.setOrigin(32, 32);

            begin1.setRotation(180);
            begin2.setRotation(180);

            mid1.setOrigin(32, 32);
            mid2.setOrigin(32, 32);

            mid1.setRotation(180);
            mid2.setRotation(180);

            for (int i = 0; i < spEnds.size; i++) {
                spEnds.get(i).setOrigin(64, 64);
                spEnds.get(i).setRotation(180);
            }

            red = 1f;
            green = 0f;
            blue = 0f;

            bound.setPosition(_x + 16, y + 64);
        } else {
            red = 0.9f;
            green = 0.494f;
            blue = 0.015f;
            bound.setPosition(_x + 16, _y - distance);

        }

        // Both colors start at alpha 0, so the beam stays invisible until READY fades it in.
        this.color.set(red, green, blue, alpha);
        rayColor.set(1f, 1f, 1f, alpha);

        indexRepair = 0;
        // The charge frames get an opaque copy of the tint, so they show while the beam alpha is
        // still 0.
        Color cl = new Color();
        cl.set(red, green, blue, 1f);
        for (int i = 0; i < spRepairs.size; i++) {
            spRepairs.get(i).setColor(cl);
        }

        distance = 0;
        renewBound();

        begin1.setColor(color);
        begin2.setColor(rayColor);
        mid1.setColor(color);
        mid2.setColor(rayColor);

        // counter is not reset here, so the first charge step lands on its next multiple of 5.
        status = StatusLaser.REPAIR;
    }

    public void setPosition(float _x, float _y) {
        x = _x - 32;
        y = _y;
    }

    //ẩn khẩn cấp
    public void hideNow() {
        // Skips the fade-out. The render methods still draw in NONSHOW, so isDraw is how callers
        // tell the beam is off.
        status = StatusLaser.NONSHOW;
    }

    //năng lượng sử dụng hết dần
    public void hide() {
        status = StatusLaser.HIDE;
    }

    /**
     * Lets outside code pin the length, e.g. to a target while isCollide stops growth in
     * renderForMain.
     */
    public void setDistance(float _distance) {
        distance = _distance;
    }

    //update bounding và vị trí
    private void updateMain() {
        // Player beam: the bound and the mid sprites run from y - distance up to y, with the tip
        // 28 beyond the far end.
        renewBound();

        bound.setPosition(x + 16, y - distance);


        begin1.setPosition(x, y);
        begin2.setPosition(x, y);

        mid1.setPosition(begin1.getX(), begin1.getY() - mid1.getHeight());
        mid2.setPosition(begin1.getX(), begin1.getY() - mid1.getHeight());

        spEnds.get(indexEnd).setPosition(begin1.getX() - 32, mid1.getY() - 28);
    }

    private void updateNPC() {
        // NPC beam: the bound starts 64 past y and extends by distance toward larger y.
        renewBound();

        bound.setPosition(x + 16, y + 64);

        begin1.setPosition(x, y);
        begin2.setPosition(x, y);

        mid1.setPosition(begin1.getX(), begin1.getY() + mid1.getHeight());
        mid2.setPosition(begin1.getX(), begin1.getY() + mid2.getHeight());

        spEnds.get(indexEnd).setPosition(begin1.getX() - 32, mid1.getY() + 28);
    }

    /**
     * Colors take the alpha from before this frame's step. After about 20 frames alpha reaches 1,
     * the tips get the full tint, counter restarts and status becomes START. By then distance has
     * grown 35 per frame to roughly 700.
     */
    private void ready() {
        color.set(red, green, blue, alpha);
        rayColor.set(1f, 1f, 1f, alpha);

        if (alpha < 1) {
            alpha += 0.05f;
        } else {
            for (int i = 0; i < spEnds.size; i++) {
                spEnds.get(i).setColor(color);
            }
            counter = 0;
            status = StatusLaser.START;
        }

        if (distance < MAX_LENGH_LASER) {
            distance += 35;
        }

        begin1.setColor(color);
        begin2.setColor(rayColor);
        mid1.setColor(color);
        mid2.setColor(rayColor);

        mid1.setSize(mid1.getWidth(), distance);
        mid2.setSize(mid1.getWidth(), distance);
        spEnds.get(indexEnd).setColor(color);
    }

    /**
     * Mirrors ready: alpha drops 0.05 and distance 35 per frame until alpha reaches 0 and status
     * returns to NONSHOW.
     */
    private void staHide() {
        color.set(red, green, blue, alpha);
        rayColor.set(1f, 1f, 1f, alpha);

        if (alpha > 0) {
            alpha -= 0.05f;
        } else {
            status = StatusLaser.NONSHOW;
        }

        if (distance > 0) {
            distance -= 35;
        }

        begin1.setColor(color);
        begin2.setColor(rayColor);
        mid1.setColor(color);
        mid2.setColor(rayColor);

        mid1.setSize(mid1.getWidth(), distance);
        mid2.setSize(mid1.getWidth(), distance);
        spEnds.get(indexEnd).setColor(color);
    }

    //tia đó dành cho NPC
    public void renderForNPC(SpriteBatch batch) {
        // REPAIR moves to the next charge frame on every fifth counter value and switches to READY
        // after the 15th, about 75 frames in all.
        switch (status) {
            case REPAIR:
                if (counter % 5 == 0) {
                    if (indexRepair + 1 == spRepairs.size) {
                        status = StatusLaser.READY;
                    } else {
                        indexRepair++;
                    }
                }
                spRepairs.get(indexRepair).setPosition(x - 2, y);
                spRepairs.get(indexRepair).draw(batch);
                break;
            case READY:
                ready();
                break;
            case START:
                // counter restarted at 0 on entering START and rises by two per frame, so the beam
                // holds for about 150 frames.
                if (counter % 300 == 0) {
                    status = StatusLaser.HIDE;
                }
                break;
            case HIDE:
                staHide();
                break;
            default:
                break;
        }

        counter++;

        // While charging, only the charge frame is drawn.
        if (status != StatusLaser.REPAIR) {
            updateNPC();
            render(batch);
        }
    }

    /**
     * Same flow as renderForNPC, but START never times out: the player beam lasts until hide or
     * hideNow is called.
     */
    public void renderForMain(SpriteBatch batch) {
        switch (status) {
            case REPAIR:
                if (counter % 5 == 0) {
                    if (indexRepair + 1 == spRepairs.size) {
                        status = StatusLaser.READY;
                    } else {
                        indexRepair++;
                    }
                }
                spRepairs.get(indexRepair).setPosition(x - 2, y);
                spRepairs.get(indexRepair).draw(batch);
                break;
            case READY:
                ready();
                break;
            case START:
                // While isCollide is set the length stays fixed; otherwise it grows by 10 per
                // frame up to the cap.
                if (!isCollide) {
                    if (distance < MAX_LENGH_LASER) {
                        distance += 10;
                    }
                }

                mid1.setSize(mid1.getWidth(), distance);
                mid2.setSize(mid1.getWidth(), distance);
                break;
            case HIDE:
                staHide();
                break;
            default:
                break;
        }

        counter++;

        if (status != StatusLaser.REPAIR) {
            updateMain();
            render(batch);
        }
    }

    private void render(SpriteBatch batch) {
        begin1.draw(batch);
        begin2.draw(batch);

        mid1.draw(batch);
        mid2.draw(batch);

        // The tip frame advances on every fifth counter value and wraps after the fourth.
        spEnds.get(indexEnd).draw(batch);
        counter++;

        if (counter % 5 == 0) {
            if (indexEnd + 1 == spEnds.size) {
                indexEnd = 0;
            } else {
                indexEnd++;
            }
        }
    }

    public Polygon getBound() {
        return bound;
    }

    /**
     * render indexes spEnds, so the laser must not be drawn after this.
     */
    public void dispose() {
        spEnds.clear();
    }

    public boolean isCollide;

    public boolean isDraw() {
        return status != StatusLaser.NONSHOW;
    }

    public StatusLaser getStatus() {
        return status;
    }
}
