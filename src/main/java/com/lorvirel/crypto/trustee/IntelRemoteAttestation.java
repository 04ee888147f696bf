/*
 * Verifies remote-attestation evidence by reading its "quote" string, Base64-decoding it with
 * NO_WRAP and passing the bytes to QuoteVerifierApp. A JSON lookup failure or malformed Base64 is
 * rethrown as AttestationException with the original cause attached.
 */
package com.lorvirel.crypto.trustee;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelRemoteAttestation implements RemoteAttestation {
    JSONObject mEvidence;

    public IntelRemoteAttestation(JSONObject evidence) {
        mEvidence = evidence;
    }

    @Override
    public boolean verify() throws AttestationException {
        try {
            String base64DeviceProof = mEvidence.getString("quote");
            // Decode the base64 data into a byte array
            byte[] quote = Base64.decode(base64DeviceProof, Base64.NO_WRAP);
            // Verify the quote
            Status statusObject = QuoteVerifierApp.sgxAttestationVerifyQuote(quote);
            // Any status other than STATUS_OK yields false rather than an exception.
            return statusObject.equals(Status.STATUS_OK);
        } catch (JSONException e) {
            throw new AttestationException("JSON parse error : " + e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new AttestationException("Base64 parse error : " + e.getMessage(), e);
        }
    }
}
