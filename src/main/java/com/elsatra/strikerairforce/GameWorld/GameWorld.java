/*
 * Central game controller that holds two separate states: the game state (menu, playing, or a
 * no-touch transition) and the dialog state. update runs every frame and passes control to the
 * menu or play handler according to the game state. It also advances the dialog animation whenever
 * a dialog is shown. Transitions such as play, over and menu change state and start menu fades or
 * dialog slides, and the handlers finish a transition by calling back setGameState or
 * setDialogState. The constructor writes itself into the static Instance, so Instance always
 * refers to the most recently constructed world.
 */
package com.elsatra.strikerairforce.GameWorld;

import com.badlogic.gdx.Gdx;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameHelper.InputHandler;
import com.elsatra.strikerairforce.GameHelper.MySound;
import com.elsatra.strikerairforce.Handler.DialogHandler;
import com.elsatra.strikerairforce.Handler.MenuHandler;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.elsatra.strikerairforce.Log.MyLog;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Screens.GameScreen;
import com.elsatra.strikerairforce.Utils.Util;

public class GameWorld {

    public static GameWorld Instance;

    private GameState currentState;
    private DialogState dialogState;

    //handler
    private MenuHandler menuHandler;
    private PlayHandler playHandler;
    private DialogHandler dialogHandler;

    private int currTheme = 0;


    public GameWorld() {

        Instance = this;


        currentState = GameState.MENU;
        dialogState = DialogState.NOTSHOW;

        menuHandler = new MenuHandler(this);
        playHandler = new PlayHandler(this);
        dialogHandler = new DialogHandler(this);

        if (MySound.isMusic) {
            AssetLoader.mySound.playMusicGame(false);
        }


        Util.onStart();
    }

    public void initInput() {
        GameScreen.inputMultiplexer.addProcessor(playHandler);
    }

    public void update(float delta) {

        switch (currentState) {
            case MENU:
                menuHandler.update();
                break;
            case PLAYING:
                playHandler.update(delta);
                break;
            // NOTTOUCH is the transition state set by play(): the menu keeps fading, and
            // MenuHandler switches the state to PLAYING when the fade ends, so the play handler is
            // not updated until then.
            case NOTTOUCH:
                menuHandler.update();
                break;
        }

        // A dialog runs on top of any game state; DialogHandler's close sequence sets the state
        // back to NOTSHOW, which stops these updates.
        if(dialogState!=DialogState.NOTSHOW){
            dialogHandler.update(delta);
        }

    }

    //region Setup game state
    // setup game state (play or replay)
    public void play() {
        MainGame.actionResolver.hideBannerAd();
        MainGame.actionResolver.loadInterstital();
        // Order matters here: NOTTOUCH keeps menuHandler.update running during the fade-out
        // started by close, and close(PLAYING) makes the handler switch to PLAYING once that fade
        // ends.
        currentState = GameState.NOTTOUCH;
        playHandler.reload();
        menuHandler.close(GameState.PLAYING);
    }

    public void over() {

        // The dialog state is set before openActor because DialogHandler.openActor reads it; this
        // board is 376 by 376, while showDialogCompleted opens a board of 384 by 434.
        dialogState = DialogState.BOARD;
        dialogHandler.openActor(376,376);

        currentState = GameState.MENU;
        menuHandler.open(GameState.MENU);

    }

    public void menu() {

        currentState = GameState.MENU;
        Gdx.input.setCursorCatched(false);
        menuHandler.open(currentState);
        // InputHandler.Instance may not exist yet, so the sound-button reload is guarded.
        if(InputHandler.Instance!=null){
            InputHandler.Instance.reloadMenuSoundButtons();
        }
        AssetLoader.mySound.playMusicGame(false);
    }
    //endregion


    //region Setup dialog state
    public void showDialogUpgrade(){
        // Set before openActor so that DialogHandler sees UPGRADE and reloads the upgrade dialog
        // contents.
        dialogState = DialogState.UPGRADE;
        dialogHandler.openActor(384,270);
    }

    public void showDialogExit(){
        dialogState = DialogState.EXIT;
        dialogHandler.openActor(384,270);

    }

    public void showDialogCompleted(){

        dialogState = DialogState.BOARD;
        dialogHandler.openActor( 384,434);

        //Show ad
        MainGame.actionResolver.showBannerAd();
    }

    public void showDialogPause(){

        dialogState = DialogState.PAUSE;
        dialogHandler.openActor(384,434);

        if(InputHandler.Instance!=null){
            InputHandler.Instance.reloadPauseSoundButtons();
        }

        MainGame.actionResolver.showBannerAd();

    }

    public void closeDialog(){
        // Only starts the slide-out; dialogState keeps its value until the animation ends and
        // DialogHandler resets it to NOTSHOW.
        dialogHandler.closeActor();
    }

    //endregion

    public void setDialogState(DialogState dialogState){
        this.dialogState = dialogState;
    }

    public void setGameState(GameState gameState) {
        currentState = gameState;
        MyLog.Info("CHANGE STATE", "" + currentState);
    }

    public void reloadMusicGame() {
        // With music on, the game music plays with argument true only while playing with the boss
        // shown, and with false in every other state; with music off it is paused.
        if (MySound.isMusic) {

            if (currentState == GameState.PLAYING) {
                if (playHandler.getBoss().IsShow()) {
                    AssetLoader.mySound.playMusicGame(true);
                } else {
                    AssetLoader.mySound.playMusicGame(false);
                }
            } else {
                AssetLoader.mySound.playMusicGame(false);
            }

        } else {
            AssetLoader.mySound.pauseMusicGame();
        }
    }



    public int getTheme() {
        return currTheme;
    }

    public boolean IsMenu() {
        return currentState == GameState.MENU ? true : false;
    }

    public boolean IsPlaying() {
        return currentState == GameState.PLAYING ? true : false;
    }

    public MenuHandler getMenuHandler(){
        return menuHandler;
    }

    public PlayHandler getPlayHandler(){
        return playHandler;
    }

    public boolean isDialogBoard(){
        return dialogState == DialogState.BOARD ? true : false;
    }

    public boolean isDialogExit(){
        return dialogState == DialogState.EXIT ? true : false ;
    }

    public boolean isDialogNotShow(){
        return dialogState == DialogState.NOTSHOW ? true : false ;
    }

    public boolean isDialogUpgrade(){
        return dialogState == DialogState.UPGRADE ?true : false ;
    }

    public boolean isDialogPause(){
        return dialogState ==DialogState.PAUSE ? true : false ;
    }

    public boolean IsNotTouch(){
        return currentState == GameState.NOTTOUCH ? true  : false;
    }

    public DialogHandler getDialogHandler(){
        return dialogHandler;
    }

    public enum GameState {
        MENU, PLAYING,NOTTOUCH
    }

    public enum DialogState{
        NOTSHOW,EXIT,BOARD,UPGRADE,PAUSE
    }


}
