/* Stand-in for the Google Mobile Ads SDK, which no registry serves here (see README). */
package com.google.android.gms.ads;

/** What a full-screen ad reports while it is shown; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
