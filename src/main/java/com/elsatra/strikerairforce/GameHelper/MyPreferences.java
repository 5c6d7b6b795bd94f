/*
 * Stores the game's settings and progress in one libGDX Preferences store. Each getter reads a key
 * with a default, and each setter writes the key and then flushes so the change is saved at once.
 * Power level, health level and diamond count go through a shared pair of helpers: on iOS they
 * store a plain integer, and on other platforms an AES-encrypted, Base64-encoded string. The
 * constructor seeds those three keys with 0 when they are absent, so later reads find a value in
 * the format the helpers expect. One instance is kept in a static field, which both the
 * constructor and getInstance set.
 */
package com.elsatra.strikerairforce.GameHelper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.elsatra.strikerairforce.Log.MyLog;
import com.elsatra.strikerairforce.Utils.AES;

public class MyPreferences {
    private final String PREFS_NAME = "airfighter_izzytouch";
    private final String PREF_BESTSCORE = "bestscore";
    private final String PREF_CURRLEVEL = "currlevel";
    private final String PREF_CURRDESTROY = "currdestroy";
    private final String PREF_SOUND = "issound";
    private final String PREEF_MUSIC = "ismusic";
    private final String PREF_AUTOLOGIN_GAMECENTER = "islogin_gamecenter";
    private final String PREF_INDEX_POWER = "index_power";
    private final String PREF_INDEX_HEATH = "index_heath";
    private final String PREF_NUM_DIAMOND = "num_diamond";
    private final String PREF_IS_BEGINNER = "isbeginner";
    private final String PREF_PLAY_TIME = "playtime";

    /**
     * Every constructor call overwrites this field, so getInstance returns the most recently built
     * object, not only the one it created itself.
     */
    private static MyPreferences _instance;
    private Preferences prefs;

    public MyPreferences() {
        prefs = Gdx.app.getPreferences(PREFS_NAME);
        // Seeding goes through the setter rather than putInteger so the value is stored in the
        // platform-specific format that getIntegerValue decodes; the log line reads it back
        // through that same path.
        if (!prefs.contains(PREF_INDEX_POWER)) {
            setIndexPower(0); // default 0
            MyLog.Info("BEGIN GET POWER", getIndexPower()+"");
        }
        if (!prefs.contains(PREF_INDEX_HEATH)) {
            setIndexHeath(0); // default 0
            MyLog.Info("BEGIN GET HEATH", getIndexHeath()+"");
        }
        if (!prefs.contains(PREF_NUM_DIAMOND)) {
            setNumbeerDiamond(0); // default 0
            MyLog.Info("BEGIN GET DIAMOND", getNumberDiamond()+"");
        }
        _instance = this;
    }

    /**
     * Builds the store on first use when no instance exists yet; the constructor calls Gdx.app, so
     * the libGDX application must already be running.
     */
    public static MyPreferences getInstance() {
        if (_instance == null)
            _instance = new MyPreferences();
        return _instance;
    }

    public int getPlayTime(){
        return prefs.getInteger(PREF_PLAY_TIME, 0);
    }

    /**
     * Read-modify-write: reads the current count, which is 0 when never stored, and stores it plus
     * one, so the first call stores 1.
     */
    public void addPlayTime(){
        prefs.putInteger(PREF_PLAY_TIME, this.getPlayTime()+1);
        prefs.flush();
    }

    public int getIndexPower() {
        return getIntegerValue(PREF_INDEX_POWER);
    }

    public void setIndexPower(int index) {
        setIntegerValue(index, PREF_INDEX_POWER);
    }

    public int getIndexHeath() {
        return getIntegerValue(PREF_INDEX_HEATH);
    }

    public void setIndexHeath(int index) {
        setIntegerValue(index, PREF_INDEX_HEATH);
    }

    public int getNumberDiamond() {
        return getIntegerValue(PREF_NUM_DIAMOND);
    }

    public void setNumbeerDiamond(int value) {
        setIntegerValue(value, PREF_NUM_DIAMOND);
    }

    public int getBestScore(){
        return prefs.getInteger(PREF_BESTSCORE, 0);
    }

    public void setBestScore(int value){
        prefs.putInteger(PREF_BESTSCORE, value);
        prefs.flush();
    }

    public int getCurrLevel(){
        return prefs.getInteger(PREF_CURRLEVEL, 0);
    }

    public void setCurrLevel(int value){
        prefs.putInteger(PREF_CURRLEVEL, value);
        prefs.flush();
    }

    public int getCurrDestroy(){
        return prefs.getInteger(PREF_CURRDESTROY, 0);
    }

    public void setCurrDestroy(int value){
        prefs.putInteger(PREF_CURRDESTROY, value);
        prefs.flush();
    }

    /**
     * Reads true until doneBeginner stores false; nothing in this class sets it back to true.
     */
    public boolean isBeginner(){
        return prefs.getBoolean(PREF_IS_BEGINNER, true);
    }

    public void doneBeginner(){
        prefs.putBoolean(PREF_IS_BEGINNER, false);
        prefs.flush();
    }

    public boolean getIsSound(){
        return prefs.getBoolean(PREF_SOUND, true);
    }

    public void setIsSound(boolean value){
        prefs.putBoolean(PREF_SOUND, value);
        prefs.flush();
    }

    public boolean getIsMusic(){
        return prefs.getBoolean(PREEF_MUSIC, true);
    }

    public void setIsMusic(boolean value){
        prefs.putBoolean(PREEF_MUSIC, value);
        prefs.flush();
    }

    public boolean getIsLoginGameCenter(){
        return prefs.getBoolean(PREF_AUTOLOGIN_GAMECENTER, false);
    }

    public void setIsLoginGameCenter(boolean value){
        prefs.putBoolean(PREF_AUTOLOGIN_GAMECENTER, value);
        prefs.flush();
    }

    /**
     * On iOS this reads the stored int directly. Elsewhere it Base64-decodes the stored string,
     * AES-decrypts it and parses the text as a decimal integer, so the key must hold a value
     * written by setIntegerValue.
     */
    private int getIntegerValue(String prefsName){
        int output = 0;
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            output = prefs.getInteger(prefsName);
        } else {
            byte[] bytes = Base64Coder.decode(prefs.getString(prefsName));
            String sI = new String(AES.decrypt(bytes));
            output = Integer.valueOf(sI);
        }
        return output;
    }

    private void setIntegerValue(int value, String prefsName){
        if (Gdx.app.getType() == Application.ApplicationType.iOS){
            prefs.putInteger(prefsName, value);
        } else {
            // The value is written as decimal text, encrypted, then Base64-encoded. encodeLines
            // can split long output into several lines, so CR and LF are stripped to keep one
            // string that Base64Coder.decode reads back.
            String encoded = Base64Coder.encodeLines(AES.encrypt(value+""));
            encoded = encoded.replaceAll("(\\r|\\n)", "");
            prefs.putString(prefsName, encoded);
        }
        // Flushes on both platform branches, so each write is persisted immediately.
        prefs.flush();
    }
}
