/*
 * Bridge through which shared game code reaches platform features: game-service scores,
 * achievements and login, rating and sharing, ads, shortcut creation and exiting.
 */
package com.elsatra.strikerairforce.Main;

public interface ActionResolver {

    //region GPGS

    void submitScoreGPGS(int score);
    void submitDestroyGPGS(int level);
    void getLeaderboardGPGS();
    void getAchievementGPGS();
    void loginGPGS();
    boolean getSignedInGPGS();

    void checkAchievementWithBoss(int bossId);
    void checkAchievementWithDestroy(int destroy);
    void checkAchievementWithIndexPower(int indexPower);
    void checkAchievementWithIndexHeath(int indexHeath);
    //endregion

    //region SOCIAL
    void showRateApp();
    void showMoreApp();
    void sharedFacebook();
    void sharedTwitter();

    //endregion

    //region  ADS
    void loadInterstital();
    void showInterstital();
    void showBannerAd();
    void hideBannerAd();
    boolean isHasBannerAds();
    boolean isHasInterstialAds();
    boolean isTopNotch();
    //endregion

    //region SETTING
    void createShortCut();
    //endregion

    void exitGame();

}
