/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Shows link content once the SDK is initialised, recording it in the log, and reports the share done. */
public class ShareDialog {
    private static final String TAG = "ShareDialog";
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return FacebookSdk.isInitialized() && contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        Log.i(TAG, content.getContentUrl() + " | " + content.getQuote() + " | " + content.getShareHashtag().getHashtag());
        if (callback != null) callback.onSuccess(new Sharer.Result());
    }
}
