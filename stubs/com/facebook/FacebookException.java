/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
