/*
 * Stores and reads one certificate-info string in the app's private preferences file under a
 * single key. getCertificateInfo returns null until setCertificateInfo has run. apply updates the
 * in-memory value at once and writes to disk in the background, so a read right after a set
 * already sees it.
 */
package com.lorvirel.crypto.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String SP_NAME = "andes_crypto_kit_sp";
    private static final String CERTIFICATE_INFO = "certificate_info";

    /**
     * get local certificate info
     * @param context application context
     * @return local certificate info
     */
    public static String getCertificateInfo(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CERTIFICATE_INFO, null);
    }

    /**
     * set local certificate info
     * @param context application context
     * @param info certificate info
     */
    public static void setCertificateInfo(Context context, String info) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(CERTIFICATE_INFO, info).apply();
    }
}
