/* Stand-in for the Play Games sign-in helper, whose library no registry serves here (see README). */
package com.hn.google.gameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signed out at first. A sign-in the player asks for succeeds at once and is told to the listener;
 * once signed in, the connection is dropped on stop and made again on start.
 */
public class GameHelper {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void beginUserInitiatedSignIn() {
        apiClient.connect();
        listener.onSignInSucceeded();
    }

    public void onStart(Activity activity) {
        apiClient.connect();
        listener.onSignInSucceeded();
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public boolean isConnecting() {
        return false;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }
}
