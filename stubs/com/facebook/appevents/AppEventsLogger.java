/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/** Records every event it is given in the log under its tag, as "name | valueToSum | parameters". */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    /**
     * Here every logger ignores the context and only writes to the Android log under one tag. The
     * SDK's logger sends events to Facebook.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, eventName + " | " + valueToSum + " | {}");
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, eventName + " | | " + describe(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, eventName + " | " + valueToSum + " | " + describe(parameters));
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase | " + amount + " " + currency.getCurrencyCode() + " | " + describe(parameters));
    }

    private static String describe(Bundle parameters) {
        StringBuilder text = new StringBuilder("{");
        for (String key : new java.util.TreeSet<>(parameters.keySet())) {
            if (text.length() > 1) text.append(", ");
            text.append(key).append('=').append(parameters.get(key));
        }
        return text.append('}').toString();
    }
}
