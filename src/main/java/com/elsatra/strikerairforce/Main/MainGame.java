package com.elsatra.strikerairforce.Main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Screens.SplashScreen;

/**
 * The libgdx game. The platform services it is built with are kept in static fields, which every
 * class reads.
 */
public class MainGame extends Game {

    public static ActionResolver actionResolver;
    public static ActionTracking actionTracking;

    public MainGame(ActionResolver actionResolver, ActionTracking actionTracking) {
        MainGame.actionResolver = actionResolver;
        MainGame.actionTracking = actionTracking;
    }

    /**
     * SplashScreen shows the logo before it loads the rest of the assets.
     */
    @Override
    public void create() {
        AssetLoader.logoTR = new TextureRegion(new Texture("logo.png"));
        setScreen(new SplashScreen(this));
    }
}
