/*
 * Routes touch and key input to on-screen buttons, depending on which screen or dialog the
 * GameWorld reports as active. The constructor builds every button with a sprite and a hit bound,
 * groups the buttons into one array per screen, and sets the toggle buttons from the saved sound
 * and music preferences. touchDown scales the raw coordinates into game units and forwards the
 * press to every button of the active group. touchUp asks single buttons whether the release
 * completes a press and runs the matching world, platform or tracking action. The static Instance
 * points at the last handler built, and the getters hand the button groups and the back button to
 * other code.
 */
package com.elsatra.strikerairforce.GameHelper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Log.MyLog;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Main.TypeOfTracking;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.UI.Bound;
import com.elsatra.strikerairforce.UI.ButtonAlone;
import com.elsatra.strikerairforce.UI.ButtonSeparate;
import com.elsatra.strikerairforce.UI.SimpleButton;

public class InputHandler implements InputProcessor {
    /**
     * Set by the constructor, so it holds the most recently created handler and stays null until
     * one is built.
     */
    public static InputHandler Instance = null;
    private static final String TAG = "";
    private GameWorld myWorld; // To access a GameWorld.

    /**
     * Menu screen group: five centred, stacked buttons plus the row of five round buttons near the
     * bottom edge.
     */
    private Array<SimpleButton> menuButtons;
    private SimpleButton btnMenuExit, btnMenuRate, btnMenuFacebook,
            btnMenuMusic, btnSound, btnMenuPlay,
            btnMenuLeader, btnMenuAchieve, btnMenuUpgrade, btnMenuMore;

    /**
     * Exit dialog buttons; they are created at (-200, -200), outside the visible area, and nothing
     * in this class moves them.
     */
    private SimpleButton btnExitCancel, btnExitOk;
    private Array<SimpleButton> exitButtons;

    private SimpleButton btnPlayPause;
    private Array<SimpleButton> playButtons;

    private SimpleButton btnOverBack;

    private Array<SimpleButton> upgradeButtons;
    private SimpleButton btnUpClose, btnUpHeath, btnUpPower;

    private Array<SimpleButton> pauseButtons;
    private SimpleButton btnPauseResume, btnPauseMusic, btnPauseSound, btnPauseExit;

    public InputHandler(GameWorld myWorld) {
        this.myWorld = myWorld;
        Instance = this;

        float screenWidth = GameScreen.gameWidth;
        float screenHeight = GameScreen.gameHeight;

        menuButtons = new Array<SimpleButton>();
        // Touch Y from libGDX grows downward and is compared unflipped, so this row's top edge
        // sits 96 units above the bottom; a banner raises it 64 more. Example: gameHeight 1280
        // gives 1184, or 1120 with a banner.
        float topy = GameScreen.gameHeight - 96;
        if (MainGame.actionResolver.isHasBannerAds()) topy -=64;

        // Each round button's circle is centred at (x + 38, y + 38) with radius 38, which fits
        // exactly inside its 76x76 sprite; for exit, x 20 gives centre 58.
        btnMenuExit = new ButtonAlone(20, topy, 76, 76,
                new Bound(58, topy + 38, 38),
                AssetLoader.texture.createSprite("btnExit"));

        // Right-aligned buttons start 352, 266, 180 and 94 units from the right edge: 86 apart (76
        // wide plus a 10 gap), so the last ends 18 units from the edge.
        btnMenuRate = new ButtonAlone(GameScreen.gameWidth - 352, topy, 76, 76,
                new Bound(GameScreen.gameWidth - 314, topy + 38, 38),
                AssetLoader.texture.createSprite("btnRate"));

        btnMenuFacebook = new ButtonAlone(GameScreen.gameWidth - 266, topy, 76, 76,
                new Bound(GameScreen.gameWidth - 228, topy + 38, 38),
                AssetLoader.texture.createSprite("btnFacebook"));

        btnMenuMusic = new ButtonSeparate(GameScreen.gameWidth - 180, topy, 76, 76,
                new Bound(GameScreen.gameWidth - 142, topy + 38, 38),
                AssetLoader.texture.createSprite("btnMusicOn"), AssetLoader.texture.createSprite("btnMusicOff"));

        btnSound = new ButtonSeparate(GameScreen.gameWidth - 94, topy, 76, 76,
                new Bound(GameScreen.gameWidth - 56, topy + 38, 38),
                AssetLoader.texture.createSprite("btnSoundOn"), AssetLoader.texture.createSprite("btnSoundOff"));


        // Fractions of screen height that give the y of each centred button, from play down to
        // more, spaced 0.125 apart.
        float[] rateNumber = new float[]{0.202f, 0.327f, 0.452f, 0.577f, 0.702f};
        float btnMenuWidth = 280f;
        float btnMenuHeight = 90f;
        // Height over width is computed in float and widened; below 1.6 the buttons shrink to 70%,
        // or 196x63. Example: 720x1280 gives 1.78 and keeps 280x90, while 800x1200 gives 1.5 and
        // shrinks.
        double ratio = screenHeight / screenWidth;
        if ((ratio) < 1.6) {
            btnMenuWidth = (float) (btnMenuWidth * 0.7);
            btnMenuHeight = (float) (btnMenuHeight * 0.7);
        }
        // With a top notch, every row moves down by 5% of the height; for example 0.202 becomes
        // 0.252. The compound assignment narrows the double sum back to float.
        if (MainGame.actionResolver.isTopNotch())
            for (int i = 0; i < 5; i++) rateNumber[i] += 0.05;
        MyLog.Info(TAG, "ScreenWidth: " + screenWidth + " | screenHeight: " + screenHeight);
        for (int i = 0; i < 5; i++) {
            MyLog.Info(TAG, "RateNumber: " + screenHeight * rateNumber[i]);
        }
        // Each centred button gets x = gameXCenter - width / 2, and its rectangle bound equals its
        // sprite rectangle, so the hit area follows any size change above.
        btnMenuPlay = new ButtonAlone(GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[0],
                btnMenuWidth, btnMenuHeight, new Bound(
                GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[0], btnMenuWidth, btnMenuHeight),
                AssetLoader.texture.createSprite("btnPlay"));

        btnMenuLeader = new ButtonAlone(GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[1],
                btnMenuWidth, btnMenuHeight, new Bound(
                GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[1], btnMenuWidth, btnMenuHeight),
                AssetLoader.texture.createSprite("btnScore"));

        btnMenuAchieve = new ButtonAlone(GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[2],
                btnMenuWidth, btnMenuHeight, new Bound(
                GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[2], btnMenuWidth, btnMenuHeight),
                AssetLoader.texture.createSprite("btnAchieve"));

        btnMenuUpgrade = new ButtonAlone(GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[3],
                btnMenuWidth, btnMenuHeight, new Bound(
                GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[3], btnMenuWidth, btnMenuHeight),
                AssetLoader.texture.createSprite("btnUpgrade"));

        btnMenuMore = new ButtonAlone(GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[4],
                btnMenuWidth, btnMenuHeight, new Bound(
                GameScreen.gameXCenter - btnMenuWidth / 2, screenHeight * rateNumber[4], btnMenuWidth, btnMenuHeight),
                AssetLoader.texture.createSprite("btnMore"));

        // touchDown forwards presses to every member of this array, so a menu button left out
        // would get no press handling; touchUp checks the fields directly in its own order.
        menuButtons.add(btnMenuPlay);
        menuButtons.add(btnMenuAchieve);
        menuButtons.add(btnMenuLeader);
        menuButtons.add(btnMenuMore);
        menuButtons.add(btnMenuUpgrade);
        menuButtons.add(btnMenuExit);
        menuButtons.add(btnMenuRate);
        menuButtons.add(btnMenuFacebook);
        menuButtons.add(btnMenuMusic);
        menuButtons.add(btnSound);

        btnExitCancel = new ButtonAlone(-200f, -200f, 66, 37,
                new Bound(-200, -200, 66, 37),
                AssetLoader.texture.createSprite("btnNo"));
        btnExitOk = new ButtonAlone(-200, -200, 94, 37,
                new Bound(-200, -200, 94, 37),
                AssetLoader.texture.createSprite("btnYes"));

        exitButtons = new Array<SimpleButton>();
        exitButtons.add(btnExitOk);
        exitButtons.add(btnExitCancel);

        // The 64x64 pause button sits 10 units in from the right and bottom edges.
        btnPlayPause = new ButtonAlone(
                GameScreen.gameWidth - 74, GameScreen.gameHeight - 74,
                64, 64,
                new Bound(GameScreen.gameWidth - 74, GameScreen.gameHeight - 74,
                        64, 64),
                AssetLoader.texture.createSprite("btnPause"));
        playButtons = new Array<SimpleButton>();
        playButtons.add(btnPlayPause);

        // The back button belongs to no array; touchDown and touchUp handle it alone while the
        // board dialog is shown.
        btnOverBack = new ButtonAlone(-200, -200,
                280, 90,
                new Bound(-200, -200,
                        280, 90),
                AssetLoader.texture.createSprite("btnClose"));

        upgradeButtons = new Array<SimpleButton>();
        btnUpClose = new ButtonAlone(-200, -200,
                132, 34,
                new Bound(-200, -200,
                        132, 34),
                AssetLoader.texture.createSprite("close"));
        btnUpHeath = new ButtonAlone(-200, -200,
                74, 28,
                new Bound(-200, -200,
                        74, 28),
                AssetLoader.texture.createSprite("btnUp"));
        btnUpPower = new ButtonAlone(-200, -200,
                74, 28,
                new Bound(-200, -200,
                        74, 28),
                AssetLoader.texture.createSprite("btnUp"));

        upgradeButtons.add(btnUpClose);
        upgradeButtons.add(btnUpPower);
        upgradeButtons.add(btnUpHeath);

        pauseButtons = new Array<SimpleButton>();
        // The pause dialog uses fixed coordinates, not values derived from GameScreen sizes as the
        // menu does; music spans x 119–254 and sound 263–398, 9 units apart.
        btnPauseResume = new ButtonAlone(191.5f, 140f,
                280f, 90f,
                new Bound(191.5f, 140f,
                        280f, 90f),
                AssetLoader.texture.createSprite("btnPauseResume"));
        btnPauseMusic = new ButtonSeparate(119, 245,
                135, 92,
                new Bound(119, 245,
                        135, 92),
                AssetLoader.texture.createSprite("btnPauseMusicOn"),
                AssetLoader.texture.createSprite("btnPauseMusicOff"));
        btnPauseSound = new ButtonSeparate(263, 245,
                135, 92,
                new Bound(263, 245,
                        135, 92),
                AssetLoader.texture.createSprite("btnPauseSoundOn"),
                AssetLoader.texture.createSprite("btnPauseSoundOff"));
        btnPauseExit = new ButtonAlone(191.5f, 350f,
                280f, 90f,
                new Bound(191.5f, 350f,
                        280f, 90),
                AssetLoader.texture.createSprite("btnPauseExitGame"));

        pauseButtons.add(btnPauseResume);
        pauseButtons.add(btnPauseExit);
        pauseButtons.add(btnPauseSound);
        pauseButtons.add(btnPauseMusic);

        // Menu and pause toggles read the same preference, so both variants start showing the same
        // state.
        if (AssetLoader.myPreferences.getIsSound()) {
            ((ButtonSeparate) btnSound).changeIndexOn();
            ((ButtonSeparate) btnPauseSound).changeIndexOn();
        } else {
            ((ButtonSeparate) btnSound).changeIndexOff();
            ((ButtonSeparate) btnPauseSound).changeIndexOff();
        }
        if (AssetLoader.myPreferences.getIsMusic()) {
            ((ButtonSeparate) btnMenuMusic).changeIndexOn();
            ((ButtonSeparate) btnPauseMusic).changeIndexOn();
        } else {
            ((ButtonSeparate) btnMenuMusic).changeIndexOff();
            ((ButtonSeparate) btnPauseMusic).changeIndexOff();
        }
    }

    /**
     * Menu toggles in touchUp update only the menu sprites, so the pause variants keep their old
     * images until this rereads the preferences.
     */
    public void reloadPauseSoundButtons() {
        if (AssetLoader.myPreferences.getIsMusic()) {
            ((ButtonSeparate) btnPauseMusic).changeIndexOn();
        } else {
            ((ButtonSeparate) btnPauseMusic).changeIndexOff();
        }
        if (AssetLoader.myPreferences.getIsSound()) {
            ((ButtonSeparate) btnPauseSound).changeIndexOn();
        } else {
            ((ButtonSeparate) btnPauseSound).changeIndexOff();
        }
    }

    /**
     * Mirror of reloadPauseSoundButtons: pause toggles change only the pause sprites, so this
     * rereads the preferences for the menu variants.
     */
    public void reloadMenuSoundButtons() {
        if (AssetLoader.myPreferences.getIsSound()) {
            ((ButtonSeparate) btnSound).changeIndexOn();
        } else {
            ((ButtonSeparate) btnSound).changeIndexOff();
        }
        if (AssetLoader.myPreferences.getIsMusic()) {
            ((ButtonSeparate) btnMenuMusic).changeIndexOn();
        } else {
            ((ButtonSeparate) btnMenuMusic).changeIndexOff();
        }
    }

    /**
     * Moves the five round buttons when banner visibility changes, using the same offsets as the
     * constructor; the centred buttons' rectangles are left untouched.
     */
    public void reloadMenuButtonBotWithAds(boolean isAds){
        MyLog.Info("InputHandler", "reloadMenuButtonBotWithAds: " + isAds);
        float topy = GameScreen.gameHeight - 96;
        if (isAds) topy -=64;
        ((ButtonSeparate) btnMenuMusic).setPosY(topy);
        ((ButtonSeparate) btnSound).setPosY(topy);
        ((ButtonAlone) btnMenuRate).setPosY(topy);
        ((ButtonAlone) btnMenuFacebook).setPosY(topy);
        ((ButtonAlone)btnMenuExit).setPosY(topy);
        // Sprite position and hit circle are stored separately, so both must be moved or taps
        // would land where the buttons used to be.
        btnMenuExit.setBoundCircle(58,topy+38,38);
        btnMenuRate.setBoundCircle(GameScreen.gameWidth - 314, topy+38, 38);
        btnMenuFacebook.setBoundCircle(GameScreen.gameWidth - 228, topy+38, 38);
        btnMenuMusic.setBoundCircle(GameScreen.gameWidth - 142,topy+38, 38);
        btnSound.setBoundCircle(GameScreen.gameWidth - 56,topy+38,38);
    }

    /**
     * Marks the button under the finger in the active group as pressed; the matching touchUp
     * decides whether an action fires.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);
        // Dialogs are checked before menu and play, so while one is open the screen beneath gets
        // no presses, and the first matching dialog wins.
        if (myWorld.isDialogExit()) {
            for (int i = 0; i < exitButtons.size; i++)
                exitButtons.get(i).isTouchDown(screenX, screenY);
        } else if (myWorld.isDialogUpgrade()) {
            for (int i = 0; i < upgradeButtons.size; i++)
                upgradeButtons.get(i).isTouchDown(screenX, screenY);
        } else if (myWorld.isDialogPause()) {
            for (int i = 0; i < pauseButtons.size; i++)
                pauseButtons.get(i).isTouchDown(screenX, screenY);
        } else if (myWorld.isDialogBoard()) {
            btnOverBack.isTouchDown(screenX, screenY);
        } else if (myWorld.IsMenu()) {
            for (int i = 0; i < menuButtons.size; i++)
                menuButtons.get(i).isTouchDown(screenX, screenY);
        } else if (myWorld.IsPlaying()) {
            for (int i = 0; i < playButtons.size; i++)
                playButtons.get(i).isTouchDown(screenX, screenY);
        }
        // Returning false reports the event as unhandled, so any other processor in a chain still
        // receives it.
        return false;
    }

    /**
     * Each else-if chain lets at most one button act per release, and isTouchUp is asked in the
     * order written.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);
        // Board is checked before pause here but after it in touchDown; if both flags were set,
        // press and release would go to different groups.
        if (myWorld.isDialogExit()) {
            if (btnExitCancel.isTouchUp(screenX, screenY)) {
                myWorld.closeDialog();
            } else if (btnExitOk.isTouchUp(screenX, screenY)) {
                MainGame.actionResolver.exitGame();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_EXIT);
            }
        } else if (myWorld.isDialogUpgrade()) {
            if (btnUpClose.isTouchUp(screenX, screenY)) {
                myWorld.closeDialog();
            } else if (btnUpHeath.isTouchUp(screenX, screenY)) {
                myWorld.getDialogHandler().getDialogUpgrade().upgradeHeath();
            } else if (btnUpPower.isTouchUp(screenX, screenY)) {
                myWorld.getDialogHandler().getDialogUpgrade().upgradePower();
            }
        } else if (myWorld.isDialogBoard()) {
            if (btnOverBack.isTouchUp(screenX, screenY)) {
                // Returns to the menu first, then closes the board dialog.
                myWorld.menu();
                myWorld.closeDialog();
            }
        } else if (myWorld.isDialogPause()) {
            if (btnPauseResume.isTouchUp(screenX, screenY)) {
                myWorld.getPlayHandler().resume();
                myWorld.closeDialog();
                MainGame.actionResolver.hideBannerAd();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_PAUSE_RESUME);
            } else if (btnPauseMusic.isTouchUp(screenX, screenY)) {
                // The sprite is picked from the state before flipping; the flag is then inverted,
                // saved to preferences, and the world reloads music to match.
                if (!AssetLoader.mySound.isMusic) {
                    ((ButtonSeparate) btnPauseMusic).changeIndexOn();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_MUSIC_ON);
                } else {
                    ((ButtonSeparate) btnPauseMusic).changeIndexOff();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_MUSIC_OFF);
                }
                AssetLoader.mySound.setIsMusic(!AssetLoader.mySound.isMusic);
                AssetLoader.myPreferences.setIsMusic(AssetLoader.mySound.isMusic);
                myWorld.reloadMusicGame();
            } else if (btnPauseSound.isTouchUp(screenX, screenY)) {
                if (!AssetLoader.mySound.isSound) {
                    ((ButtonSeparate) btnPauseSound).changeIndexOn();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_EFFECT_ON);
                } else {
                    ((ButtonSeparate) btnPauseSound).changeIndexOff();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_EFFECT_OFF);
                }
                // Sound effects only flip and save the flag; unlike music, no world reload
                // follows.
                AssetLoader.mySound.setIsSound(!AssetLoader.mySound.isSound);
                AssetLoader.myPreferences.setIsSound(AssetLoader.mySound.isSound);
            } else if (btnPauseExit.isTouchUp(screenX, screenY)) {
                // Saves the score online before leaving, then closes the dialog and switches to
                // the menu, in the reverse order from the board back button.
                myWorld.getPlayHandler().saveScoreOnline();
                myWorld.closeDialog();
                myWorld.menu();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_PAUSE_EXIT);
            }
        } else if (myWorld.IsPlaying()) {
            // During play only the pause button reacts; while paused without the pause dialog, any
            // release anywhere resumes.
            if (myWorld.getPlayHandler().IsPlay()) {
                if (btnPlayPause.isTouchUp(screenX, screenY)) {
                    myWorld.getPlayHandler().pause();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_GAME_PAUSE);
                }
            } else if (myWorld.getPlayHandler().IsPause()) {
                myWorld.getPlayHandler().resume();
            }
        } else if (!myWorld.IsNotTouch()) {
            if (btnMenuPlay.isTouchUp(screenX, screenY)) {
                myWorld.play();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_PLAY);
            } else if (btnMenuExit.isTouchUp(screenX, screenY)) {
                myWorld.showDialogExit();
            } else if (btnMenuLeader.isTouchUp(screenX, screenY)) {
                MainGame.actionResolver.getLeaderboardGPGS();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_LEADERBOARD);
            } else if (btnMenuAchieve.isTouchUp(screenX, screenY)) {
                MainGame.actionResolver.getAchievementGPGS();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_ACHIEVEMENT);
            } else if (btnMenuFacebook.isTouchUp(screenX, screenY)) {
                MainGame.actionResolver.sharedFacebook();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_FACEBOOK);
            } else if (btnMenuRate.isTouchUp(screenX, screenY)) {
                MainGame.actionResolver.showRateApp();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_RATE);
            } else if (btnMenuMore.isTouchUp(screenX, screenY)) {
                MainGame.actionResolver.showMoreApp();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_MOREGAME);
            } else if (btnMenuMusic.isTouchUp(screenX, screenY)) {
                if (!AssetLoader.mySound.isMusic) {
                    ((ButtonSeparate) btnMenuMusic).changeIndexOn();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_MUSIC_ON);
                } else {
                    ((ButtonSeparate) btnMenuMusic).changeIndexOff();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_MUSIC_OFF);
                }
                // Same toggle sequence as the pause-dialog music button, but it updates only the
                // menu sprite.
                AssetLoader.mySound.setIsMusic(!AssetLoader.mySound.isMusic);
                AssetLoader.myPreferences.setIsMusic(AssetLoader.mySound.isMusic);
                myWorld.reloadMusicGame();
            } else if (btnMenuUpgrade.isTouchUp(screenX, screenY)) {
                myWorld.showDialogUpgrade();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_UPGRADE);
            } else if (btnSound.isTouchUp(screenX, screenY)) {
                if (!AssetLoader.mySound.isSound) {
                    ((ButtonSeparate) btnSound).changeIndexOn();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_EFFECT_ON);
                } else {
                    ((ButtonSeparate) btnSound).changeIndexOff();
                    MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_MAIN_EFFECT_OFF);
                }
                // Same as the pause sound toggle: flip and save, with no music reload.
                AssetLoader.mySound.setIsSound(!AssetLoader.mySound.isSound);
                AssetLoader.myPreferences.setIsSound(AssetLoader.mySound.isSound);
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    /**
     * Keys count only while no dialog is shown. Outside play, BACK opens the exit dialog and SPACE
     * calls pause; during play, BACK pauses.
     */
    @Override
    public boolean keyUp(int keycode) {
        if (myWorld.isDialogNotShow())
            if (!myWorld.IsPlaying()) {
                if (keycode == Input.Keys.BACK) {
                    myWorld.showDialogExit();
                } else if (keycode == Input.Keys.SPACE) {
                    myWorld.getPlayHandler().pause();
                }
            } else {
                if (keycode == Input.Keys.BACK) {
                    myWorld.getPlayHandler().pause();
                }
            }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Divides raw pixels by the scale factor and truncates toward zero; for example 1080 px with
     * factor 1.5 gives 720.
     */
    private int scaleX(int screenX) {
        return (int) ((screenX) / GameScreen.scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) ((screenY) / GameScreen.scaleFactorY);
    }

    /**
     * Returns the live array, so changes by the caller affect touch routing here.
     */
    public Array<SimpleButton> getMenuButtons() {
        return menuButtons;
    }

    public Array<SimpleButton> getExitButtons() {
        return exitButtons;
    }

    public Array<SimpleButton> getPlayButtons() {
        return playButtons;
    }

    public Array<SimpleButton> getUpgradeButtons() {
        return upgradeButtons;
    }

    public Array<SimpleButton> getPauseButtons() {
        return pauseButtons;
    }

    public SimpleButton getBtnOverBack() {
        return btnOverBack;
    }
}
