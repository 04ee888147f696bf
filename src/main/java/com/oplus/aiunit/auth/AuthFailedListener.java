/*
 * Forwards a connection failure to the wrapped AuthCallback, passing the error code unchanged to
 * onAuthFailed.
 */
package com.oplus.aiunit.auth;

import com.oplus.ocs.base.common.api.OnConnectionFailedListener;

public final class AuthFailedListener implements OnConnectionFailedListener{
    public final AuthCallback callback;

    public AuthFailedListener(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        callback.onAuthFailed(errorCode);
    }
}
