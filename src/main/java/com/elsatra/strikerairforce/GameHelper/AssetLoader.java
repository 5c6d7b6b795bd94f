package com.elsatra.strikerairforce.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.DataBullet;
import com.elsatra.strikerairforce.Data.DataNPC;

/**
 * Every asset and data table of the game, loaded at once by Init. Regions and fonts are flipped
 * for the y-down camera. The tables are built anew on each Init, because GameScreen scales some of
 * them in place.
 */
public class AssetLoader {

    public static AssetManager manager;
    public static MyPreferences myPreferences;
    public static MySound mySound;
    // Loaded by MainGame, so SplashScreen can show it before Init runs.
    public static TextureRegion logoTR;

    public static TextureAtlas texture, explosion, electric;
    public static Sprite spBgMenu;
    public static TextureRegion cloud;
    public static Array<TextureRegion> lstBg, lstNPC, lstShadowNPC, lstMinion, lstHole, lstFrameSkill,
            lstBulletNPC, lstBulletMain, lstAmmoGun;
    public static Array<Array<TextureRegion>> lstExplosion;
    public static Array<Animation> lstAnimElectric, lstAnimGem;
    public static Animation<TextureRegion> animWarning, animShield, animMuzzleFlash, animDanger, animCenter, animBeam;
    public static BitmapFont fontTop, fontName, fontTime, fontScore, fontReady;

    public static DataBullet[] DATA_BULLET_GUN, DATA_BULLETS;
    public static float[][] VETICES_BULLET_NPC, DATA_FIRE, DATA_FLY_MINION, DATA_MINION, SIZE_EXPLOSION, SIZE_ELECTRIC;
    public static DataNPC[] DATA_NPC;
    public static int[] PRICE_UPGRADE, ACHIEVEMENT_LEVEL, ACHIEVEMENT_DESTROY;

    public static void Init() {
        manager = new AssetManager();
        // MySound.load reads the sound settings from the preferences.
        myPreferences = new MyPreferences();
        mySound = new MySound();
        manager.load("texture.atlas", TextureAtlas.class);
        manager.load("explosion.atlas", TextureAtlas.class);
        manager.load("electric.atlas", TextureAtlas.class);
        mySound.load();
        manager.finishLoading();
        mySound.init();

        texture = flipped(manager.get("texture.atlas", TextureAtlas.class));
        explosion = flipped(manager.get("explosion.atlas", TextureAtlas.class));
        electric = flipped(manager.get("electric.atlas", TextureAtlas.class));

        spBgMenu = texture.createSprite("bgMenu");
        // The whole screen: 480 game units wide, as high as the screen's ratio makes it.
        spBgMenu.setBounds(0, 0, 480, 480f * Gdx.graphics.getHeight() / Gdx.graphics.getWidth());
        cloud = texture.findRegion("cloud");
        lstBg = regions(texture, "bg", 3);
        lstNPC = regions(texture, "npc", 12);
        lstShadowNPC = regions(texture, "shadow", 12);
        lstMinion = regions(texture, "minion", 4);
        lstHole = regions(texture, "hole", 10);
        // By TypeSkill index: HEATH, POWER, SWIFT, SHIELD, LASER.
        lstFrameSkill = regions(texture, "skill", 5);
        lstBulletNPC = regions(texture, "bulletNpc", 5);
        lstBulletMain = regions(texture, "bulletMain", 2);
        lstAmmoGun = regions(texture, "ammo", 4);

        lstExplosion = new Array<Array<TextureRegion>>();
        int[] explosionFrames = {4, 4, 6, 8};
        for (int i = 0; i < explosionFrames.length; i++) {
            lstExplosion.add(regions(explosion, "exp" + i + "_", explosionFrames[i]));
        }
        lstAnimElectric = new Array<Animation>();
        for (int i = 0; i < 3; i++) {
            lstAnimElectric.add(loop(electric, "electric" + i + "_", 3));
        }
        lstAnimGem = new Array<Animation>();
        for (int i = 0; i < 4; i++) {
            lstAnimGem.add(loop(texture, "gem" + i + "_", 2));
        }
        animWarning = loop(texture, "warning_", 2);
        animShield = loop(texture, "shield_", 2);
        animMuzzleFlash = loop(texture, "muzzle_", 2);
        animDanger = loop(texture, "danger_", 2);
        animCenter = loop(texture, "center_", 2);
        animBeam = loop(texture, "beam_", 2);

        fontTop = font(1.5f);
        fontName = font(0.9f);
        fontTime = font(1.4f);
        fontScore = font(1.6f);
        fontReady = font(4f);

        initData();
    }

    private static TextureAtlas flipped(TextureAtlas atlas) {
        for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
            region.flip(false, true);
        }
        return atlas;
    }

    private static Array<TextureRegion> regions(TextureAtlas atlas, String prefix, int count) {
        Array<TextureRegion> list = new Array<TextureRegion>();
        for (int i = 0; i < count; i++) {
            list.add(atlas.findRegion(prefix + i));
        }
        return list;
    }

    private static Animation<TextureRegion> loop(TextureAtlas atlas, String prefix, int frames) {
        return new Animation<TextureRegion>(0.1f, regions(atlas, prefix, frames), Animation.PlayMode.LOOP);
    }

    private static BitmapFont font(float scale) {
        BitmapFont font = new BitmapFont(true);
        font.getData().setScale(scale);
        return font;
    }

    /**
     * Polygon of a sprite of the given half sizes, round its centre and pointing down like the
     * enemies drawn.
     */
    private static float[] triangle(float midWidth, float midHeight) {
        return new float[]{-midWidth, -midHeight, midWidth, -midHeight, 0, midHeight};
    }

    private static void initData() {
        // Sizes of bullets come from their regions; the origin is the centre.
        DATA_BULLETS = new DataBullet[lstBulletNPC.size];
        VETICES_BULLET_NPC = new float[lstBulletNPC.size][];
        for (int i = 0; i < lstBulletNPC.size; i++) {
            float w = lstBulletNPC.get(i).getRegionWidth(), h = lstBulletNPC.get(i).getRegionHeight();
            DATA_BULLETS[i] = new DataBullet(w, h, w / 2, h / 2);
            VETICES_BULLET_NPC[i] = new float[]{-w / 2, -h / 2, w / 2, -h / 2, w / 2, h / 2, -w / 2, h / 2};
        }
        DATA_BULLET_GUN = new DataBullet[lstAmmoGun.size];
        for (int i = 0; i < lstAmmoGun.size; i++) {
            float w = lstAmmoGun.get(i).getRegionWidth(), h = lstAmmoGun.get(i).getRegionHeight();
            DATA_BULLET_GUN[i] = new DataBullet(w, h, w / 2, h / 2);
        }

        // Rows of {step, rotation, velocityX, velocityY}, one group a bullet (y grows downward).
        // Rows 0 to 5 are the plane's tracers, left and right by power; the rest is enemy fire.
        DATA_FIRE = new float[][]{
                {0, -90, 0, -700},
                {0, -90, 0, -700},
                {0, -95, -60, -700, 0, -90, 0, -700},
                {0, -85, 60, -700, 0, -90, 0, -700},
                {0, -100, -120, -690, 0, -95, -60, -700, 0, -90, 0, -700},
                {0, -80, 120, -690, 0, -85, 60, -700, 0, -90, 0, -700},
                // 6: straight down, 7: spread of three, 8: burst of three
                {0, 90, 0, 160},
                {0, 90, 0, 160, 0, 110, -55, 150, 0, 70, 55, 150},
                {0, 90, 0, 160, 12, 90, 0, 160, 24, 90, 0, 160},
                // 9: fan of five, 10: down to the left, 11: down to the right
                {0, 90, 0, 160, 0, 105, -40, 155, 0, 75, 40, 155, 0, 120, -80, 140, 0, 60, 80, 140},
                {0, 120, -80, 140, 12, 120, -80, 140},
                {0, 60, 80, 140, 12, 60, 80, 140},
                // 12: wide fan, 13: stream of five
                {0, 90, 0, 160, 0, 135, -113, 113, 0, 45, 113, 113, 0, 160, -150, 55, 0, 20, 150, 55},
                {0, 90, 0, 180, 8, 90, 0, 180, 16, 90, 0, 180, 24, 90, 0, 180, 32, 90, 0, 180}};

        // Medium enemies are 0 to 6, bosses 4 to 11. Points are offsets from the centre.
        DATA_NPC = new DataNPC[lstNPC.size];
        for (int i = 0; i < lstNPC.size; i++) {
            float w = lstNPC.get(i).getRegionWidth() / 2f, h = lstNPC.get(i).getRegionHeight() / 2f;
            boolean isBoss = i >= 4;
            float[] pointNorLeft = {-w * 0.5f, 0, -w * 0.25f, h * 0.5f};
            float[] pointSuper = isBoss ? new float[]{0, h * 0.9f, -w * 0.6f, 0, w * 0.6f, 0} : new float[]{0, h * 0.9f};
            int[] bullets = i < 4 ? new int[]{1, 2} : i < 8 ? new int[]{1, 2, 3} : new int[]{2, 3, 4};
            int[] fireSuper = isBoss ? new int[]{9, 12, 13} : new int[]{6, 9};
            int[][] script = isBoss
                    ? new int[][]{{7, 1}, {1, 2}, {2, 1}, {3, 1}, {8, 1}, {4, 1}, {5, 2}, {6, 1}, {9, 1}, {10, 1}}
                    : new int[][]{{1, 1}, {2, 1}, {4, 1}, {3, 1}, {5, 2}, {6, 1}, {7, 1}, {9, 1}, {10, 1}};
            DATA_NPC[i] = new DataNPC(pointNorLeft, pointSuper, triangle(w * 0.9f, h * 0.9f), bullets,
                    new int[]{6, 7, 8, 9, 10, 6, 7, 8}, new int[]{6, 7, 8, 9, 11, 6, 7, 8}, fireSuper, script,
                    2 + i / 2, 1 + i / 4, i / 4);
        }

        // By StatusMinionFly index: {index, velocityX, velocityY}.
        DATA_FLY_MINION = new float[][]{{0, 0, 150}, {1, 150, 0}, {2, -150, 0}, {3, 120, 120}, {4, -120, 120},
                {5, 120, -120}, {6, -120, -120}};
        DATA_MINION = new float[lstMinion.size][];
        for (int i = 0; i < lstMinion.size; i++) {
            DATA_MINION[i] = triangle(lstMinion.get(i).getRegionWidth() / 2f, lstMinion.get(i).getRegionHeight() / 2f);
        }

        // Drawn sizes of the explosions (bullet hit, gun hit, enemy, plane or boss) and of the
        // boss's electric overlays.
        SIZE_EXPLOSION = new float[][]{{24, 24}, {40, 40}, {96, 96}, {192, 192}};
        SIZE_ELECTRIC = new float[][]{{200, 200}, {240, 240}, {280, 280}};

        // Diamonds per upgrade level; DialogUpgrade asks 1000 past the end.
        PRICE_UPGRADE = new int[]{5, 10, 20, 30, 50, 80, 120, 200, 350, 600, 1000};
        // Levels cleared and enemies destroyed, as long as achieve_level and achieve_destroy.
        ACHIEVEMENT_LEVEL = new int[]{3, 5, 10};
        ACHIEVEMENT_DESTROY = new int[]{100, 500, 1000, 5000};
    }
}
