/*
 * Sends analytics events and purchases to the Facebook App Events logger for one Activity. init
 * must run first: it stores the Activity that every call uses to build a new logger, and it
 * publishes this object through the static _instance. Each tracking method fills a Bundle, logs
 * through a fresh AppEventsLogger and catches any exception, writing it to MyLog instead of
 * passing it to the caller.
 */
package com.elsatra.strikerairforce;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.elsatra.strikerairforce.Log.MyLog;

import java.math.BigDecimal;
import java.util.Currency;

public class GameTracking {
	private static String TAG = "[STRIKER] GameTracking";
	public static GameTracking _instance;
	Activity mActivity;

	public void init(Activity activity) {
		mActivity = activity;
		_instance = this;
	}

	public void trackingEventOneParam(String eventName, String parram,
			String valueString, float valueFloat, float valueToSum) {
		try {
			Bundle parameters = new Bundle();
			boolean isValueNull = false;
			// A non-empty string takes precedence, and a float is attached only if it is positive.
			// A null valueString throws here and is caught below, so nothing is logged.
			if (valueString.length() > 0) {
				parameters.putString(parram, valueString);
			} else {
				if (valueFloat > 0.0d) {
					parameters.putFloat(parram, valueFloat);
				} else {
					isValueNull = true;
				}
			}

			AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
			if (isValueNull == true) {
				// With no parameter, only the sum is sent; for example, valueString "" and
				// valueFloat 0 log just valueToSum.
				logger.logEvent(eventName, valueToSum);
			} else {
				// A sum of zero or less is dropped, and only the parameters are logged.
				if (valueToSum > 0.0d) {
					logger.logEvent(eventName, valueToSum, parameters);
				} else {
					logger.logEvent(eventName, parameters);
				}
			}
		} catch (Exception e) {
			MyLog.Info(TAG, "trackingEventOneParam ERROR: " + e.getMessage());
		}
	}

	public void trackingEventTwoParam(String eventName, String parram1,
			String parram2, String valueString, float valueFloat,
			float valueToSum) {
		try {
			Bundle parameters = new Bundle();
			// Both parameters are always sent, even an empty string or a zero float.
			parameters.putString(parram1, valueString);
			parameters.putFloat(parram2, valueFloat);

			AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);

			if (valueToSum > 0.0d) {
				logger.logEvent(eventName, valueToSum, parameters);
			} else {
				logger.logEvent(eventName, parameters);
			}
		} catch (Exception e) {
			MyLog.Info(TAG, "trackingEventTwoParam ERROR: " + e.getMessage());
		}
	}

	public void trackingPurchaseDeposit(String eventName, String currency,
			float valueToSum) {
		try {
			AppEventsLogger logger  = AppEventsLogger.newLogger(mActivity);			
			Bundle parameters = new Bundle();
			parameters.putFloat("value", valueToSum);
			parameters.putString("currency", currency);
			// Currency.getInstance throws for an unrecognised currency code, so the catch then
			// skips both the purchase and the event. The event is logged only after the purchase
			// call succeeds.
			logger.logPurchase(BigDecimal.valueOf(valueToSum), Currency.getInstance(currency),parameters);			
			logger.logEvent(eventName, valueToSum, parameters);
		} catch (Exception e) {
			MyLog.Info(TAG,"trackingPurchaseDeposit ERROR: " + e.getMessage());
		}
	}

	public void trackingPurchaseIAP(String eventName, String itemId,
			float price, String title, int cpCount, String currency) {
		try {
			
			AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);			
			Bundle parameters = new Bundle();
			// The price is both the purchase amount and the event's sum.
			parameters.putFloat("value", price);
			parameters.putString("currency", currency);
			logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency),parameters);			
			logger.logEvent(eventName, price, parameters);

		} catch (Exception e) {
			MyLog.Info(TAG, "trackingPurchaseIAP ERROR: " + e.getMessage());
		}
	}
}
