/*
 * Callbacks for analytics events: play time, item use, button clicks, named counters, and in-app
 * purchases with their success or error outcome.
 */
package com.elsatra.strikerairforce.Main;

public interface ActionTracking {

    void trackingTimePlay(String play, int value);

    void trackingUseItem(String item, int value);

    void trackingButtonClick(String button);

    void trackingCount(String name, int value);

    void trackingBuyIAP( String type, String itemId, float amount, String currencyCode, int quantity, String transactionId);

    void trackingBuyError(String type, String itemId, float amount);

    void trackingBuySuccess( String type, String itemId, float amount);
}
