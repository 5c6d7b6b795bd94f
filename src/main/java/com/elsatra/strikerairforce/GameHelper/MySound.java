/*
 * Loads and plays the game's sound effects and its two background music tracks through
 * AssetLoader's manager. load queues every file under "sound/" and copies the sound and music
 * switches from preferences into static flags. init must run after those queued assets have
 * finished loading; it fetches the handles into fields. Each play method checks the matching flag,
 * so switching a flag off silences later calls but does not stop sounds that are already playing.
 */
package com.elsatra.strikerairforce.GameHelper;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MySound {

    /**
     * These flags are static, so all MySound objects share one pair of switches. setIsSound and
     * setIsMusic change only these flags, not the stored preferences.
     */
    public static boolean isSound;
    public static boolean isMusic;

    private Music musicBg1;
    private Music musicBg2;

    private Sound coin;
    private Sound bester;
    private Sound click;
    private Sound fire, upoff, upon;
    private Sound missile, laser;
    private Sound danger;
    private Sound skill;
    private Sound explosion;

    public void load() {
        String path = "sound/";
        // These names, extensions included, must match the paths that init fetches, or the lookup
        // in init has no loaded asset to return.
        String[] lstSounds = {"best.mp3", "click.ogg", "coin.wav", "explosion.mp3", "upon.mp3", "upoff.wav", "danger.wav", "fire.mp3", "missile.wav", "skill.wav", "laser.mp3"};
        for (int i = 0; i < lstSounds.length; i++) {
            AssetLoader.manager.load(path + lstSounds[i], Sound.class);
        }

        String[] lstMusic = {"bg1.mp3", "bg2.mp3"};
        for (int i = 0; i < lstMusic.length; i++) {
            AssetLoader.manager.load(path + lstMusic[i], Music.class);
        }
        isSound = AssetLoader.myPreferences.getIsSound();
        isMusic = AssetLoader.myPreferences.getIsMusic();
    }

    public void init() {
        musicBg1 = AssetLoader.manager.get("sound/bg1.mp3", Music.class);
        musicBg2 = AssetLoader.manager.get("sound/bg2.mp3", Music.class);

        bester = AssetLoader.manager.get("sound/best.mp3", Sound.class);
        click = AssetLoader.manager.get("sound/click.ogg", Sound.class);
        coin = AssetLoader.manager.get("sound/coin.wav", Sound.class);

        upoff = AssetLoader.manager.get("sound/upoff.wav", Sound.class);
        upon = AssetLoader.manager.get("sound/upon.mp3", Sound.class);

        explosion = AssetLoader.manager.get("sound/explosion.mp3", Sound.class);

        danger = AssetLoader.manager.get("sound/danger.wav", Sound.class);

        fire = AssetLoader.manager.get("sound/fire.mp3", Sound.class);
        missile = AssetLoader.manager.get("sound/missile.wav", Sound.class);
        skill = AssetLoader.manager.get("sound/skill.wav", Sound.class);
        laser = AssetLoader.manager.get("sound/laser.mp3", Sound.class);
    }

    /**
     * Both tracks are paused first so only the chosen one plays. A paused track reports not
     * playing, so the chosen one then resumes from where it stopped. When music is off, the method
     * does nothing, and that includes not pausing.
     */
    public void playMusicGame(boolean isUseBG2){
        if(isMusic){
            pauseMusicGame();
            if(isUseBG2){
                if(!musicBg2.isPlaying()){
                    musicBg2.play();
                    musicBg2.setLooping(true);
                }
            }
            else{
                if(!musicBg1.isPlaying()){
                    musicBg1.play();
                    musicBg1.setLooping(true);
                }
            }
        }
    }

    /**
     * Uses the fields filled by init, so it must not be called before init.
     */
    public void pauseMusicGame(){
        if(musicBg1.isPlaying()) musicBg1.pause();
        if(musicBg2.isPlaying()) musicBg2.pause();
    }

    public void playSkill(){
        if(isSound) skill.play();
    }

    public void playMissile(){
        if(isSound) missile.play();
    }

    public void playDanger() {
        if (isSound) danger.play();
    }

    public void playFire() {
        if (isSound) fire.play();
    }

    public void playLaser() {
        if (isSound) laser.play();
    }

    /**
     * Only index 1 maps to a sound (the click); any other index plays nothing.
     */
    public void playWithIndex(int index){
        if(isSound){
            switch (index){
                case 1:
                    playClick();
                    break;
            }
        }
    }

    public void setIsSound(boolean value){
        isSound = value;
    }

    public void setIsMusic(boolean value){
        isMusic = value;
    }

    public void playBest(){
        if(isSound) bester.play();
    }

    public void playClick(){
        if(isSound) click.play();
    }

    public void playUpOn(){
        if(isSound) upon.play();
    }

    public void playUpOff(){
        if(isSound) upoff.play();
    }

    public void playExplosion(){
        if(isSound) explosion.play();
    }

    public void playCoin() {
        if (isSound) coin.play();
    }
}
