/*
 * Launches the app to its menu and checks the state once it is there. The menu must be fully
 * opaque, the background track playing, one launcher shortcut broadcast, the interstitial ad
 * loaded, the services helper created and the Facebook SDK initialised. A second launch in the
 * same test must not broadcast another shortcut. The logs helper is also used by RunTest.
 */
package com.elsatra.strikerairforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.badlogic.gdx.audio.Music;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** AndroidLauncher -> MainGame -> SplashScreen -> GameScreen's menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Messages Robolectric's ShadowLog captured under one tag, text only. Callers match them as
     * exact strings.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Counts the INSTALL_SHORTCUT broadcasts the application has sent. The count builds up over
     * every launch in the test, so a second shortcut would show as 2.
     */
    private static long shortcuts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }

    @Test
    public void startsToTheMenuWithMusicShortcutAdsAndServices() {
        GameHost host = GameHost.launchToMenu();

        assertTrue(host.world().IsMenu());
        assertEquals(1f, host.world().getMenuHandler().getAlpha(), 1e-4f);
        assertTrue(AssetLoader.manager.get("sound/bg1.mp3", Music.class).isPlaying());
        assertEquals(1, shortcuts());
        // Takes the first broadcast, which this test expects to be the shortcut.
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("Air Shooter", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertTrue(logs("AndroidLauncher").contains("loadInstertitalAds onAdLoaded"));
        assertNotNull(GameSupporter._instance);
        assertTrue(logs("FacebookSdk").contains("sdkInitialize com.elsatra.aircraftfighter"));

        // The next start makes no second shortcut.
        GameHost.launchToMenu();
        assertEquals(1, shortcuts());
    }
}
