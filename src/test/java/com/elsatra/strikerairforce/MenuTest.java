/*
 * Plays the menu through GameHost's taps, keys and frames, and checks each button's effect on both
 * the game's statics and the Android side. Robolectric shadows record started intents and toasts,
 * and StartTest.logs returns the lines logged under a tag. Each test starts its own host;
 * GameHost.launch resets the world and sign-in statics, while preferences are kept between
 * launches.
 */
package com.elsatra.strikerairforce;

import static com.elsatra.strikerairforce.GameHost.field;
import static com.elsatra.strikerairforce.StartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import com.badlogic.gdx.audio.Music;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameHelper.InputHandler;
import com.elsatra.strikerairforce.GameHelper.MySound;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Main.TypeOfTracking;
import com.google.android.gms.games.Games;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The menu's buttons, its dialogs and the platform services behind them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    // Places of the menu's buttons on the 480 x 800 view, and of the exit dialog's.
    static final float[] PLAY = {240, 205}, SCORES = {240, 305}, ACHIEVE = {240, 405}, MORE = {240, 605},
            EXIT = {58, 742}, RATE = {166, 742}, SHARE = {252, 742}, MUSIC = {338, 742}, SOUND = {424, 742},
            YES = {180, 473}, NO = {300, 473};

    /**
     * Reads the index field of the named button on the input handler; the tests below expect 0
     * while a setting is on and 1 while it is off.
     */
    static int icon(String button) {
        return (Integer) field(field(InputHandler.Instance, button), "index");
    }

    /**
     * The background track is fetched from the asset manager by its path, so it has to be loaded
     * already when this runs.
     */
    private static boolean musicPlaying() {
        return AssetLoader.manager.get("sound/bg1.mp3", Music.class).isPlaying();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call gives the next started
     * activity, or null when none was started since the last call.
     */
    private static Intent started(GameHost host) {
        return shadowOf(host.activity).getNextStartedActivity();
    }

    @Test
    public void exitDialogNoClosesItAndYesEndsTheActivity() {
        GameHost host = GameHost.launchToMenu();
        // The exit button and the BACK key must open the same dialog; NO has to close it without
        // ending the activity.
        host.tap(EXIT);
        host.untilDialogOpen();
        assertTrue(host.world().isDialogExit());
        host.tap(NO);
        host.untilDialogClosed();
        assertFalse(host.activity.isFinishing());

        host.back();
        host.untilDialogOpen();
        assertTrue(host.world().isDialogExit());
        host.tap(YES);
        // tap runs one frame, so YES finishes the activity at once rather than after the dialog
        // slides out.
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void musicAndSoundTogglesMoveIconFlagAndPreferenceTogether() {
        GameHost host = GameHost.launch();
        // Waits only for the world and not for the menu's fade-in, so the toggles are tested while
        // it still runs.
        host.until(() -> GameWorld.Instance != null, 300);
        assertTrue(musicPlaying());
        // The menu's first fade-in: the round icons already answer where they are drawn.
        assertTrue(host.world().getMenuHandler().IsUpdate());
        host.tap(MUSIC);
        assertEquals(1, icon("btnMenuMusic"));
        assertFalse(MySound.isMusic);
        assertFalse(AssetLoader.myPreferences.getIsMusic());
        assertFalse(musicPlaying());
        host.tap(MUSIC);
        assertEquals(0, icon("btnMenuMusic"));
        // A second tap must restore all three together: icon, flag and stored preference.
        assertTrue(MySound.isMusic && AssetLoader.myPreferences.getIsMusic() && musicPlaying());

        host.tap(SOUND);
        assertEquals(1, icon("btnSound"));
        assertFalse(MySound.isSound);
        assertFalse(AssetLoader.myPreferences.getIsSound());
        assertTrue(host.world().getMenuHandler().IsUpdate());

        // Kept for the next start.
        GameHost.launchToMenu();
        assertFalse(MySound.isSound);
        assertEquals(1, icon("btnSound"));
    }

    @Test
    public void leaderboardAndAchievementsAskForSignInThenShowThePlayGamesScreens() {
        GameHost host = GameHost.launchToMenu();
        // The first ACHIEVE tap only signs in and starts nothing; the second opens the
        // achievements screen.
        assertFalse(MainGame.actionResolver.getSignedInGPGS());
        host.tap(ACHIEVE);
        assertNull(started(host));
        assertTrue(MainGame.actionResolver.getSignedInGPGS());

        host.tap(ACHIEVE);
        assertEquals(Games.ACTION_VIEW_ACHIEVEMENTS, started(host).getAction());
        host.tap(SCORES);
        assertEquals(Games.ACTION_VIEW_LEADERBOARDS, started(host).getAction());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirLinks() {
        GameHost host = GameHost.launchToMenu();
        host.tap(SHARE);
        // The whole share text is logged once under the ShareDialog tag.
        assertEquals(Collections.singletonList("https://play.google.com/store/apps/details?id=com.elsatra.aircraftfighter"
                + " | Fly, shoot down the waves and beat the bosses! | #AirShooter"), logs("ShareDialog"));

        host.tap(RATE);
        Intent rate = started(host);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.elsatra.aircraftfighter"), rate.getData());
        // NO_HISTORY keeps the store page off the back stack.
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        host.tap(MORE);
        Intent more = started(host);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Elsatra"), more.getData());
    }

    @Test
    public void rateFallsBackToTheWebStoreWhenNoStoreAppTakesTheMarketLink() {
        GameHost host = GameHost.launchToMenu();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.elsatra.aircraftfighter");
        // Only the web link has a resolver. With checkActivities on, starting the market link
        // finds no activity, so the fallback to the web link must start instead.
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser("com.example.browser"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        host.tap(RATE);
        assertEquals(web, started(host).getData());
    }

    /**
     * A ResolveInfo with just a package and an activity name, enough for the shadow package
     * manager to list it as a handler.
     */
    private static ResolveInfo browser(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void twitterShareGoesToTheTwitterAppAndToastsWithoutOne() {
        GameHost host = GameHost.launchToMenu();
        // Nothing resolves ACTION_SEND yet, so no activity starts and only the toast appears.
        MainGame.actionResolver.sharedTwitter();
        assertNull(started(host));
        assertEquals("Please check your Twitter app.", ShadowToast.getTextOfLatestToast());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Two apps take plain-text sends; the intent must be aimed at the Twitter package although
        // the other app is listed first.
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(send, browser("com.example.mail"));
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(send, browser("com.twitter.android"));
        MainGame.actionResolver.sharedTwitter();
        Intent share = started(host);
        assertEquals("com.twitter.android", share.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.elsatra.aircraftfighter",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buttonPressesReachTheAppEventsLoggerUnderTheirTrackingNames() {
        GameHost host = GameHost.launchToMenu();
        host.tap(MUSIC);
        host.tap(SOUND);
        host.tap(PLAY);
        // Entry 0 of the log is left out of the check; each tap adds one line, named by its
        // tracking constant.
        assertEquals(Arrays.asList(
                "BTN - " + TypeOfTracking.BTN_MAIN_MUSIC_OFF + " | | {Action=touch}",
                "BTN - " + TypeOfTracking.BTN_MAIN_EFFECT_OFF + " | | {Action=touch}",
                "BTN - " + TypeOfTracking.BTN_MAIN_PLAY + " | | {Action=touch}"),
                logs("AppEventsLogger").subList(1, 4));
    }

    @Test
    public void everyTrackingCallReachesTheAppEventsLogger() {
        GameHost.launchToMenu();
        // Each call must produce its own line, in order. trackingBuyIAP produces two. The value
        // column shows 0.99f widened to a double, 0.9900000095367432, while the parameter maps
        // show 0.99.
        MainGame.actionTracking.trackingTimePlay(TypeOfTracking.TIME_PLAY_NORMAL, 3);
        MainGame.actionTracking.trackingUseItem("shield", 2);
        MainGame.actionTracking.trackingCount("menu", 0);
        MainGame.actionTracking.trackingBuySuccess("gems", "USD", 0.99f);
        MainGame.actionTracking.trackingBuyError("gems", "USD", 0.99f);
        MainGame.actionTracking.trackingBuyIAP("gems", "pack_1", 0.99f, "USD", 1, "order-7");
        assertEquals(Arrays.asList(
                "MINUTES - time play normal | 3.0 | {TimePlay=3.0}",
                "shield | 1.0 | {Count=1.0, Type=2}",
                "COUNT - menu | 0.0 | {}",
                "BUY DONE - gems | 0.9900000095367432 | {Price=0.99, Type=USD}",
                "gems | 0.9900000095367432 | {Price=0.99, Product=USD}",
                "purchase | 0.9900000095367432 USD | {currency=USD, value=0.99}",
                "gems | 0.9900000095367432 | {currency=USD, value=0.99}"),
                logs("AppEventsLogger").subList(1, 8));
    }

    @Test
    public void interstitialIsShownWhenADialogHasClosedAndLoadedAgainAfterIt() {
        GameHost host = GameHost.launchToMenu();
        // Launching loads one interstitial.
        assertEquals(1, logs("AndroidLauncher").stream().filter("loadInstertitalAds onAdLoaded"::equals).count());
        host.tap(EXIT);
        host.untilDialogOpen();
        host.tap(NO);
        // While the dialog is still sliding out, the ad is not shown yet.
        assertFalse(logs("AndroidLauncher").contains("Ad showed fullscreen content."));
        host.untilDialogClosed();
        // After the dialog is gone the ad runs through show, impression and dismiss, and a new
        // load follows at once; entries 0 and 1 are left out of the check.
        assertEquals(Arrays.asList("Ad showed fullscreen content.", "Ad recorded an impression.",
                "Ad dismissed fullscreen content.", "loadInstertitalAds onAdLoaded"), logs("AndroidLauncher").subList(2, 6));
    }

    @Test
    public void anInterstitialThatFailedToLoadIsLoadedOnTheNextRequest() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the load at launch fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameHost host = GameHost.launchToMenu();
        assertTrue(logs("AndroidLauncher").contains("loadInstertitalAds onAdFailedToLoad"));
        assertFalse(logs("AndroidLauncher").contains("loadInstertitalAds onAdLoaded"));

        // Once the network is back, tapping PLAY asks for an ad again, and this time the load
        // succeeds.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.tap(PLAY);
        assertTrue(logs("AndroidLauncher").contains("loadInstertitalAds onAdLoaded"));
    }
}
