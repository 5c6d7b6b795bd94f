/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook;

import android.content.Intent;

/** Hands activity results back to the callbacks registered for their request codes. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
