/*
 * Checks that AuthSucceedListener and AuthFailedListener pass a connection outcome to the
 * AuthCallback they wrap, recording each call in order.
 */
package com.oplus.aiunit.auth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AuthListenerTest {
    @Test
    public void listenersHandTheOutcomeToTheirCallback() {
        List<String> heard = new ArrayList<>();
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onAuthSucceed() {
                heard.add("succeed");
            }

            @Override
            public void onAuthFailed(int errorCode) {
                heard.add("failed " + errorCode);
            }
        };
        new AuthSucceedListener(callback).onConnectionSucceed();
        // The error code passes through unchanged, and each listener calls only its own callback
        // method, so the list holds exactly two entries.
        new AuthFailedListener(callback).onConnectionFailed(1003);
        assertEquals(List.of("succeed", "failed 1003"), heard);
    }
}
