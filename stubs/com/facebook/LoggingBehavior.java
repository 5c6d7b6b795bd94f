/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
