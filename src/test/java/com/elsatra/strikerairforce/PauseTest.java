/*
 * Tests, under Robolectric, that a running game pauses from either the pause button or the back
 * key. While paused the plane's gun bullets hold still, and resuming counts 3, 2, 1 before play
 * goes on. The pause dialog toggles music and sound, and its exit button saves the run's score and
 * counters. Each test first calls runningGame, which goes from the menu into a run and waits until
 * the pause button can be tapped. The coordinate pairs are screen taps handed to GameHost.tap, and
 * RunTest reuses PAUSE and RESUME.
 */
package com.elsatra.strikerairforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameHelper.MySound;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pausing a run, the pause dialog's buttons and resuming. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    // The pause button on the top bar, and the pause dialog's buttons once it has slid in.
    static final float[] PAUSE = {68, 60}, RESUME = {240, 323}, MUSIC = {167, 428}, SOUND = {311, 428}, EXIT = {240, 533};

    private static GameHost runningGame() {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        host.frames(30); // the top bar with the pause button slides in
        return host;
    }

    @Test
    public void pauseButtonOrBackPausesAndResumeCountsThreeTwoOneBeforePlay() {
        GameHost host = runningGame();
        PlayHandler play = host.play();
        host.tap(PAUSE);
        assertTrue(play.IsPause());
        assertTrue(host.world().isDialogPause());
        host.untilDialogOpen();
        // peek gives the newest gun bullet, sampled only once the dialog is fully open. Its y must
        // stay exactly equal, with delta 0, over the next 20 frames.
        float planeBullet = play.getAircraft().getLstBulletGun().peek().getY();
        host.frames(20);
        assertEquals(planeBullet, play.getAircraft().getLstBulletGun().peek().getY(), 0);

        host.tap(RESUME);
        List<Integer> count = new ArrayList<>();
        int frames = 0;
        // Collects each countdown number once, in the order first seen. The short-circuit && skips
        // frames++ on the exit check, so frames counts only the frames stepped while ready. The
        // cap of 100 makes a stuck countdown fail the assertions instead of hanging.
        while (play.isReady() && frames++ < 100) {
            if (!count.contains(play.getNumberReady())) count.add(play.getNumberReady());
            host.frames(1);
        }
        assertEquals(Arrays.asList(3, 2, 1), count);
        // Three numbers in 55 to 61 frames is about 20 frames per number.
        assertTrue(frames >= 55 && frames <= 61);
        assertTrue(play.IsPlay());
        assertTrue(host.world().isDialogNotShow());

        // Back during play opens the same pause dialog as the button.
        host.back();
        assertTrue(play.IsPause());
        assertTrue(host.world().isDialogPause());
    }

    @Test
    public void pauseDialogTogglesMusicAndSoundAndExitSavesTheScoreAsAtGameOver() {
        GameHost host = runningGame();
        Music music = AssetLoader.manager.get("sound/bg1.mp3", Music.class);
        host.back();
        host.untilDialogOpen();
        // Each tap flips the button's icon between 1 and 0. Muting must clear the runtime flag and
        // the stored preference and stop the track, and unmuting must restore all three.
        host.tap(MUSIC);
        assertEquals(1, MenuTest.icon("btnPauseMusic"));
        assertFalse(MySound.isMusic || AssetLoader.myPreferences.getIsMusic() || music.isPlaying());
        host.tap(MUSIC);
        assertEquals(0, MenuTest.icon("btnPauseMusic"));
        assertTrue(MySound.isMusic && AssetLoader.myPreferences.getIsMusic() && music.isPlaying());
        host.tap(SOUND);
        assertEquals(1, MenuTest.icon("btnPauseSound"));
        assertFalse(MySound.isSound || AssetLoader.myPreferences.getIsSound());

        // Score and destroy count are set directly so the save on exit has known values to check.
        host.play().nScore = 300;
        host.play().nDestroy = 10;
        host.tap(EXIT);
        assertTrue(host.world().IsMenu());
        assertEquals(300, AssetLoader.myPreferences.getBestScore());
        assertEquals(10, AssetLoader.myPreferences.getCurrDestroy());
        // After this one run the play-time value is 1, the same value RunTest expects after a
        // death.
        assertEquals(1, AssetLoader.myPreferences.getPlayTime());
        host.untilDialogClosed();
    }
}
