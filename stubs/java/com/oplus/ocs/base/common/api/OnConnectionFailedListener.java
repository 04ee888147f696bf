// Stand-in for the connection SDK's listener of a connection that failed.
package com.oplus.ocs.base.common.api;

public interface OnConnectionFailedListener {
    void onConnectionFailed(int errorCode);
}
