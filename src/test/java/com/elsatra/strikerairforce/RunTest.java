/*
 * Drives whole runs through GameHost: leaving the menu, the plane's fire rate and drag control,
 * and gem and skill pickups with their timers. It also covers background heights, rockets, the
 * boss wave and its entries, bullet patterns, death with the board dialog, and the rules applied
 * when the score is saved. The helpers share the game's PlayHandler: shotsIn counts new bullets by
 * identity, and catchSkill drops an item on the plane and waits for the catch. Several tests read
 * or write private fields by name through GameHost.field and setField, so renaming such a field
 * breaks them only at run time.
 */
package com.elsatra.strikerairforce;

import static com.elsatra.strikerairforce.GameHost.field;
import static com.elsatra.strikerairforce.StartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.badlogic.gdx.utils.Array;
import com.elsatra.strikerairforce.Data.StatusScriptNPC;
import com.elsatra.strikerairforce.Data.TypeShow;
import com.elsatra.strikerairforce.Data.TypeSkill;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameObjects.AirCraft;
import com.elsatra.strikerairforce.GameObjects.Background;
import com.elsatra.strikerairforce.GameObjects.Boss;
import com.elsatra.strikerairforce.GameObjects.Bullet;
import com.elsatra.strikerairforce.GameObjects.BulletGroup;
import com.elsatra.strikerairforce.GameObjects.Gem;
import com.elsatra.strikerairforce.GameObjects.Medium;
import com.elsatra.strikerairforce.GameObjects.Minion;
import com.elsatra.strikerairforce.GameObjects.Rocket;
import com.elsatra.strikerairforce.GameObjects.SkillFrame;
import com.elsatra.strikerairforce.GameObjects.SkillItem;
import com.elsatra.strikerairforce.GameSupporter;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A run from PLAY to the board dialog, with its fight, pickups, rockets, boss and death. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

    /**
     * Reads the private nHeath by reflection and casts it to Float.
     */
    private static float health(AirCraft plane) {
        return (Float) field(plane, "nHeath");
    }

    /** Gun bullets the plane fires over some frames, each counted once. */
    private static int shotsIn(GameHost host, int frames) {
        // Bullets are tracked by identity, so the count does not depend on how Bullet defines
        // equals. Bullets already on screen are subtracted, so only new ones count. A bullet
        // created and removed within one frame is never seen.
        Set<Bullet> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Bullet bullet : host.play().getAircraft().getLstBulletGun()) seen.add(bullet);
        int before = seen.size();
        for (int i = 0; i < frames; i++) {
            host.frames(1);
            for (Bullet bullet : host.play().getAircraft().getLstBulletGun()) seen.add(bullet);
        }
        return seen.size() - before;
    }

    /** Puts a skill item where the plane is, as one dropped there would be, and lets the plane catch it. */
    private static void catchSkill(GameHost host, TypeSkill type) {
        AirCraft plane = host.play().getAircraft();
        host.play().getLstSkillItem().add(new SkillItem(plane.getPosCenter().x, plane.getPosCenter().y, type));
        // until waits for the whole list to empty, so any other item still lying in the list would
        // keep it waiting up to 30 frames.
        host.until(() -> host.play().getLstSkillItem().size == 0, 30);
    }

    @Test
    public void playFadesTheMenuIntoARunWithTheFiringPlaneAndTheFirstMinionWave() {
        GameHost host = GameHost.launchToMenu();
        // The tap on PLAY blocks touch while the menu fades, and the run must be playing within 25
        // frames.
        host.tap(240, 205);
        assertTrue(host.world().IsNotTouch());
        host.until(() -> host.world().IsPlaying(), 25);
        assertTrue(host.play().IsPlay());
        host.until(() -> host.play().getAircraft().getLstBulletGun().size > 0, 11);
        // Passes once any minion is inside the 480 by 800 screen within 300 frames.
        host.until(() -> {
            for (Minion minion : host.play().getMinionGroup().getLstMinion()) {
                if (minion.getX() > 0 && minion.getX() < 480 && minion.getY() > 0 && minion.getY() < 800) return true;
            }
            return false;
        }, 300);
    }

    @Test
    public void thePlaneFiresEveryTenFramesOrFiveWithSwiftAndFollowsADrag() {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        // 6 new gun bullets in 30 frames, then 12 in 30 once SWIFT is caught, so the rate doubles.
        assertEquals(6, shotsIn(host, 30));
        catchSkill(host, TypeSkill.SWIFT);
        assertEquals(12, shotsIn(host, 30));

        // The plane's centre must end exactly where the drag ends.
        host.drag(240, 700, 100, 600);
        assertEquals(100, host.play().getAircraft().getPosCenter().x, 0);
        assertEquals(600, host.play().getAircraft().getPosCenter().y, 0);
    }

    @Test
    public void gemsScoreAndSkillItemsActWhenThePlaneCatchesThem() {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        PlayHandler play = host.play();
        AirCraft plane = play.getAircraft();
        // Kind 3 is counted as a jewel, as the boss test below also counts it. Together the two
        // gems must add 30 to the score and one jewel.
        play.getLstGem().add(new Gem(240, 700, 0, 3));
        play.getLstGem().add(new Gem(240, 700, 0, 1));
        host.until(() -> play.getLstGem().size == 0, 60);
        assertEquals(20 + 10, play.nScore);
        assertEquals(1, play.nJewel);

        catchSkill(host, TypeSkill.POWER);
        assertEquals(2f, plane.damageGun, 0);
        catchSkill(host, TypeSkill.SHIELD);
        assertTrue(plane.isShield());
        catchSkill(host, TypeSkill.LASER);
        assertTrue(plane.getLaser().isDraw());
        catchSkill(host, TypeSkill.SWIFT);
        // The hit lowers health first so the HEATH item's effect can be seen, and health is
        // expected to read 7 after it.
        plane.hit(5);
        catchSkill(host, TypeSkill.HEATH);
        assertEquals(7f, health(plane), 0);
        // The first four skill frames must be drawn. The frame's name is the assertion message.
        for (int i = 0; i < 4; i++) {
            SkillFrame frame = play.getLstSkillFrame().get(i);
            assertTrue(frame.getName(), frame.IsDraw());
        }
    }

    @Test
    public void aSkillFrameCountsDownEachSecondAndEndsItsSkill() throws InterruptedException {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        catchSkill(host, TypeSkill.LASER);
        // Frame 3 is the one expected to show the laser's countdown from "10".
        SkillFrame frame = host.play().getLstSkillFrame().get(3);
        assertEquals("10", frame.getText());
        // Few frames, a tenth of a second apart: the timer counts in real seconds.
        long start = System.currentTimeMillis();
        // Each pass sleeps 100 ms of real time and then steps one frame. The loop ends when the
        // frame starts closing, or after 13 s. While the text is not yet "0", the laser must still
        // be drawn.
        while (field(frame, "status") != TypeShow.closing && System.currentTimeMillis() < start + 13_000) {
            Thread.sleep(100);
            host.frames(1);
            if (!frame.getText().equals("0")) assertTrue(host.play().getAircraft().getLaser().isDraw());
        }
        // At least 10 s of wall time passed, which shows the 10-second countdown follows the clock
        // and not the frame count.
        assertTrue(System.currentTimeMillis() - start >= 10_000);
        assertEquals("0", frame.getText());
        // Paused and resumed while it fades out, the ended countdown stays ended.
        host.tap(PauseTest.PAUSE);
        host.untilDialogOpen();
        host.tap(PauseTest.RESUME);
        host.until(() -> !frame.IsDraw(), 200);
        assertFalse(host.play().getAircraft().getLaser().isDraw());
        // A further 1.5 s of real time must leave the frame at end, not restarted by the resume.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            host.frames(1);
        }
        assertEquals(TypeShow.end, field(frame, "status"));
    }

    @Test
    public void eachBackgroundTakesItsOwnHeightAtReload() {
        GameHost host = GameHost.launchToMenu();
        // No run is started: the menu already holds the background.
        Background background = host.play().getBackground();
        // Background 2 is 1076 high, the others 1200; the two tiles stack one height apart.
        for (int i = 0; i < 200 && background.getIndex() != 2; i++) background.reload();
        assertEquals(1076f, background.getHeight(), 0);
        // After leaving index 2, the height is 1200 and y1 is -1200, one height above the first
        // tile.
        do background.reload(); while (background.getIndex() == 2);
        assertEquals(1200f, background.getHeight(), 0);
        assertEquals(-1200f, background.getY1(), 0);
    }

    @Test
    public void aRocketWarnsForTwoHundredFramesThenFliesAndAHitTakesHalfTheHealth() {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        AirCraft plane = host.play().getAircraft();
        Rocket rocket = host.play().getLstRocket().get(0);
        // Reloading the first rocket at the plane's x aims it at the plane.
        rocket.reload(plane.getPosCenter().x);
        // After 199 frames it is still warning. Within 80 more frames it has flown and hit,
        // leaving health at 5.
        host.frames(199);
        assertEquals(TypeShow.openning, rocket.getStatus());
        host.until(() -> !rocket.IsDraw(), 80);
        assertEquals(5f, health(plane), 0);
        assertEquals(38f, plane.getHeath().width, 1e-4);
    }

    @Test
    public void mediumWavesBringTheBossAtWaveLevelPlusSevenAndBeatingItStartsTheNextLevel() {
        GameHost host = GameHost.launchToMenu();
        host.tap(240, 405); // signs in to Play Games
        // A health upgrade level of 5000 raises the plane's maximum health (see UpgradeTest), so
        // it can last the long fight.
        AssetLoader.myPreferences.setIndexHeath(5000);
        host.startRun();
        PlayHandler play = host.play();
        Boss boss = play.getBoss();
        // One ACTION_DOWN, then an ACTION_MOVE every frame, keeps the finger held for the whole
        // loop.
        host.touch(MotionEvent.ACTION_DOWN, 240, 700);
        boolean crazy = false, laser = false;
        int waveAtBoss = -1, entry = -1, score = 0;
        float startHealth = 0, healthAtCrazy = -1;
        // Runs up to 30000 frames and stops as soon as level 1 is beaten.
        for (int frame = 0; frame < 30000 && play.nLevel == 1; frame++) {
            // The finger keeps the plane under the first enemy on screen, out of the rockets' way.
            float x = boss.IsShow() ? boss.getXCenter() : 240;
            for (Medium medium : play.getLstMedium()) {
                if (medium.IsShow()) {
                    x = medium.getXCenter();
                    break;
                }
            }
            // Near a rocket it takes the first of six lanes clear of them all, as two hits kill.
            for (int lane = 0, i = 0; i < play.getLstRocket().size && lane < 6; i++) {
                Rocket rocket = play.getLstRocket().get(i);
                if (rocket.IsDraw() && Math.abs(rocket.getXCenter() - x) < 50) {
                    x = 40 + 80 * lane++;
                    i = -1;
                }
            }
            host.touch(MotionEvent.ACTION_MOVE, x, 700);
            // The score is taken before each step, so after the loop it is the score just before
            // the frame that ended the level. That is the base for the reward checked below.
            score = play.nScore;
            host.frames(1);
            // Wave count, entry and starting health are recorded only on the first frame the boss
            // shows.
            if (waveAtBoss < 0 && boss.IsShow()) {
                waveAtBoss = (Integer) field(play, "nMedium");
                entry = boss.getIndexStarting();
                startHealth = (Float) field(boss, "nHeath");
            }
            // Boss health is recorded when it first turns CRAZYING. It must be at most a third of
            // its starting health.
            if (!crazy && boss.getStatus() == StatusScriptNPC.CRAZYING) {
                crazy = true;
                healthAtCrazy = (Float) field(boss, "nHeath");
            }
            // Passes if any boss laser is drawn on any frame.
            for (int i = 0; i < boss.getLstLaser().size; i++) laser |= boss.getLstLaser().get(i).isDraw();
        }
        assertEquals(2, play.nLevel);
        // The boss came at medium wave 8, which is level 1 plus 7.
        assertEquals(1 + 7, waveAtBoss);
        assertTrue(entry >= 1 && entry <= 3);
        assertTrue(laser);
        assertTrue(crazy);
        assertTrue(healthAtCrazy <= startHealth / 3);
        assertEquals(PlayHandler.StatusPlay.MINION_GOLD, field(play, "status"));
        // Beaten: 50 a level and 20 an NPC index, two jewels (level + 1), the gems of its kind and a skill item.
        assertTrue(play.nScore - score >= 50 + boss.getIndexNPC() * 20);
        int jewels = 0;
        for (Gem gem : play.getLstGem()) if (gem.getIndexGem() == 3) jewels++;
        assertEquals(2, jewels);
        // At least the two jewels plus numberGem1 from the boss's NPC data row.
        assertTrue(play.getLstGem().size >= 2 + AssetLoader.DATA_NPC[boss.getIndexNPC()].numberGem1);
        assertEquals(1, play.getLstSkillItem().size);
        GoogleApiClient client = GameSupporter._instance.gameHelper.getApiClient();
        assertTrue(client.achievements.contains("achievement_boss_1"));
    }

    @Test
    public void deathOpensTheBoardAfterTheExplosionAndTheRunIsSaved() {
        GameHost host = GameHost.launchToMenu();
        host.tap(240, 405); // signs in to Play Games
        host.startRun();
        PlayHandler play = host.play();
        play.nScore = 1234;
        play.nDestroy = 150;
        play.nJewel = 3;
        // Moving the start time back 125 s makes the run about 125 s long. 125 / 60 ≈ 2.08, which
        // the event log below expects as 2.0 minutes.
        GameHost.setField(play, "currPlayTimeSeconds", (Long) field(play, "currPlayTimeSeconds") - 125);
        // A hit of 100 kills the plane at once: one frame later the state is OVER and the
        // explosion's root index is 3.
        play.getAircraft().hit(100);
        host.frames(1);
        assertEquals(PlayHandler.PlayState.OVER, play.getState());
        assertEquals(3, play.getLstExplosion().peek().getIndexRoot());
        // No dialog appears for 98 frames, then the board shows within 5 more.
        host.frames(98);
        assertTrue(host.world().isDialogNotShow());
        host.until(() -> host.world().isDialogBoard(), 5);

        // Scores use a thousands separator. 150 destroyed gives one star, which falls in the 100
        // to 499 band checked in theScoreRulesAtSaving.
        assertEquals("1,234", play.getStrScore());
        assertEquals("150", play.getStrDestroy());
        assertEquals("1,234", play.getBestScore());
        assertEquals("+3", play.getStrDiamond());
        assertEquals(1, play.getNumberStar());
        assertEquals(1234, AssetLoader.myPreferences.getBestScore());
        assertEquals(3, AssetLoader.myPreferences.getNumberDiamond());
        assertEquals(1, AssetLoader.myPreferences.getCurrLevel());
        assertEquals(150, AssetLoader.myPreferences.getCurrDestroy());
        assertEquals(1, AssetLoader.myPreferences.getPlayTime());
        GoogleApiClient client = GameSupporter._instance.gameHelper.getApiClient();
        assertEquals(Long.valueOf(1234), client.scores.get("leaderboard_high_scores"));
        assertEquals(Long.valueOf(150), client.scores.get("leaderboard_high_destroy"));
        assertTrue(client.achievements.contains("achievement_destroy_100"));
        assertTrue(logs("AppEventsLogger").contains("MINUTES - time play normal | 2.0 | {TimePlay=2.0}"));

        host.untilDialogOpen();
        // The board's button returns to the menu. The test then waits until the menu stops
        // updating before starting again.
        host.tap(240, 653);
        assertTrue(host.world().IsMenu());
        host.untilDialogClosed();
        host.until(() -> !host.world().getMenuHandler().IsUpdate(), 30);
        host.startRun();
        // The same PlayHandler object is reused by the next run, with its score and level reset.
        assertEquals(0, play.nScore);
        assertEquals(1, play.nLevel);
    }

    @Test
    public void theBossEntersFromTheTopByAShadowOrFromAHoleAndThenFights() {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        Boss boss = host.play().getBoss();
        Set<Integer> entries = new HashSet<>();
        // Up to 100 reloads to meet all three entries. A repeated entry is skipped, so each one is
        // traced only once.
        for (int tries = 0; entries.size() < 3 && tries < 100; tries++) {
            boss.reload();
            int entry = boss.getIndexStarting();
            if (!entries.add(entry)) continue;
            float startScale = boss.getScale();
            // Calls boss.update directly, without host frames, for up to 2000 steps until the
            // entry is over.
            for (int i = 0; i < 2000 && boss.isStarting(); i++) {
                boss.update();
                // While entry 2 is under way the boss stays above the screen, with y below 0.
                if (entry == 2 && boss.getIndexStarting() == 2) assertTrue(boss.getYCenter() < 0); // behind its shadow
            }
            assertEquals(StatusScriptNPC.FIGHTING, boss.getStatus());
            assertEquals(1f, boss.getScale(), 0);
            // Entry 3 starts at scale 0. The other entries must end at or below borderYStart.
            if (entry == 3) assertEquals(0f, startScale, 0); // grows out of the hole
            else assertTrue(boss.getYCenter() >= (Float) field(boss, "borderYStart"));
            if (entry == 2) assertTrue(boss.getYShadow() <= -boss.getHeight());
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), entries);
    }

    @Test
    public void aimedFireFansOutAroundTheLineToItsTargetAndABurstLastsUntilItsLastBulletFlies() {
        GameHost.launchToMenu();
        // From (400, 100) to a plane at (100, 700): the line points 116.57 degrees from the x axis.
        Array<Bullet> fan = new BulletGroup(1, 400, 100, 100, 700).getLstBullet();
        assertEquals(5, fan.size);
        for (int i = 0; i < 5; i++) assertEquals(116.565f + (i - 2) * 10, fan.get(i).getRotation(), 0.01f);

        // Fire row 8, a burst of three 12 frames apart, fired near the bottom edge: the first bullet
        // has left the screen before the others start.
        BulletGroup burst = new BulletGroup(1, 240, 790, 8);
        for (int frame = 0; frame < 25; frame++) {
            // Each update is one frame of 1/60 s. 25 frames cover both 12-frame gaps (24), so the
            // third bullet has started. The group must never be marked for deletion, even after
            // its first bullet is gone.
            burst.update(1 / 60f);
            assertFalse(burst.IsDelete());
        }
        assertTrue(burst.getLstBullet().get(2).IsDraw());
    }

    @Test
    public void theScoreRulesAtSaving() {
        GameHost host = GameHost.launchToMenu();
        host.startRun();
        PlayHandler play = host.play();
        // More than 100 a destroyed enemy a level is taken for tampering.
        play.nDestroy = 2;
        play.nScore = 201;
        play.saveScoreOnline();
        assertEquals("Suspected Hacking", play.getStrScore());
        assertEquals(999, AssetLoader.myPreferences.getBestScore());
        // Stars count destroyed enemies; a lower score leaves the best score.
        int[][] destroyedStars = {{99, 0}, {100, 1}, {500, 2}, {1000, 3}};
        for (int[] row : destroyedStars) {
            play.nDestroy = row[0];
            play.nScore = 500;
            play.saveScoreOnline();
            assertEquals(row[1], play.getNumberStar());
            assertEquals("999", play.getBestScore());
        }
    }
}
