/*
 * Tests two helper groups under Robolectric: SecureUnitHelper's provider call, intent identifier
 * and session-ticket setting, and SpUtil's stored certificate info. UnitProvider is registered
 * under AUTHORITY so the helper's call reaches a real provider.
 */
package com.lorvirel.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lorvirel.crypto.manager.se.SecureUnitHelper;
import com.lorvirel.crypto.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class SecureUnitTest {
    /**
     * Must match both the authority given to create and the one passed to the helper call.
     */
    private static final String AUTHORITY = "com.example.secure.unit";

    /** A secure-unit service that answers whether the unit named in the params is supported. */
    public static class UnitProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            // Any other method or unit gives false rather than an exception: method
            // check_unit_supported with unit "pcr" gives true.
            answer.putBoolean("supported", "check_unit_supported".equals(method) && "pcr".equals(extras.getString("unit")));
            return answer;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created. The other overrides return null or 0,
            // since only call is answered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void secureUnitHelpers() throws Exception {
        // Registers the provider under AUTHORITY before the resolver is used; without it the first
        // assertion would have no provider to call.
        Robolectric.buildContentProvider(UnitProvider.class).create(AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Bundle params = new Bundle();
        params.putString("unit", "pcr");
        assertTrue(SecureUnitHelper.callCheckUnitSupported(context.getContentResolver(), AUTHORITY, params)
                .getBoolean("supported"));
        // An authority with no provider must make the helper throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> SecureUnitHelper.callCheckUnitSupported(context.getContentResolver(), "unknown.unit", params));

        Intent intent = new Intent();
        SecureUnitHelper.applyIdentifier(intent, "pcr-1");
        // applyIdentifier must store the string unchanged as the intent's identifier.
        assertEquals("pcr-1", intent.getIdentifier());

        // An unconnected socket from the default SSLContext, which the helper must reject with
        // IllegalArgumentException.
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        assertThrows(IllegalArgumentException.class, () -> SecureUnitHelper.enableSessionTickets(socket));
    }

    @Test
    public void certificateInfoIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // Each test starts with fresh app storage, so the first read is null and the stored value
        // is then read back unchanged.
        assertNull(SpUtil.getCertificateInfo(context));
        SpUtil.setCertificateInfo(context, "pck: Intel SGX PCK Processor CA");
        assertEquals("pck: Intel SGX PCK Processor CA", SpUtil.getCertificateInfo(context));
    }
}
