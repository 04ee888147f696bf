/*
 * Static wrappers around three platform calls: a ContentResolver call under the method name
 * check_unit_supported, Intent.setIdentifier, and SSLSockets.setUseSessionTickets; the last two
 * exist only from Android API level 29.
 */
package com.lorvirel.crypto.manager.se;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.ssl.SSLSockets;
import android.os.Bundle;

import javax.net.ssl.SSLSocket;

public final class SecureUnitHelper {

    public static Bundle callCheckUnitSupported(ContentResolver resolver, String authority,
            Bundle params) {
        // The call sends no string argument, only params.
        return resolver.call(authority, "check_unit_supported", null, params);
    }

    public static void applyIdentifier(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Throws IllegalArgumentException if the socket was not created by the platform TLS
        // provider.
        SSLSockets.setUseSessionTickets(socket, true);
    }

}
