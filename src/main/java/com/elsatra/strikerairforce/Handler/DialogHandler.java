/*
 * Drives the slide-in and slide-out of in-game dialogs with a scene2d Stage that holds one Actor.
 * Only the actor's position is animated, and it is exposed through getActor together with the
 * dialog size. GameWorld sets its dialog state, calls openActor, and then ticks update each frame
 * while a dialog is shown. The isDone flag stops the ticking once a sequence ends. The last step
 * of closeActor hands control back by setting the dialog state to NOTSHOW.
 */
package com.elsatra.strikerairforce.Handler;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.elsatra.strikerairforce.GameObjects.DialogUpgrade;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Screens.GameScreen;

public class DialogHandler {

    private DialogUpgrade dialogUpgrade;

    private boolean isDone = false;
    private boolean isClose = false;

    private Actor actor;
    private Stage stage;

    private float width, height;

    private GameWorld gameWorld;

    public DialogHandler(GameWorld gameWorld) {
        this.gameWorld = gameWorld;
        stage = new Stage();
        actor = new Actor();
        dialogUpgrade = new DialogUpgrade();
        stage.addActor(actor);
    }


    /**
     * The box is centred horizontally and starts at y = -500, then overshoots and settles. For 384
     * by 270, x is gameXCenter - 192 and y rises to gameYCenter - 135 + 20 in 0.4 s. It drops to
     * gameYCenter - 155 in 0.1 s and ends at gameYCenter - 135 after another 0.1 s.
     */
    public void openActor(float width, float height) {

        if (gameWorld.isDialogUpgrade()){
            dialogUpgrade.reload();
        }

        isClose = false;
        isDone = false;
        this.width = width;
        this.height = height;
        actor.setPosition(GameScreen.gameXCenter - width / 2f, -500f);
        // Clearing actions first lets a new open cancel any slide still running.
        actor.clearActions();
        final MoveToAction action1 = new MoveToAction();
        action1.setPosition(GameScreen.gameXCenter - width / 2f, GameScreen.gameYCenter - height / 2f + 20f);
        action1.setDuration(0.4f);

        final MoveToAction action2 = new MoveToAction();
        action2.setPosition(GameScreen.gameXCenter - width / 2f, GameScreen.gameYCenter - height / 2f - 20f);
        action2.setDuration(0.1f);

        final MoveToAction action3 = new MoveToAction();
        action3.setPosition(GameScreen.gameXCenter - width / 2f, GameScreen.gameYCenter - height / 2f);
        action3.setDuration(0.1f);

        SequenceAction actionDone = new SequenceAction(action1, action2, action3, new RunnableAction() {
            @Override
            public void run() {
                isDone = true;
            }
        });
        actor.addAction(actionDone);
    }


    /**
     * Uses the width and height stored by the last openActor, so it must follow one. The box snaps
     * to centre, lifts 20 units in 0.1 s, then falls to y = -500 in 0.4 s.
     */
    public void closeActor() {

        isClose = false;
        isDone = false;
        actor.setPosition(GameScreen.gameXCenter - width / 2f, GameScreen.gameYCenter - height / 2f);
        actor.clearActions();
        final MoveToAction action1 = new MoveToAction();
        action1.setPosition(GameScreen.gameXCenter - width / 2f, GameScreen.gameYCenter - height / 2f + 20f);
        action1.setDuration(0.1f);

        final MoveToAction action2 = new MoveToAction();
        action2.setPosition(GameScreen.gameXCenter - width / 2f, -500f);
        action2.setDuration(0.4f);

        SequenceAction actionDone = new SequenceAction(action1, action2, new RunnableAction() {
            @Override
            public void run() {
                // Runs after the slide-out ends: the interstitial is shown, and the dialog state
                // returns to NOTSHOW, which also stops GameWorld from calling update.
                isClose = true;
                MainGame.actionResolver.showInterstital();
                gameWorld.setDialogState(GameWorld.DialogState.NOTSHOW);
                isDone = true;
            }
        });
        actor.addAction(actionDone);

    }


    public void update(float delta){
        // Once the last step of a sequence sets isDone, the stage stops acting and the actor stays
        // where it ended.
        if(!isDone){
            stage.act(delta);
        }
    }

    public DialogUpgrade getDialogUpgrade() {
        return dialogUpgrade;
    }

    public Actor getActor() {
        return actor;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean IsClose() {
        return isClose;
    }
}
