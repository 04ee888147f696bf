// Stand-in for the connection SDK's listener of a connection that succeeded.
package com.oplus.ocs.base.common.api;

public interface OnConnectionSucceedListener {
    void onConnectionSucceed();
}
