/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook;

import android.content.Intent;
import android.util.Log;

/** Receives the activity results meant for the SDK's dialogs and records them in the log; none is handled here. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> {
                Log.i("CallbackManager", "onActivityResult " + requestCode + " " + resultCode);
                return false;
            };
        }
    }
}
