/*
 * Hosts the libGDX game in a full-screen Android activity and acts as the game's bridge to
 * platform services. It implements ActionResolver and ActionTracking and passes itself to
 * MainGame, so game code calls back here for interstitial ads, Play Games leaderboards and
 * achievements, Facebook and Twitter sharing, store links and analytics events. onCreate builds
 * the layout and starts AdMob, whose completion callback loads the first interstitial, then sets
 * up Facebook, GameTracking and GameSupporter. Play Games calls go through GameSupporter's static
 * methods behind a check on its static instance, and lifecycle and result callbacks are forwarded
 * to it. One field holds the interstitial: it is filled on load and cleared on dismissal or show
 * failure.
 */
package com.elsatra.strikerairforce;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.elsatra.strikerairforce.GameHelper.AssetLoader;
import com.elsatra.strikerairforce.Log.MyLog;
import com.elsatra.strikerairforce.Main.ActionResolver;
import com.elsatra.strikerairforce.Main.ActionTracking;
import com.elsatra.strikerairforce.Main.MainGame;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AndroidLauncher extends AndroidApplication implements ActionResolver, ActionTracking {

    private static final String TAG = "AndroidLauncher";

    private View gameView;
    private GameSupporter gameHelper;
    /**
     * Set to this in onCreate. The ad callbacks and posted runnables reach the activity through
     * it, so it must be assigned before loadInstertitalAds can run.
     */
    private AndroidLauncher Instance;

    /**
     * Holds at most one loaded interstitial. Null means no ad is ready, which makes
     * showInterstital do nothing and lets loadInstertitalAds start a new request.
     */
    private InterstitialAd mInterstitialAd;
    private boolean mIsLoadedBannerAd = false;
    private GameTracking gameTracking;
    /**
     * Receives every activity result from onActivityResult, which is how the share dialog's
     * registered callback gets notified.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Instance = this;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        //Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        //Add the libgdx view
        layout.addView(createGameView(config));

        // Initialisation is asynchronous, and the first interstitial is requested only from this
        // callback, once the SDK reports it is ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initAdsComponent();
            }
        });

        // Devices in this list receive test ads. One ID comes from resources and the other is a
        // fixed literal.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(getResources().getString(R.string.admob_test_device),
                                "B3EEABB8EE11C2BE770B684D95219ECB"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        setContentView(layout);
        initForFacebook();
        gameTracking = new GameTracking();
        gameTracking.init(this);
        // GameSupporter.init looks up the content view under the decor view for Play Games popups,
        // so it runs after setContentView. It must also run in onCreate, because onStart, onResume
        // and onActivityResult all use gameHelper.
        gameHelper = new GameSupporter();
        gameHelper.init(this);
    }

    /**
     * Called from the AdMob initialisation callback. It only starts the interstitial load chain.
     */
    public void initAdsComponent() {
        Log.i(TAG, "-------=========== initAdsComponent ==========-------");
        loadInstertitalAds();
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public boolean isHasInterstialAds() {
        return true;
    }

    /**
     * Requests one interstitial unless one is already held. The load is posted to the UI thread,
     * so callers on the game thread can use it. The result arrives in the callback, which stores
     * the ad and attaches its full-screen handlers.
     */
    public void loadInstertitalAds() {
        if (Instance.mInterstitialAd != null) {
            return;
        }
        Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = Instance.getAdRequest();
                InterstitialAd.load(Instance, Instance.getResources().getString(R.string.ads_admob_interstitial_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                // The handlers are attached right after the load, so the dismissal
                                // handler that starts the next load is in place before any show.
                                Instance.handleInstertialAdsEvents();
                                Log.i(TAG, "loadInstertitalAds onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                Log.i(TAG, "loadInstertitalAds onAdFailedToLoad");
                                Log.d(TAG, loadAdError.toString());
                                // No retry is scheduled here. The next attempt happens only when
                                // loadInterstital or a later dismissal calls loadInstertitalAds.
                                mInterstitialAd = null;
                            }
                        });
            }
        });
    }

    private void handleInstertialAdsEvents() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    mInterstitialAd = null;
                    // The field is cleared first because loadInstertitalAds returns early while it
                    // is non-null. Without that, this reload would be skipped.
                    Instance.loadInstertitalAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    // Unlike dismissal, a show failure does not reload. The field stays null until
                    // loadInterstital is called.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.");
                }
            });
        }
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void hideBannerAd() {
    }

    /**
     * Logs the Base64 form of a SHA digest for each signing certificate of this package. Any
     * exception, such as a missing package or digest algorithm, is swallowed, and nothing is
     * logged after it.
     */
    private void getAppKeyHash() {

        MyLog.Info("HASH KEY", "getAppKeyHash");
        try {
            MyLog.Info("HASH KEY", "getAppKeyHash AA");
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT line-wraps its output and ends it with a newline, and that
                // newline shows up in the log text.
                String mHashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                MyLog.Info("Hash key", "Hash key= " + mHashKey);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Activates app event logging. SDK debug output for app events is turned on only when MyLog
     * reports that logging is enabled. The share dialog is bound to callbackManager, and its
     * callback has empty handlers, so share success, cancel and error all end silently.
     */
    private void initForFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        if (MyLog.isLogged()) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * Stores the libGDX view in gameView and sizes it to full width and content height, pinned to
     * the top and centred horizontally in the RelativeLayout.
     */
    private View createGameView(AndroidApplicationConfiguration config) {
        // Create the libgdx View
        gameView = initializeForView(new MainGame(this, this), config);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        gameView.setLayoutParams(params);
        return gameView;
    }

    private AdView createAdView() {
        return null;
    }

    private void startAdvertising() {
        MyLog.Info(TAG, "startAdvertising: START INIT NEW LAYOUT FOR BANNER ADS");
    }

    /**
     * Acts only while the preferences report a beginner. doneBeginner is called only after the
     * broadcast is sent, so an exception before that point leaves the flag set and the next call
     * tries again. The shortcut launches this activity with ACTION_MAIN, labelled with the app
     * name and the launcher icon, through the INSTALL_SHORTCUT broadcast.
     */
    @Override
    public void createShortCut() {
        if (AssetLoader.myPreferences.isBeginner()) {
            try {
                Intent shortCutIntent = new Intent(getApplicationContext(), AndroidLauncher.class);
                shortCutIntent.setAction(Intent.ACTION_MAIN);
                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
                addIntent.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource
                                .fromContext(getApplicationContext(),
                                        R.drawable.ic_launcher));
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(addIntent);
                AssetLoader.myPreferences.doneBeginner();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The empty body replaces the default behaviour, which would finish the activity on back.
     * Leaving is done through exitGame.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void exitGame() {
        this.finish();
    }

    @Override
    public boolean isHasBannerAds() {
        return mIsLoadedBannerAd;
    }

    @Override
    public void loadInterstital() {
        loadInstertitalAds();
    }

    /**
     * The show runs on the UI thread, and the call does nothing when no ad is loaded. The
     * reference is not cleared here; only the full-screen handlers clear it.
     */
    @Override
    public void showInterstital() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(Instance);
                        MyLog.Info("ADS INTERSTITIAL", "SHOWING AD");
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Returns false until GameSupporter.init has set its static instance. After that it reports
     * the helper's sign-in state.
     */
    @Override
    public boolean getSignedInGPGS() {
        if (GameSupporter._instance != null) {
            return GameSupporter.isSignIn();
        }
        return false;
    }

    @Override
    public void loginGPGS() {
        if (GameSupporter._instance != null) {
            GameSupporter.startGPGS();
        }
    }


    /**
     * Every result goes to both the Play Games helper and the Facebook callback manager. The
     * leaderboard and achievement screens opened with codes 100 and 101 report back through here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameHelper.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameHelper.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from the helper's stop is dropped, so the activity's stop still completes.
        try {
            gameHelper.onStop();
        } catch (Exception ex) {
        }
    }

    /**
     * The int score widens to the long that submitLeaderBoard takes. The submission is skipped
     * when the player is not signed in.
     */
    @Override
    public void submitScoreGPGS(int score) {
        if (GameSupporter._instance != null) {
            GameSupporter.submitLeaderBoard(getResources().getString(R.string.leaderboard_high_scores), score);
        }
    }

    @Override
    public void submitDestroyGPGS(int score) {
        if (GameSupporter._instance != null) {
            GameSupporter.submitLeaderBoard(getResources().getString(R.string.leaderboard_high_destroy), score);
        }
    }

    @Override
    public void getLeaderboardGPGS() {
        if (GameSupporter._instance != null) {
            GameSupporter.showLeaderBoard();
        }
    }

    @Override
    public void getAchievementGPGS() {
        if (GameSupporter._instance != null) {
            GameSupporter.showAchievement();
        }
    }

    /**
     * bosses is used as a 1-based count. With 3 bosses, achieve_boss[2] is unlocked, plus every
     * achieve_level entry whose ACHIEVEMENT_LEVEL threshold is 3 or less. A count above the boss
     * array length skips the boss unlock but still checks levels. A count of 0 or less gives a
     * negative index, and the exception it throws ends the method before the level loop.
     */
    @Override
    public void checkAchievementWithBoss(int bosses) {
        if (GameSupporter._instance != null) {
            try {
                String[] bossId = getResources().getStringArray(R.array.achieve_boss);
                if (bosses <= bossId.length) {
                    GameSupporter.unLockAchievement(bossId[bosses - 1]);
                }
                for (int i = 0; i < AssetLoader.ACHIEVEMENT_LEVEL.length; i++) {
                    if (bosses >= AssetLoader.ACHIEVEMENT_LEVEL[i]) {
                        // achieve_level is indexed in parallel with ACHIEVEMENT_LEVEL, so the two
                        // must share order and the resource array needs at least as many entries.
                        // Every threshold already met is requested again on each call.
                        GameSupporter.unLockAchievement(getResources().getStringArray(R.array.achieve_level)[i]);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The index argument is not read, so every call requests the same achievement.
     */
    @Override
    public void checkAchievementWithIndexPower(int index) {
        if (GameSupporter._instance != null) {
            GameSupporter.unLockAchievement(getResources().getString(R.string.achieve_index_power));
        }
    }

    @Override
    public void checkAchievementWithIndexHeath(int index) {
        if (GameSupporter._instance != null) {
            GameSupporter.unLockAchievement(getResources().getString(R.string.achieve_index_heath));
        }
    }

    /**
     * There is no instance check here. Before GameSupporter is initialised, unLockAchievement
     * throws on the null instance and the catch ends the loop. achieve_destroy is indexed in
     * parallel with ACHIEVEMENT_DESTROY, and every threshold at or below destroy unlocks its
     * matching entry.
     */
    @Override
    public void checkAchievementWithDestroy(int destroy) {
        try {
            for (int d = 0; d < AssetLoader.ACHIEVEMENT_DESTROY.length; d++) {
                if (destroy >= AssetLoader.ACHIEVEMENT_DESTROY[d]) {
                    GameSupporter.unLockAchievement(getResources().getStringArray(R.array.achieve_destroy)[d]);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shares the Play Store web page for this package, with a quote and a hashtag from resources.
     * If the dialog cannot show link content, nothing happens.
     */
    @Override
    public void sharedFacebook() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        try {
                            Uri link = Uri.parse(getLinkRateApp("https://play.google.com/store/apps/details"));
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(link)
                                    .setQuote(getResources().getString(R.string.content_quote))
                                    .setShareHashtag(new ShareHashtag.Builder().setHashtag(getResources().getString(R.string.content_hashtag)).build())
                                    .build();
                            shareDialog.show(linkContent);
                        } catch (Exception ex) {
                        }
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void sharedTwitter() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_link));

                    // Look for an installed Twitter app to handle the share
                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
                    boolean found = false;
                    // The first resolving activity whose lowercased package name starts with
                    // com.twitter becomes the explicit target, so no chooser appears.
                    for (Iterator<ResolveInfo> it = activityList.iterator(); it.hasNext(); ) {
                        ResolveInfo info = it.next();
                        if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                            shareIntent.setPackage(info.activityInfo.packageName);
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your Twitter app.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void showMoreApp() {
        try {
            // The surrounding try covers only posting the runnable. Exceptions thrown inside run
            // are not caught by it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.app_more)));
                    startActivity(viewIntent);
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void showRateApp() {
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    public String getLinkRateApp(String url) {
        return String.format("%s?id=%s", url, getPackageName());
    }

    public Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getLinkRateApp(url)));

        // NO_HISTORY keeps the store activity out of the history once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate new task on each call.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        intent.addFlags(flags);
        return intent;
    }

    @Override
    public boolean isTopNotch() {
        return false;
    }

    /**
     * The event name is prefixed, so "Play" is logged as "BTN - Play", with a fixed label and zero
     * values.
     */
    @Override
    public void trackingButtonClick(String name) {
        gameTracking.trackingEventOneParam("BTN - " + name, "Action", "touch", 0.0F, 0.0F);
    }

    /**
     * orderId is passed last and typeName fourth, the reverse of their positions in this method's
     * parameters.
     */
    @Override
    public void trackingBuyIAP(String itemName, String currencyName, float currency, String orderId, int quantity, String typeName) {
        // ActionTracking gives the currency code fourth and the transaction id last.
        gameTracking.trackingPurchaseIAP(itemName, currencyName, currency, typeName, quantity, orderId);
    }

    @Override
    public void trackingBuySuccess(String itemName, String currencyName, float price) {
        // The success event carries the price in both numeric slots, while the error event below
        // uses the bare item name.
        gameTracking.trackingEventTwoParam("BUY DONE - " + itemName, "Type", "Price", currencyName, price, price);
    }

    @Override
    public void trackingBuyError(String itemName, String currencyName, float price) {
        gameTracking.trackingEventTwoParam(itemName, "Product", "Price", currencyName, price, price);
    }

    @Override
    public void trackingUseItem(String itemName, int quantity) {
        // The quantity travels as a text label, and both numeric values are fixed at 1.
        gameTracking.trackingEventTwoParam(itemName, "Type", "Count", "" + quantity, 1.0F, 1.0F);
    }

    @Override
    public void trackingTimePlay(String screen, int minutes) {
        // The minutes fill both numeric slots, so 5 minutes on "Menu" logs "MINUTES - Menu" with 5
        // and 5.
        gameTracking.trackingEventOneParam("MINUTES - " + screen, "TimePlay", "", minutes, minutes);
    }

    @Override
    public void trackingCount(String screen, int count) {
        gameTracking.trackingEventOneParam("COUNT - " + screen, "Count", "", count, count);
    }
}
