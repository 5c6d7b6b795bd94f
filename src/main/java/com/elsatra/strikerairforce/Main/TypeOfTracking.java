/*
 * Constant labels for tracked events, grouped by screen through their prefixes (inMain, inUpgrade,
 * inGame, inPause), plus labels for the music and effect toggles and for play time.
 */
package com.elsatra.strikerairforce.Main;

public class TypeOfTracking {

    public final static String BTN_MAIN_PLAY  = "inMain Play";
    public final static String BTN_MAIN_LEADERBOARD = "inMain Leaderboard";
    public final static String BTN_MAIN_ACHIEVEMENT = "inMain Achievement";
    public final static String BTN_MAIN_MOREGAME = "inMain Moregame";
    public final static String BTN_MAIN_FACEBOOK = "inMain Facebook";
    public final static String BTN_MAIN_RATE = "inMain Rate";
    public final static String BTN_MAIN_UPGRADE = "inMain Upgrade";
    public final static String BTN_MAIN_EXIT = "inMain Exit";

    /**
     * Only the string values carry meaning when used, so a constant can be renamed without effect,
     * while editing a string changes the label itself.
     */
    public final static String BTN_MAIN_MUSIC_ON = "music ON";
    public final static String BTN_MAIN_MUSIC_OFF = "music OFF";

    public final static String BTN_MAIN_EFFECT_ON = "effect ON";
    public final static String BTN_MAIN_EFFECT_OFF = "effect OFF";


    public final static String BTN_UPGRADE_POWER = "inUpgrade POWER";
    public final static String BTN_UPGRADE_HEATH = "inUpgrade HEATH";


    public final static String BTN_GAME_PAUSE = "inGame Pause";
    public final static String BTN_PAUSE_EXIT = "inPause exit";
    public final static String BTN_PAUSE_RESUME = "inPause resume";


    public final static String TIME_PLAY_NORMAL = "time play normal";

}
