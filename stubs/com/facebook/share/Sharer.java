/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
