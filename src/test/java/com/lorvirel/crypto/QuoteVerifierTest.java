/*
 * Checks SGX quote verification against a stored version 3 quote. The untouched quote must pass
 * and its certificate chain must yield a PCK. One flipped bit in the body or in the QE report
 * signature, a cut-short quote, or a changed version byte must each fail, and QuoteVerifierApp
 * must report a specific Status for each. The attestation class takes the quote Base64-encoded
 * under "quote" in a JSON object and throws AttestationException when that key is missing.
 */
package com.lorvirel.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.lorvirel.crypto.trustee.AttestationException;
import com.lorvirel.crypto.trustee.CertVerify;
import com.lorvirel.crypto.trustee.IntelRemoteAttestation;
import com.lorvirel.crypto.trustee.QuoteVerifierApp;
import com.lorvirel.crypto.trustee.Status;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuoteVerifierTest {
    /** Offsets in the version 3 quote: body, then the QE report signature after the QE report. */
    private static final int BODY_OFFSET = 48 + 100;
    /**
     * Works out to 948, against 148 for BODY_OFFSET.
     */
    private static final int QE_REPORT_SIGNATURE_OFFSET = 48 + 384 + 4 + 64 + 64 + 384;

    private static byte[] quote() throws Exception {
        // Loaded from the test resources root. If the file is missing, in is null and readAllBytes
        // throws.
        try (InputStream in = QuoteVerifierTest.class.getResourceAsStream("/sgx-quote-v3.bin")) {
            return in.readAllBytes();
        }
    }

    private static boolean verify(byte[] quote) throws Exception {
        // NO_WRAP gives a single Base64 line without line breaks.
        return new IntelRemoteAttestation(
                new JSONObject().put("quote", Base64.encodeToString(quote, Base64.NO_WRAP))).verify();
    }

    @Test
    public void aRealQuotePasses() throws Exception {
        assertTrue(verify(quote()));
        CertVerify certVerify = new CertVerify(quote());
        // checkCertChain returns nothing, so it passes by not throwing, and a PCK must then be
        // available.
        certVerify.checkCertChain();
        assertNotNull(certVerify.getPck());
    }

    @Test
    public void spoiledQuotesFail() throws Exception {
        byte[] body = quote();
        // One flipped bit in the body must make verify() return false rather than throw, and must
        // be reported as a bad quote signature.
        body[BODY_OFFSET] ^= 1;
        assertFalse(verify(body));
        assertEquals(Status.STATUS_INVALID_QUOTE_SIGNATURE, QuoteVerifierApp.sgxAttestationVerifyQuote(body));

        byte[] qeSignature = quote();
        qeSignature[QE_REPORT_SIGNATURE_OFFSET] ^= 1;
        assertEquals(Status.STATUS_INVALID_QE_REPORT_SIGNATURE, QuoteVerifierApp.sgxAttestationVerifyQuote(qeSignature));

        byte[] quote = quote();
        // Dropping the last 1000 bytes must fail verification, and a 600-byte prefix must be
        // reported as a format error.
        assertFalse(verify(Arrays.copyOf(quote, quote.length - 1000)));
        assertEquals(Status.STATUS_INVALID_QUOTE_FORMAT, QuoteVerifierApp.sgxAttestationVerifyQuote(Arrays.copyOf(quote, 600)));

        byte[] version = quote();
        // A first byte of 9 must be reported as an unsupported version.
        version[0] = 9;
        assertEquals(Status.STATUS_UNSUPPORTED_QUOTE_VERSION, QuoteVerifierApp.sgxAttestationVerifyQuote(version));
    }

    @Test
    public void evidenceWithoutAQuoteIsAnError() {
        // Evidence without a "quote" key must throw rather than return false.
        assertThrows(AttestationException.class, () -> new IntelRemoteAttestation(new JSONObject()).verify());
    }
}
