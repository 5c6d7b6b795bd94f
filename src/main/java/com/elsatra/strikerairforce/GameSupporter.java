/*
 * Wraps a Play Games GameHelper for one activity and exposes static entry points for sign-in,
 * leaderboards and achievements. init stores the activity, publishes this object in the static
 * _instance, creates the helper once, points popups at the content view and registers itself as
 * listener. Every static method reads _instance, so init must run first or they throw on null.
 * Calls are posted to the activity's UI thread; screens start sign-in when the player is not
 * signed in, while scores and unlocks are dropped in that case.
 */
package com.elsatra.strikerairforce;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.hn.google.gameutils.GameHelper;
import com.elsatra.strikerairforce.Log.MyLog;

public class GameSupporter implements GameHelper.GameHelperListener {
    private static String TAG = "[STRIKER] GameSupporter";
    public static GameSupporter _instance;
    /**
     * Static, so once set it holds for the rest of the process, even across new instances.
     */
    private static boolean hasLoginSuccess = false;
    public GameHelper gameHelper = null;
    Activity mActivity;

    public void init(Activity activity) {
        mActivity = activity;
        _instance = this;
        // The null check keeps a second init on the same object from replacing its helper.
        if (gameHelper == null) {
            // 1 = games client
            gameHelper = new GameHelper(mActivity, 1);
            gameHelper.enableDebugLog(MyLog.isLogged());
        }
        try {
            // A failure here or in setup is dropped. The helper is then left without a popup view
            // or without this listener.
            Games.setViewForPopups(gameHelper.getApiClient(), mActivity.getWindow().getDecorView().findViewById(android.R.id.content));
        } catch (Exception ex) {
        }

        try {
            gameHelper.setup(this);
        } catch (Exception ex) {
        }
    }

    /**
     * Uses _instance rather than this, so it acts on whichever supporter was initialised most
     * recently.
     */
    public void loginGPGS() {
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                GameSupporter._instance.gameHelper.beginUserInitiatedSignIn();
            }
        });
    }

    public void onResume() {
        MyLog.Info(TAG, "onResume");
    }

    public void onStart() {
        MyLog.Info(TAG, "onStart");
        // Until a sign-in has succeeded, the helper's onStart is not called. Signing in then
        // depends on a user-initiated call.
        if (hasLoginSuccess) {
            try {
                gameHelper.onStart(mActivity);
            } catch (Exception ex) {
            }

        }
    }

    public void onStop() {
        MyLog.Info(TAG, "onStop");
        try {
            gameHelper.onStop();
        } catch (Exception ex) {
        }

    }

    public void onActivityResult(int request, int response, Intent data) {
        gameHelper.onActivityResult(request, response, data);

        MyLog.Info(TAG, "onActivityResult");
    }

    /**
     * Checks isConnecting on the UI thread, and loginGPGS then posts a second runnable, so the
     * sign-in begins two UI-thread turns later.
     */
    public static void startGPGS() {
        MyLog.Info(TAG, "startGPGS");
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (!GameSupporter._instance.gameHelper.isConnecting()) {
                    GameSupporter._instance.loginGPGS();
                }
            }
        });
    }

    public static boolean isSignIn() {
        MyLog.Info(TAG, "isSignIn");
        try {
            return GameSupporter._instance.gameHelper.isSignedIn();
        } catch (Exception ex) {
        }
        return false;
    }

    public static void showLeaderBoard() {
        MyLog.Info(TAG, "showLeaderBoard");
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GameSupporter._instance.gameHelper.isSignedIn()) {
                    // Request code 100 here and 101 for achievements. The result returns through
                    // the activity's onActivityResult to the helper.
                    GameSupporter._instance.mActivity.startActivityForResult(
                            Games.Leaderboards.getAllLeaderboardsIntent(GameSupporter._instance.gameHelper.getApiClient()), 100);
                } else {
                    if (!GameSupporter._instance.gameHelper.isConnecting()) {
                        GameSupporter._instance.loginGPGS();
                    }
                }
            }
        });
    }

    public static void showAchievement() {
        MyLog.Info(TAG, "showAchievement");
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GameSupporter._instance.gameHelper.isSignedIn()) {
                    GameSupporter._instance.mActivity.startActivityForResult(
                            Games.Achievements.getAchievementsIntent(GameSupporter._instance.gameHelper.getApiClient()), 101);
                } else {
                    if (!GameSupporter._instance.gameHelper.isConnecting()) {
                        GameSupporter._instance.loginGPGS();
                    }
                }
            }
        });
    }

    public static void showLeaderBoardById(final String _id) {
        MyLog.Info(TAG, "showAchievement: " + _id);
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {

                if (GameSupporter._instance.gameHelper.isSignedIn()) {
                    GameSupporter._instance.mActivity.startActivityForResult(
                            Games.Leaderboards.getLeaderboardIntent(GameSupporter._instance.gameHelper.getApiClient(), _id), 100);
                } else {
                    if (!GameSupporter._instance.gameHelper.isConnecting()) {
                        GameSupporter._instance.loginGPGS();
                    }
                }
            }
        });
    }

    /**
     * Dropped silently when not signed in. Scores are not kept for a later retry, and exceptions
     * from the submit are swallowed.
     */
    public static void submitLeaderBoard(final String _id, final long _number) {
        MyLog.Info(TAG, "submitLeaderBoard: " + _id + " Number: " + _number);
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (GameSupporter._instance.gameHelper.isSignedIn()) {
                        Games.Leaderboards.submitScore(GameSupporter._instance.gameHelper.getApiClient(), _id, _number);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    public static void unLockAchievement(final String _id) {
        MyLog.Info(TAG, "unLockAchievement: " + _id);
        GameSupporter._instance.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (GameSupporter._instance.gameHelper.isSignedIn()) {
                        // unlockImmediate is used for each request, and a repeated ID simply
                        // issues the request again.
                        Games.Achievements.unlockImmediate(GameSupporter._instance.gameHelper.getApiClient(), _id);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    public static String getPlayerDisplayName() {
        return "";
    }

    @Override
    public void onSignInFailed() {
        MyLog.Info(TAG, "onSignInFailed");
    }

    @Override
    public void onSignInSucceeded() {
        // Setting this flag is what lets later onStart calls reach the helper.
        MyLog.Info(TAG, "onSignInSucceeded");
        hasLoginSuccess = true;
    }
}
