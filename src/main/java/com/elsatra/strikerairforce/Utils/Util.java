package com.elsatra.strikerairforce.Utils;

import com.elsatra.strikerairforce.Screens.GameScreen;

import java.util.Locale;
import java.util.Random;

public class Util {

    private static Random random = new Random();

    /**
     * Gives each world a fresh random source.
     */
    public static void onStart() {
        random = new Random();
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public static long getCurrTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The number with thousands separators, e.g. 1234567 gives "1,234,567".
     */
    public static String getDollarNumber(int number) {
        return String.format(Locale.US, "%,d", number);
    }

    /**
     * A squat, tablet-like screen: less than 1.5 times as high as it is wide (an iPad is 4:3).
     */
    public static boolean isIpadScreen() {
        return GameScreen.gameHeight / GameScreen.gameWidth < 1.5f;
    }

    /**
     * Screen pixels to game units, truncated as InputHandler does.
     */
    public static int scaleX(int screenX) {
        return (int) (screenX / GameScreen.scaleFactorX);
    }

    public static int scaleY(int screenY) {
        return (int) (screenY / GameScreen.scaleFactorY);
    }
}
