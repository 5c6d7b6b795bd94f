/*
 * Holds the state and labels of an upgrade dialog for power and health, stored through
 * AssetLoader.myPreferences. reload copies the stored levels and diamond count and formats
 * right-aligned price labels. Each upgrade charges PRICE_UPGRADE at the current level, or 1000
 * past the table, and checks the balance against stored preferences before spending. On success it
 * saves the new level and balance, refreshes the labels, reports the level for achievements,
 * tracks the click and plays the success sound. Otherwise it plays the failure sound.
 */
package com.elsatra.strikerairforce.GameObjects;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Main.MainGame;
import com.elsatra.strikerairforce.Main.TypeOfTracking;

public class DialogUpgrade {
    public int indexPower = 0;
    public int indexHeath = 0;
    public int numberDiamond = 0;
    public String strPricePower = "0";
    public String strPriceHeath = "0";
    public String strDiamond = "0";
    public float xPricePower = 0;
    public float xPriceHeath = 0;

    public DialogUpgrade() {
    }

    public void reload() {
        indexPower = AssetLoader.myPreferences.getIndexPower();
        indexHeath = AssetLoader.myPreferences.getIndexHeath();
        numberDiamond = AssetLoader.myPreferences.getNumberDiamond();
        // Prices are indexed by the stored upgrade level; past the end of the table a level costs
        // 1000, as in upgradePower.
        strPricePower = "" + (indexPower < AssetLoader.PRICE_UPGRADE.length ? AssetLoader.PRICE_UPGRADE[indexPower] : 1000);
        strPriceHeath = "" + (indexHeath < AssetLoader.PRICE_UPGRADE.length ? AssetLoader.PRICE_UPGRADE[indexHeath] : 1000);
        GlyphLayout layout = new GlyphLayout();
        layout.setText(AssetLoader.fontTop, strPricePower);
        // Each label starts at 370 minus its text width so its right edge lands at 370, e.g.
        // 40-wide text starts at 330.
        xPricePower = 370 - layout.width;
        layout.setText(AssetLoader.fontTop, strPriceHeath);
        xPriceHeath = 370 - layout.width;
        strDiamond = "" + numberDiamond;
    }

    public void upgradePower() {
        int price;
        if (indexPower <= (AssetLoader.PRICE_UPGRADE.length - 1)) {
            price = AssetLoader.PRICE_UPGRADE[indexPower];
        } else {
            price = 1000;
        }
        // The cached balance gives a first check. The stored balance is then read again and
        // checked, so a change made since reload is respected.
        if (numberDiamond >= price) {
            numberDiamond = AssetLoader.myPreferences.getNumberDiamond();
            if (numberDiamond >= price) {
                // The new level is the stored level plus one, e.g. stored 2 becomes 3. The label
                // then shows PRICE_UPGRADE[3], or 1000 past the table.
                indexPower = AssetLoader.myPreferences.getIndexPower() + 1;
                AssetLoader.myPreferences.setIndexPower(indexPower);
                numberDiamond -= price;
                AssetLoader.myPreferences.setNumbeerDiamond(numberDiamond);
                strDiamond = "" + numberDiamond;
                // The label shows 1000 once the level is past the last table index.
                if (indexPower > (AssetLoader.PRICE_UPGRADE.length - 1)) {
                    strPricePower = "1000";
                } else {
                    strPricePower = "" + AssetLoader.PRICE_UPGRADE[indexPower];
                }
                MainGame.actionResolver.checkAchievementWithIndexPower(indexPower);
                AssetLoader.mySound.playUpOn();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_UPGRADE_POWER);
            } else {
                AssetLoader.mySound.playUpOff();
            }
        } else {
            AssetLoader.mySound.playUpOff();
        }
    }

    /**
     * Same flow as upgradePower, for the health level, with its own achievement check and tracking
     * event.
     */
    public void upgradeHeath() {
        int price;
        if (indexHeath <= (AssetLoader.PRICE_UPGRADE.length - 1)) {
            price = AssetLoader.PRICE_UPGRADE[indexHeath];
        } else {
            price = 1000;
        }
        if (numberDiamond >= price) {
            numberDiamond = AssetLoader.myPreferences.getNumberDiamond();
            if (numberDiamond >= price) {
                indexHeath = AssetLoader.myPreferences.getIndexHeath() + 1;
                AssetLoader.myPreferences.setIndexHeath(indexHeath);
                numberDiamond -= price;
                AssetLoader.myPreferences.setNumbeerDiamond(numberDiamond);
                strDiamond = "" + numberDiamond;
                if (indexHeath > (AssetLoader.PRICE_UPGRADE.length - 1)) {
                    strPriceHeath = "1000";
                } else {
                    strPriceHeath = "" + AssetLoader.PRICE_UPGRADE[indexHeath];
                }
                MainGame.actionResolver.checkAchievementWithIndexHeath(indexHeath);
                AssetLoader.mySound.playUpOn();
                MainGame.actionTracking.trackingButtonClick(TypeOfTracking.BTN_UPGRADE_HEATH);
            } else {
                AssetLoader.mySound.playUpOff();
            }
        } else {
            AssetLoader.mySound.playUpOff();
        }
    }
}
