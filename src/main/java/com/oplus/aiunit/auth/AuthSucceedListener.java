/*
 * Forwards a successful connection to the wrapped AuthCallback by calling its onAuthSucceed
 * method.
 */
package com.oplus.aiunit.auth;

import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;

public final class AuthSucceedListener implements OnConnectionSucceedListener{
    public final AuthCallback callback;

    public AuthSucceedListener(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionSucceed() {
        callback.onAuthSucceed();
    }
}
