/* Stand-in for the Facebook SDK, which no registry serves here as a jar (see README). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
