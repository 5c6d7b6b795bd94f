/*
 * Draws every frame of the game with one y-down orthographic camera shared by a SpriteBatch and a
 * ShapeRenderer: the menu, or the play scene with its background, aircraft, enemies, bullets,
 * pickups and HUD, then any open dialog on top. The constructor captures the world's handlers,
 * object lists and the input handler's button arrays once, then loads texture regions, animations
 * and fonts from AssetLoader. render opens the batch, and each draw helper assumes the batch is
 * already begun and leaves it begun. Whenever filled rectangles are needed, a helper ends the
 * batch, draws with the ShapeRenderer under alpha blending, and begins the batch again. Later
 * draws within a frame appear on top of earlier ones.
 */
package com.elsatra.strikerairforce.GameWorld;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.StatusScriptNPC;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameHelper.InputHandler;
import com.elsatra.strikerairforce.GameObjects.AirCraft;
import com.elsatra.strikerairforce.GameObjects.AnimObject;
import com.elsatra.strikerairforce.GameObjects.Background;
import com.elsatra.strikerairforce.GameObjects.Boss;
import com.elsatra.strikerairforce.GameObjects.Bullet;
import com.elsatra.strikerairforce.GameObjects.BulletGroup;
import com.elsatra.strikerairforce.GameObjects.Gem;
import com.elsatra.strikerairforce.GameObjects.Medium;
import com.elsatra.strikerairforce.GameObjects.Minion;
import com.elsatra.strikerairforce.GameObjects.MinionGroup;
import com.elsatra.strikerairforce.GameObjects.Rocket;
import com.elsatra.strikerairforce.GameObjects.SkillFrame;
import com.elsatra.strikerairforce.GameObjects.SkillItem;
import com.elsatra.strikerairforce.Handler.DialogHandler;
import com.elsatra.strikerairforce.Handler.MenuHandler;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.UI.SimpleButton;
import com.elsatra.strikerairforce.Utils.Util;

public class GameRenderer {

    private Array<TextureRegion> lstBulletGunTR;
    private Array<SkillItem> lstSkillItem;
    /**
     * Reused layout object that measures a string's width in a given font, so text can be centred
     * or right-aligned before it is drawn.
     */
    private GlyphLayout fontSize;
    private BitmapFont fontTop;
    private GameWorld myWorld;
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch batcher;
    private Background backgroundPlay;
    private AirCraft aircraftObj;
    private Boss bossObj;
    private Array<BulletGroup> lstBullets, lstAirBullets;
    private Array<Medium> lstMedium;
    private Array<SkillFrame> lstSkillFrame;
    private Array<Rocket> lstRocketObj;
    private Array<Bullet> lstAirGunBullet, lstBullet;
    private MinionGroup minionGroup;
    private Array<Minion> lstMinion;
    private Array<Gem> lstGemObj;
    private Array<Animation> lstAnimGem;
    private Array<AnimObject> lstExplosionObj;
    private PlayHandler playHandler;
    private Actor actorTopPlay;
    private DialogHandler dialogHandler;
    private MenuHandler menuHandler;
    private TextureRegion titleExit, topBar, circleReady, cloud, starBig;
    private TextureRegion box, boxOver, boxPause, titleHeath, lightHeath, lightPower, lightOff;
    private TextureRegion titlePower, jetMain, aircraft, lineRocket, rocket;
    private Animation animMuzzleFlash, animBeam, animCenter,animDanger, animWarning, animShield;
    private Sprite spBgMenu, spBanner;
    private BitmapFont fontScore, fontReady, fontName, fontTime;
    private Array<TextureRegion> lstSkillItemTR, lstBulletTR_npc, lstBulletTR_main, lstNPC,
            lstShadowNPC, lstMinionTR, lstBg, lstHole;

    private Array<Animation> lstAnimElectric;
    /**
     * Outer index picks an explosion sequence and inner index picks a frame within it, matching
     * AnimObject's getIndexRoot and getIndex.
     */
    private Array<Array<TextureRegion>> lstExplosion;


    /**
     * These are the same Array instances the input handler holds, so buttons drawn here are the
     * ones it tests for touches.
     */
    private Array<SimpleButton> menuButtons, exitButtons, upgradeButtons, pauseButtons, playButtons;
    private SimpleButton btnOverBack;

    /**
     * Requires the first processor in GameScreen.inputMultiplexer to be an InputHandler, since all
     * button arrays are taken from it by cast. Setting the camera with y pointing down means y
     * grows toward the bottom of the screen, and both renderers take its combined matrix so
     * sprites and shapes share the same coordinates.
     */
    public GameRenderer(GameWorld myWorld) {
        this.myWorld = myWorld;
        menuButtons = ((InputHandler) GameScreen.inputMultiplexer.getProcessors().get(0)).getMenuButtons();
        exitButtons = ((InputHandler) GameScreen.inputMultiplexer.getProcessors().get(0)).getExitButtons();
        playButtons = ((InputHandler) GameScreen.inputMultiplexer.getProcessors().get(0)).getPlayButtons();
        btnOverBack = ((InputHandler) GameScreen.inputMultiplexer.getProcessors().get(0)).getBtnOverBack();
        upgradeButtons = ((InputHandler) GameScreen.inputMultiplexer.getProcessors().get(0)).getUpgradeButtons();
        pauseButtons = ((InputHandler) GameScreen.inputMultiplexer.getProcessors().get(0)).getPauseButtons();
        cam = new OrthographicCamera();
        cam.setToOrtho(true, GameScreen.gameWidth, GameScreen.gameHeight);

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initGameObjects();
        initAssets();
    }

    /**
     * Stores references to the handlers and their object lists once; the renderer never fetches
     * them again, so each frame it reads whatever those same arrays and objects hold at that
     * moment.
     */
    private void initGameObjects() {
        menuHandler = myWorld.getMenuHandler();
        playHandler = myWorld.getPlayHandler();
        dialogHandler = myWorld.getDialogHandler();

        backgroundPlay = playHandler.getBackground();
        actorTopPlay = playHandler.getActorTop();

        aircraftObj = playHandler.getAircraft();

        bossObj = playHandler.getBoss();

        lstBullets = playHandler.getLstBullets();
        lstBullet = playHandler.getLstBullet();
        lstAirBullets = aircraftObj.getLstBullets();
        lstAirGunBullet = aircraftObj.getLstBulletGun();
        minionGroup = playHandler.getMinionGroup();
        lstMinion = minionGroup.getLstMinion();

        lstExplosionObj = playHandler.getLstExplosion();
        lstMedium = playHandler.getLstMedium();
        lstSkillFrame = playHandler.getLstSkillFrame();
        lstSkillItem = playHandler.getLstSkillItem();
        lstRocketObj = playHandler.getLstRocket();
        lstGemObj = playHandler.getLstGem();
    }

    /**
     * Copies shared textures, animations and fonts out of AssetLoader, so the assets must be
     * loaded before this renderer is built.
     */
    private void initAssets() {
        spBgMenu = AssetLoader.spBgMenu;
        starBig = AssetLoader.texture.findRegion("starBig");
        boxOver = AssetLoader.texture.findRegion("dialogOver");
        boxPause = AssetLoader.texture.findRegion("dialogPause");
        box = AssetLoader.texture.findRegion("box");
        titleExit = AssetLoader.texture.findRegion("exitGame");
        lightHeath = AssetLoader.texture.findRegion("lightheath");
        lightOff = AssetLoader.texture.findRegion("lightoff");
        lightPower = AssetLoader.texture.findRegion("lightpower");

        titleHeath = AssetLoader.texture.findRegion("heath");
        titlePower = AssetLoader.texture.findRegion("power");

        lstBg = AssetLoader.lstBg;
        cloud = AssetLoader.cloud;
        rocket = AssetLoader.texture.findRegion("rocket");
        lineRocket = AssetLoader.texture.findRegion("lineRed");
        topBar = AssetLoader.texture.findRegion("barTop");
        circleReady = AssetLoader.texture.findRegion("btnResume");
        aircraft = AssetLoader.texture.findRegion("aircraft");
        jetMain = AssetLoader.texture.findRegion("jetMain");
        lstSkillItemTR = AssetLoader.lstFrameSkill;
        lstBulletTR_npc = AssetLoader.lstBulletNPC;
        lstBulletTR_main = AssetLoader.lstBulletMain;
        animBeam = AssetLoader.animBeam;
        animMuzzleFlash = AssetLoader.animMuzzleFlash;
        animCenter = AssetLoader.animCenter;
        lstBulletGunTR = AssetLoader.lstAmmoGun;
        lstNPC = AssetLoader.lstNPC;
        animWarning = AssetLoader.animWarning;
        lstHole = AssetLoader.lstHole;
        animDanger = AssetLoader.animDanger;
        lstMinionTR = AssetLoader.lstMinion;
        lstExplosion = AssetLoader.lstExplosion;
        lstAnimElectric = AssetLoader.lstAnimElectric;
        lstShadowNPC = AssetLoader.lstShadowNPC;

        animShield = AssetLoader.animShield;
        lstAnimGem = AssetLoader.lstAnimGem;


        //banner
        String strTitle = (Gdx.app.getType() == Application.ApplicationType.iOS) ? "titleios" : "title";
        // The banner region name depends on the platform type: iOS uses a different atlas region
        // from all other platforms.
        spBanner = AssetLoader.texture.createSprite(strTitle);
        if (Util.isIpadScreen()) spBanner.setScale(0.7f);
        // Without a top notch the banner sits 10 units from the top; with one it drops to 5
        // percent of the game height, e.g. 40 for a height of 800.
        float y = !MainGame.actionResolver.isTopNotch() ? 10 : GameScreen.gameHeight * 0.05f;
        // Centres the banner horizontally using its unscaled width.
        spBanner.setPosition(GameScreen.gameXCenter - spBanner.getWidth() / 2, y);


        fontSize = new GlyphLayout();
        fontName = AssetLoader.fontName;
        fontReady = AssetLoader.fontReady;
        fontScore = AssetLoader.fontScore;
        fontTime = AssetLoader.fontTime;
        fontTop = AssetLoader.fontTop;

    }

    /**
     * While the menu handler reports IsUpdate, the banner and every menu button are drawn with the
     * handler's alpha so they fade; otherwise they are drawn at full opacity.
     */
    private void drawMenu(float runTime) {
        spBgMenu.draw(batcher);

        if (menuHandler.IsUpdate()) {
            spBanner.draw(batcher, menuHandler.getAlpha());
            for (int i = 0; i < menuButtons.size; i++) {
                menuButtons.get(i).drawUpdate(batcher, menuHandler.getAlpha());
            }
        } else {
            spBanner.draw(batcher);
            for (int i = 0; i < menuButtons.size; i++) {
                menuButtons.get(i).draw(batcher);
            }
        }
    }

    /**
     * Grouped enemy bullets are drawn only when IsDraw is set, while loose bullets in lstBullet
     * are always drawn. For both, the bullet's index selects the texture and the DATA_BULLETS
     * entry whose midWidth and midHeight offset the position and whose origin, width and height
     * set rotation and size at scale 1.
     */
    private void drawBulletsNPC() {
        for (int i = 0; i < lstBullets.size; i++) {
            for (int j = 0; j < lstBullets.get(i).getLstBullet().size; j++) {
                if (lstBullets.get(i).getLstBullet().get(j).IsDraw())
                    batcher.draw(lstBulletTR_npc.get(lstBullets.get(i).getIndex()),
                            lstBullets.get(i).getLstBullet().get(j).getX() - AssetLoader.DATA_BULLETS[lstBullets.get(i).getIndex()].midWidth,
                            lstBullets.get(i).getLstBullet().get(j).getY() - AssetLoader.DATA_BULLETS[lstBullets.get(i).getIndex()].midHeight,
                            AssetLoader.DATA_BULLETS[lstBullets.get(i).getIndex()].originX,
                            AssetLoader.DATA_BULLETS[lstBullets.get(i).getIndex()].originY,
                            AssetLoader.DATA_BULLETS[lstBullets.get(i).getIndex()].width,
                            AssetLoader.DATA_BULLETS[lstBullets.get(i).getIndex()].height, 1, 1,
                            lstBullets.get(i).getLstBullet().get(j).getRotation());
            }
        }

        // Loose enemy bullets carry their own texture index from getIndexBulletNPC instead of a
        // group index.
        for (int i = 0; i < lstBullet.size; i++) {
            batcher.draw(lstBulletTR_npc.get(lstBullet.get(i).getIndexBulletNPC()),
                    lstBullet.get(i).getX() - AssetLoader.DATA_BULLETS[lstBullet.get(i).getIndexBulletNPC()].midWidth,
                    lstBullet.get(i).getY() - AssetLoader.DATA_BULLETS[lstBullet.get(i).getIndexBulletNPC()].midHeight,
                    AssetLoader.DATA_BULLETS[lstBullet.get(i).getIndexBulletNPC()].originX,
                    AssetLoader.DATA_BULLETS[lstBullet.get(i).getIndexBulletNPC()].originY,
                    AssetLoader.DATA_BULLETS[lstBullet.get(i).getIndexBulletNPC()].width,
                    AssetLoader.DATA_BULLETS[lstBullet.get(i).getIndexBulletNPC()].height, 1, 1,
                    lstBullet.get(i).getRotation());

        }
    }

    /**
     * Each explosion draws its current frame at its x and y, with a size that depends only on its
     * sequence, taken from SIZE_EXPLOSION.
     */
    private void drawExplosion() {
        for (int i = 0; i < lstExplosionObj.size; i++)
            batcher.draw(lstExplosion.get(lstExplosionObj.get(i).getIndexRoot()).get(lstExplosionObj.get(i).getIndex()),
                    lstExplosionObj.get(i).getX(), lstExplosionObj.get(i).getY(),
                    AssetLoader.SIZE_EXPLOSION[lstExplosionObj.get(i).getIndexRoot()][0],
                    AssetLoader.SIZE_EXPLOSION[lstExplosionObj.get(i).getIndexRoot()][1]);
    }

    /**
     * The player's bullets switch to the second main bullet texture while the first skill frame is
     * shown. Geometry always comes from DATA_BULLETS entry 0, whichever texture is used.
     */
    private void drawBulletsMain() {
        TextureRegion textureRegion = lstBulletTR_main.get(0);
        if (lstSkillFrame.get(0).IsDraw()) {
            textureRegion = lstBulletTR_main.get(1);
        }
        for (int i = 0; i < lstAirBullets.size; i++) {
            for (int j = 0; j < lstAirBullets.get(i).getLstBullet().size; j++) {
                batcher.draw(textureRegion,
                        lstAirBullets.get(i).getLstBullet().get(j).getX() - AssetLoader.DATA_BULLETS[0].midWidth,
                        lstAirBullets.get(i).getLstBullet().get(j).getY() - AssetLoader.DATA_BULLETS[0].midHeight,
                        AssetLoader.DATA_BULLETS[0].originX, AssetLoader.DATA_BULLETS[0].originY,
                        AssetLoader.DATA_BULLETS[0].width, AssetLoader.DATA_BULLETS[0].height, 1, 1,
                        lstAirBullets.get(i).getLstBullet().get(j).getRotation());
            }
        }
        // Gun bullets all use the aircraft's current gun index for both the texture and the
        // DATA_BULLET_GUN geometry, so changing the gun restyles every bullet already in flight.
        for (int i = 0; i < lstAirGunBullet.size; i++) {
            batcher.draw(lstBulletGunTR.get(aircraftObj.getIndexGun()),
                    lstAirGunBullet.get(i).getX() - AssetLoader.DATA_BULLET_GUN[aircraftObj.getIndexGun()].midWidth,
                    lstAirGunBullet.get(i).getY() - AssetLoader.DATA_BULLET_GUN[aircraftObj.getIndexGun()].midHeight,
                    AssetLoader.DATA_BULLET_GUN[aircraftObj.getIndexGun()].originX,
                    AssetLoader.DATA_BULLET_GUN[aircraftObj.getIndexGun()].originY,
                    AssetLoader.DATA_BULLET_GUN[aircraftObj.getIndexGun()].width,
                    AssetLoader.DATA_BULLET_GUN[aircraftObj.getIndexGun()].height, 1, 1,
                    lstAirGunBullet.get(i).getRotation());
        }
    }

    /**
     * Draws the boss first, then minions, then medium enemies, so mediums and their health bars
     * lie over minions and minions over the boss.
     */
    private void drawNPC(float runTime) {
        if (bossObj.IsShow()) {

            // During the boss's starting phase a 290 by 92 danger animation is centred on screen
            // by subtracting half of each size, 145 and 46.
            if (bossObj.isStarting()) {
                batcher.draw((TextureRegion) animDanger.getKeyFrame(runTime), GameScreen.gameXCenter - 145,
                        GameScreen.gameYCenter - 46,
                        290f, 92f);

                // Starting index 2 adds the boss shadow at the horizontal centre, at getYShadow;
                // index 3 adds a 192 by 192 hole frame; any other index adds nothing.
                switch (bossObj.getIndexStarting()) {
                    case 2: // shadow
                        batcher.draw(lstShadowNPC.get(bossObj.getIndexNPC()),
                                GameScreen.gameXCenter - bossObj.getOriginX(),
                                bossObj.getYShadow() - bossObj.getOriginY(),
                                bossObj.getWidth(), bossObj.getHeight());
                        break;
                    case 3:
                        batcher.draw(lstHole.get(bossObj.getAnimHole().getIndex()),
                                bossObj.getAnimHole().getX(), bossObj.getAnimHole().getY(), 192, 192);
                        break;
                }
            }

            // The boss is drawn with its own scale and rotation about its origin, after any shadow
            // or hole so it covers them.
            batcher.draw(lstNPC.get(bossObj.getIndexNPC()),
                    bossObj.getX_NPC(), bossObj.getY_NPC(), bossObj.getOriginX(), bossObj.getOriginY(),
                    bossObj.getWidth(), bossObj.getHeight(), bossObj.getScale(), bossObj.getScale(),
                    bossObj.getRotation());

            // In the CRAZYING state an electric animation chosen by getIndexElectric is centred on
            // the boss centre by subtracting half its SIZE_ELECTRIC width and height.
            if (bossObj.getStatus() == StatusScriptNPC.CRAZYING) {
                batcher.draw((TextureRegion) lstAnimElectric.get(bossObj.getIndexElectric()).getKeyFrame(runTime),
                        bossObj.getXCenter() - AssetLoader.SIZE_ELECTRIC[bossObj.getIndexElectric()][0] / 2,
                        bossObj.getYCenter() - AssetLoader.SIZE_ELECTRIC[bossObj.getIndexElectric()][1] / 2,
                        AssetLoader.SIZE_ELECTRIC[bossObj.getIndexElectric()][0],
                        AssetLoader.SIZE_ELECTRIC[bossObj.getIndexElectric()][1]);

            }
            // Each boss laser renders itself through the batch, and only while its isDraw flag is
            // set.
            for (int i = 0; i < bossObj.getLstLaser().size; i++) {
                if (bossObj.getLstLaser().get(i).isDraw())
                    bossObj.getLstLaser().get(i).renderForNPC(batcher);
            }

        }

        //draw minion
        for (int i = 0; i < lstMinion.size; i++)
            batcher.draw(lstMinionTR.get(minionGroup.getIndexMinion()),
                    lstMinion.get(i).getX() - minionGroup.getOriginX(),
                    lstMinion.get(i).getY() - minionGroup.getOriginY(),
                    minionGroup.getWidth(), minionGroup.getHeight());

        //draw Medium
        for (int i = 0; i < lstMedium.size; i++) {
            // Only mediums with IsShow set are drawn. Each one ends the batch to draw its
            // 2-unit-high translucent health bar, then begins the batch again, so every shown
            // medium costs an extra flush.
            if (lstMedium.get(i).IsShow()) {
                batcher.draw(lstNPC.get(lstMedium.get(i).getIndexNPC()),
                        lstMedium.get(i).getX_NPC(), lstMedium.get(i).getY_NPC(),
                        lstMedium.get(i).getWidth(), lstMedium.get(i).getHeight());
                // draw heath NPC
                batcher.end();
                // Blending must be enabled for the 0.8 alpha in the colour to take effect; it is
                // disabled again before sprites resume.
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(0.964f, 0.278f, 0.278f, 0.8f);
                shapeRenderer.rect(lstMedium.get(i).getXHeath(), lstMedium.get(i).getYHeath(),
                        lstMedium.get(i).getWithHeath(), 2);
                shapeRenderer.end();
                Gdx.gl.glDisable(GL20.GL_BLEND);
                batcher.begin();
            }
        }

    }

    /**
     * For each visible skill frame the countdown text is centred on getXCenter: with a measured
     * width of 40 and a centre of 100 it starts at x 80. The name is drawn left-aligned at its own
     * position.
     */
    private void drawSkillFrame() {
        for (int i = 0; i < lstSkillFrame.size; i++) {
            if (lstSkillFrame.get(i).IsDraw()) {
                lstSkillFrame.get(i).getSprite().draw(batcher);
                fontSize.setText(fontTime, lstSkillFrame.get(i).getText());
                fontTime.draw(batcher, lstSkillFrame.get(i).getText(), lstSkillFrame.get(i).getXCenter() - fontSize.width / 2, lstSkillFrame.get(i).getYText());

                fontName.draw(batcher, lstSkillFrame.get(i).getName(), lstSkillFrame.get(i).getXName(), lstSkillFrame.get(i).getYName());
            }
        }
    }

    /**
     * Gems are 32 by 32 and rotate about their centre (16,16); skill items are 72 by 72, scaled
     * about their centre (36,36) with no rotation.
     */
    private void drawGems(float runTime) {
        for (int i = 0; i < lstGemObj.size; i++)
            batcher.draw((TextureRegion) lstAnimGem.get(lstGemObj.get(i).getIndexGem()).getKeyFrame(runTime),
                    lstGemObj.get(i).getXGem(), lstGemObj.get(i).getYGem(),
                    16, 16, 32, 32, 1, 1, lstGemObj.get(i).getRotate());

        for (int i = 0; i < lstSkillItem.size; i++) {
            batcher.draw(lstSkillItemTR.get(lstSkillItem.get(i).getIndex()),
                    lstSkillItem.get(i).getXFrame(), lstSkillItem.get(i).getYFrame(),
                    36, 36, 72, 72, lstSkillItem.get(i).getScale(), lstSkillItem.get(i).getScale(),
                    0);
        }


        // A rocket is drawn only while IsDraw is set, and the form depends on its status. Statuses
        // other than openning and show draw nothing.
        for (int i = 0; i < lstRocketObj.size; i++) {
            if (lstRocketObj.get(i).IsDraw()) {
                switch (lstRocketObj.get(i).getStatus()) {
                    case openning:
                        // The warning line is 9 wide and spans the full game height, shifted left
                        // by 4.5 so it is centred on the rocket; the warning icon is 77 wide,
                        // centred the same way, at y 100.
                        batcher.draw(lineRocket, lstRocketObj.get(i).getXCenter() - 4.5f, 0,
                                9, GameScreen.gameHeight);
                        batcher.draw((TextureRegion) animWarning.getKeyFrame(runTime), lstRocketObj.get(i).getXCenter() - 77 / 2f,
                                100, 77, 74);
                        break;
                    case show:
                        // The beam is 64 wide, centred on the rocket by subtracting 32, and placed
                        // 50 units above the rocket's y, since y grows downward.
                        batcher.draw((TextureRegion) animBeam.getKeyFrame(runTime), lstRocketObj.get(i).getXCenter() - 64 / 2,
                                lstRocketObj.get(i).getY() - 50, 64, 64);
                        batcher.draw(rocket, lstRocketObj.get(i).getX(), lstRocketObj.get(i).getY(), 40, 93);
                        break;
                }
            }
        }
    }

    /**
     * The score is drawn at a fixed x of 205 and 26 units above the top bar actor's y, so it moves
     * with the bar when the actor moves.
     */
    private void drawTopBarPlay() {
        batcher.draw(topBar, actorTopPlay.getX(), actorTopPlay.getY(), 477, 81);
        fontTop.draw(batcher, playHandler.nScore + "", 205f, playHandler.getActorTop().getY() - 26);
    }

    /**
     * Health bars are drawn with the ShapeRenderer before the sprites resume, so they sit over the
     * already flushed background but under everything drawn after. The sequence then runs enemies,
     * player bullets, the aircraft, skill frames, pickups and rockets, enemy bullets, explosions
     * and the top bar, so enemy bullets and explosions cover the player.
     */
    private void drawPlaying(float runTime) {
        batcher.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // heath main
        shapeRenderer.setColor(0.894f, 0.945f, 0.996f, 0.8f);
        shapeRenderer.rect(aircraftObj.getHeath().x, aircraftObj.getHeath().y,
                aircraftObj.getHeath().width, aircraftObj.getHeath().height);
        // heath NPC
        if (bossObj.IsShow()) {
            shapeRenderer.setColor(0.753f, 0.223f, 0.168f, 0.8f);
            shapeRenderer.rect(bossObj.getHeath().x, bossObj.getHeath().y,
                    bossObj.getHeath().width, bossObj.getHeath().height);
        }
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batcher.begin();

        drawNPC(runTime);
        drawBulletsMain();

        //vẽ máy bay
        batcher.draw(jetMain, aircraftObj.getPosCenter().x - 49 / 2f, aircraftObj.getPosCenter().y + aircraftObj.getFactorMuzzle(),
                49, 34);


        batcher.draw((TextureRegion) animMuzzleFlash.getKeyFrame(runTime), aircraftObj.getPosCenter().x - 124 / 2,
                aircraftObj.getPosCenter().y - 25, 124, 44);

        batcher.draw(aircraft, aircraftObj.getPosCenter().x - 35, aircraftObj.getPosCenter().y - 93 / 2f,
                70, 93);

        batcher.draw((TextureRegion) animCenter.getKeyFrame(runTime), aircraftObj.getPosCenter().x - 16 / 2,
                aircraftObj.getPosCenter().y - 16 / 2, 16, 16);

        // The shield is 140 by 138 and centred on the aircraft by subtracting 70 and 69 (138 / 2).
        if (aircraftObj.isShield())
            batcher.draw((TextureRegion) animShield.getKeyFrame(runTime), aircraftObj.getPosCenter().x - 70,
                    aircraftObj.getPosCenter().y - 138 / 2,
                    140, 138);

        if (aircraftObj.getLaser().isDraw())
            aircraftObj.getLaser().renderForMain(batcher);

        drawSkillFrame();
        drawGems(runTime);
        drawBulletsNPC();
        drawExplosion();
        drawTopBarPlay();
    }

    /**
     * Two copies of the same background texture are drawn at Y1 and Y2 so they can scroll one
     * after the other. A copy is skipped once its y is below minus its height, meaning it lies
     * wholly above the screen: with a height of 800, y -900 is skipped and y -400 is drawn.
     */
    private void drawPlay(float runTime) {

        //draw bg play
        if (backgroundPlay.getY1() >= -backgroundPlay.getHeight())
            batcher.draw(lstBg.get(backgroundPlay.getIndex()), 0, backgroundPlay.getY1(), 480, backgroundPlay.getHeight());
        if (backgroundPlay.getY2() >= -backgroundPlay.getHeight())
            batcher.draw(lstBg.get(backgroundPlay.getIndex()), 0, backgroundPlay.getY2(), 480, backgroundPlay.getHeight());

        // The cloud is drawn over the background and under everything the state switch adds.
        if (backgroundPlay.getCloud().IsDraw()) {
            batcher.draw(cloud, backgroundPlay.getCloud().getX(), backgroundPlay.getCloud().getY(), 480, 460);
        }

        // READY, PLAY and PAUSE all draw the full scene; OVER draws only the top bar and
        // explosions over the background. A state not listed here adds nothing.
        switch (playHandler.getState()) {
            case READY:
                drawPlaying(runTime);
                batcher.end();
                // In READY, a 40 percent black layer covers the whole scene so the countdown
                // stands out.
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(0, 0, 0, 0.4f);
                shapeRenderer.rect(0, 0, GameScreen.gameWidth, GameScreen.gameHeight);
                shapeRenderer.end();
                Gdx.gl.glDisable(GL20.GL_BLEND);

                batcher.begin();
                // The ready circle, 278 by 270, is centred by subtracting 139 and 135 and rotates
                // by getRotationReady about the fixed origin (154,134).
                batcher.draw(circleReady, GameScreen.gameXCenter - 278 / 2, GameScreen.gameYCenter - 270 / 2,
                        154, 134, 278, 270, 1, 1,
                        playHandler.getRotationReady());

                // The countdown number starts at the horizontal centre and is not measured, so its
                // left edge, not its middle, sits at the centre.
                fontReady.draw(batcher, playHandler.getNumberReady() + "", GameScreen.gameXCenter, GameScreen.gameYCenter - 60);
                break;
            case PLAY:
                drawPlaying(runTime);
                break;
            case PAUSE:
                drawPlaying(runTime);
                break;
            case OVER:
                drawTopBarPlay();
                drawExplosion();
                break;
        }
        // The first play button is drawn after the switch in every state, so it stays above the
        // scene, and its y follows the top bar actor.
        playButtons.get(0).drawUpdate(batcher, 68, actorTopPlay.getY() + 45);
    }

    /**
     * Nothing is drawn unless a dialog is showing. Otherwise an 80 percent black layer covers the
     * frame and the first true check among exit, board, upgrade and pause picks the single dialog
     * drawn; all positions are relative to the dialog handler's actor, so the dialog moves as that
     * actor moves.
     */
    private void drawDialog(float runTime) {

        if (!myWorld.isDialogNotShow()) {
            batcher.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0, 0, 0, 0.8f);
            shapeRenderer.rect(0, 0, GameScreen.gameWidth, GameScreen.gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);

            batcher.begin();
            if (myWorld.isDialogExit()) {
                batcher.draw(box, dialogHandler.getActor().getX(), dialogHandler.getActor().getY(), 384, 270);
                batcher.draw(titleExit, dialogHandler.getActor().getX() + 70, dialogHandler.getActor().getY() + 50, 244, 40);

                // The two exit buttons sit 60 units either side of the screen centre, at the same
                // height.
                exitButtons.get(0).drawUpdate(batcher, GameScreen.gameXCenter - 60, dialogHandler.getActor().getY() + 208);
                exitButtons.get(1).drawUpdate(batcher, GameScreen.gameXCenter + 60, dialogHandler.getActor().getY() + 208);
            } else if (myWorld.isDialogBoard()) {
                batcher.draw(boxOver, dialogHandler.getActor().getX(), dialogHandler.getActor().getY(),
                        384, 434);
                //star count
                switch (playHandler.getNumberStar()) {
                    case 1:
                        batcher.draw(starBig, GameScreen.gameXCenter - 70 / 2, dialogHandler.getActor().getY() + 83,
                                70, 66);
                        break;
                    case 2:
                        batcher.draw(starBig, GameScreen.gameXCenter - 80, dialogHandler.getActor().getY() + 83,
                                70, 66);
                        batcher.draw(starBig, GameScreen.gameXCenter + 10, dialogHandler.getActor().getY() + 83,
                                70, 66);
                        break;
                    case 3:
                        batcher.draw(starBig, GameScreen.gameXCenter - 125, dialogHandler.getActor().getY() + 83,
                                70, 66);
                        batcher.draw(starBig, GameScreen.gameXCenter - 35, dialogHandler.getActor().getY() + 83,
                                70, 66);
                        batcher.draw(starBig, GameScreen.gameXCenter + 55, dialogHandler.getActor().getY() + 83,
                                70, 66);
                        break;
                }

                //diamond
                fontSize.setText(fontScore, playHandler.getStrDiamond());

                // The diamond count is right-aligned to x 348 by subtracting its measured width,
                // so a 60-wide string starts at 288.
                fontScore.draw(batcher, playHandler.getStrDiamond(),
                        348 - fontSize.width,
                        dialogHandler.getActor().getY() + 141);

                // This and the upgrade dialog both use the fourth gem animation as an icon,
                // rotated 45 degrees about its centre.
                batcher.draw((TextureRegion) lstAnimGem.get(3).getKeyFrame(runTime), 350, dialogHandler.getActor().getY() + 181,
                        16, 16, 32, 32, 1, 1, 45);

                fontScore.draw(batcher, playHandler.getStrDestroy(), GameScreen.gameXCenter - 20, dialogHandler.getActor().getY() + 171);
                fontScore.draw(batcher, playHandler.getStrScore(), GameScreen.gameXCenter - 20, dialogHandler.getActor().getY() + 242);
                fontScore.draw(batcher, playHandler.getBestScore(), GameScreen.gameXCenter - 20, dialogHandler.getActor().getY() + 322);

                // The back button x is the dialog x plus 192, half of the 384-wide board, so it is
                // centred on the board.
                btnOverBack.drawUpdate(batcher, dialogHandler.getActor().getX() + 192, dialogHandler.getActor().getY() + 470);
            } else if (myWorld.isDialogUpgrade()) {
                batcher.draw(box, dialogHandler.getActor().getX(), dialogHandler.getActor().getY(), 384, 270);

                batcher.draw((TextureRegion) lstAnimGem.get(3).getKeyFrame(runTime), 115, dialogHandler.getActor().getY() + 40,
                        16, 16, 32, 32, 1, 1, 45);

                fontScore.draw(batcher, dialogHandler.getDialogUpgrade().strDiamond, 115 + 50, dialogHandler.getActor().getY());

                batcher.draw(titlePower, 102, dialogHandler.getActor().getY() + 100, 54, 12);
                // Twelve 23-wide segments run from x 102 to 378. Segment i is lit when i is at
                // most indexPower, so an indexPower of 4 lights five segments and -1 lights none;
                // the health bar below follows the same rule with indexHeath.
                for (int i = 0; i < 12; i++) {
                    if (i <= dialogHandler.getDialogUpgrade().indexPower)
                        batcher.draw(lightPower, i * 23 + 102, dialogHandler.getActor().getY() + 120, 23, 5);
                    else batcher.draw(lightOff, i * 23 + 102, dialogHandler.getActor().getY() + 120, 23, 5);
                }


                batcher.draw(titleHeath, 102, dialogHandler.getActor().getY() + 180, 54, 12);
                for (int i = 0; i < 12; i++) {
                    if (i <= dialogHandler.getDialogUpgrade().indexHeath)
                        batcher.draw(lightHeath, i * 23 + 102, dialogHandler.getActor().getY() + 200, 23, 5);
                    else batcher.draw(lightOff, i * 23 + 102, dialogHandler.getActor().getY() + 200, 23, 5);
                }

                upgradeButtons.get(0).drawUpdate(batcher, GameScreen.gameXCenter, dialogHandler.getActor().getY() + 300);
                upgradeButtons.get(1).drawUpdate(batcher, 340, dialogHandler.getActor().getY() + 100);
                upgradeButtons.get(2).drawUpdate(batcher, 340, dialogHandler.getActor().getY() + 180);

                // Both prices are right-aligned to x 370 using the layout's measured width; the
                // layout is set again before each draw because it holds only the last measured
                // string.
                fontSize.setText(fontTop, dialogHandler.getDialogUpgrade().strPricePower);
                fontTop.draw(batcher, dialogHandler.getDialogUpgrade().strPricePower, 370 - fontSize.width, dialogHandler.getActor().getY() + 48);
                fontSize.setText(fontTop, dialogHandler.getDialogUpgrade().strPriceHeath);
                fontTop.draw(batcher, dialogHandler.getDialogUpgrade().strPriceHeath, 370 - fontSize.width, dialogHandler.getActor().getY() + 128);
            } else if (myWorld.isDialogPause()) {
                batcher.draw(boxPause, dialogHandler.getActor().getX(), dialogHandler.getActor().getY(),
                        384, 434);
                // Each pause button keeps its own offset, getPosX and getPosY, which is added to
                // the dialog position.
                SimpleButton btn;
                for (int i = 0; i < pauseButtons.size; i++) {
                    btn = pauseButtons.get(i);
                    btn.drawUpdate(batcher, dialogHandler.getActor().getX() + btn.getPosX(), dialogHandler.getActor().getY() + btn.getPosY());
                }
            }
        }
    }

    /**
     * Owns the batch for the whole frame: it begins the batch, draws the play scene unless the
     * world is in the menu or IsNotTouch is true, in which case it draws the menu, draws any
     * dialog on top, then ends the batch. The delta value is not passed on; runTime drives every
     * animation frame.
     */
    public void render(float delta, float runTime) {
        batcher.begin();
        if (!(myWorld.IsMenu() || myWorld.IsNotTouch())) {
            drawPlay(runTime);
        } else drawMenu(runTime);

        drawDialog(runTime);
        batcher.end();
    }
}
