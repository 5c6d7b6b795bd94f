/*
 * Presets upgrade levels and diamonds, opens the upgrade dialog from the menu and taps its buy
 * buttons. It then checks the displayed prices and diamonds, the saved preferences, and the next
 * plane's damage and health. The last test relaunches and checks that the three values are stored
 * as encoded ciphertext yet read back unchanged. openUpgrade must set the preferences before the
 * tap, because the dialog takes its values when it opens.
 */
package com.elsatra.strikerairforce;

import static com.elsatra.strikerairforce.GameHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.GameObjects.AirCraft;
import com.elsatra.strikerairforce.GameObjects.DialogUpgrade;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upgrade dialog and the progress it saves. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private static DialogUpgrade openUpgrade(GameHost host, int power, int heath, int diamonds) {
        AssetLoader.myPreferences.setIndexPower(power);
        AssetLoader.myPreferences.setIndexHeath(heath);
        AssetLoader.myPreferences.setNumbeerDiamond(diamonds);
        // The tap at (240, 505) opens the upgrade dialog. The test waits until it has finished
        // sliding in.
        host.tap(240, 505);
        host.untilDialogOpen();
        assertTrue(host.world().isDialogUpgrade());
        return host.world().getDialogHandler().getDialogUpgrade();
    }

    @Test
    public void upgradeDialogShowsPricesAndSpendsDiamondsOnPowerAndHealth() {
        GameHost host = GameHost.launchToMenu();
        // At level 0, both power and health cost 5.
        DialogUpgrade dialog = openUpgrade(host, 0, 0, 30);
        assertEquals("30", dialog.strDiamond);
        assertEquals("5", dialog.strPricePower);
        assertEquals("5", dialog.strPriceHeath);

        // Buying power costs 5, so 30 − 5 = 25. The power index goes to 1 and its next price is
        // 10.
        host.tap(340, 365);
        assertEquals(1, dialog.indexPower);
        assertEquals("10", dialog.strPricePower);
        assertEquals("25", dialog.strDiamond);
        // Buying health costs another 5, leaving 20. Both indexes are now 1 in the preferences.
        host.tap(340, 445);
        assertEquals(1, AssetLoader.myPreferences.getIndexPower());
        assertEquals(1, AssetLoader.myPreferences.getIndexHeath());
        assertEquals(20, AssetLoader.myPreferences.getNumberDiamond());

        // Closes the dialog and waits, so the menu can start the run.
        host.tap(240, 565);
        host.untilDialogClosed();
        // The next run's plane hits harder and holds more.
        host.startRun();
        AirCraft plane = host.play().getAircraft();
        // With power level 1 the gun does 1.7 damage, and with health level 1 the maximum health
        // is 20.
        assertEquals(1.7f, plane.damageGun, 1e-5);
        assertEquals(20f, (Float) field(plane, "maxHeath"), 1e-5);
    }

    @Test
    public void tooFewDiamondsBuyNothing() {
        GameHost host = GameHost.launchToMenu();
        // 19 diamonds cannot pay the level-2 power price, so the index and the diamonds stay
        // unchanged.
        DialogUpgrade dialog = openUpgrade(host, 2, 0, 19);
        host.tap(340, 365);
        assertEquals(2, dialog.indexPower);
        assertEquals(2, AssetLoader.myPreferences.getIndexPower());
        assertEquals(19, AssetLoader.myPreferences.getNumberDiamond());
    }

    @Test
    public void pastTheEndOfThePriceTableALevelCosts1000AndTheDialogStillOpens() {
        GameHost host = GameHost.launchToMenu();
        // An index equal to the table's length is already past its last entry.
        int end = AssetLoader.PRICE_UPGRADE.length;
        DialogUpgrade dialog = openUpgrade(host, end, 0, 2500);
        assertEquals("1000", dialog.strPricePower);
        // 2500 − 1000 = 1500, and the index moves one further, past the table.
        host.tap(340, 365);
        assertEquals(end + 1, AssetLoader.myPreferences.getIndexPower());
        assertEquals(1500, AssetLoader.myPreferences.getNumberDiamond());
    }

    @Test
    public void powerHealthAndDiamondsAreStoredEncryptedAndReadBackAfterARestart() {
        GameHost.launchToMenu();
        AssetLoader.myPreferences.setIndexPower(3);
        AssetLoader.myPreferences.setIndexHeath(2);
        AssetLoader.myPreferences.setNumbeerDiamond(42);
        // The second launchToMenu is the restart. The preferences file is opened by name with mode
        // 0, MODE_PRIVATE.
        SharedPreferences stored = GameHost.launchToMenu().activity.getSharedPreferences("airfighter_izzytouch", 0);
        for (String key : new String[]{"index_power", "index_heath", "num_diamond"}) {
            // Base64 of a 16-byte IV and one AES block, not the number.
            assertEquals(32, Base64Coder.decode(stored.getString(key, "")).length);
        }
        // After the relaunch, the getters must give back the same numbers from the encoded
        // entries.
        assertEquals(3, AssetLoader.myPreferences.getIndexPower());
        assertEquals(2, AssetLoader.myPreferences.getIndexHeath());
        assertEquals(42, AssetLoader.myPreferences.getNumberDiamond());
    }
}
