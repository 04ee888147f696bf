package com.lorvirel.crypto.trustee;

import com.lorvirel.crypto.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Checks the certificates carried in a quote against the embedded root; after checkCertChain
 * succeeds, getPck returns the leaf.
 */
public class CertVerify {
    private static String strIntermediateCert = "-----BEGIN CERTIFICATE-----\n"
            + "MIICljCCAj2gAwIBAgIVAJVvXc29G+HpQEnJ1PQzzgFXC95UMAoGCCqGSM49BAMC\n"
            + "MGgxGjAYBgNVBAMMEUludGVsIFNHWCBSb290IENBMRowGAYDVQQKDBFJbnRlbCBD\n"
            + "b3Jwb3JhdGlvbjEUMBIGA1UEBwwLU2FudGEgQ2xhcmExCzAJBgNVBAgMAkNBMQsw\n"
            + "CQYDVQQGEwJVUzAeFw0xODA1MjExMDUwMTBaFw0zMzA1MjExMDUwMTBaMHAxIjAg\n"
            + "BgNVBAMMGUludGVsIFNHWCBQQ0sgUGxhdGZvcm0gQ0ExGjAYBgNVBAoMEUludGVs\n"
            + "IENvcnBvcmF0aW9uMRQwEgYDVQQHDAtTYW50YSBDbGFyYTELMAkGA1UECAwCQ0Ex\n"
            + "CzAJBgNVBAYTAlVTMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAENSB/7t21lXSO\n"
            + "2Cuzpxw74eJB72EyDGgW5rXCtx2tVTLq6hKk6z+UiRZCnqR7psOvgqFeSxlmTlJl\n"
            + "eTmi2WYz3qOBuzCBuDAfBgNVHSMEGDAWgBQiZQzWWp00ifODtJVSv1AbOScGrDBS\n"
            + "BgNVHR8ESzBJMEegRaBDhkFodHRwczovL2NlcnRpZmljYXRlcy50cnVzdGVkc2Vy\n"
            + "dmljZXMuaW50ZWwuY29tL0ludGVsU0dYUm9vdENBLmRlcjAdBgNVHQ4EFgQUlW9d\n"
            + "zb0b4elAScnU9DPOAVcL3lQwDgYDVR0PAQH/BAQDAgEGMBIGA1UdEwEB/wQIMAYB\n"
            + "Af8CAQAwCgYIKoZIzj0EAwIDRwAwRAIgXsVki0w+i6VYGW3UF/22uaXe0YJDj1Ue\n"
            + "nA+TjD1ai5cCICYb1SAmD5xkfTVpvo4UoyiSYxrDWLmUR4CI9NKyfPN+\n"
            + "-----END CERTIFICATE-----";

    private static String strRootCert = "-----BEGIN CERTIFICATE-----\n"
            + "MIICjzCCAjSgAwIBAgIUImUM1lqdNInzg7SVUr9QGzknBqwwCgYIKoZIzj0EAwIw\n"
            + "aDEaMBgGA1UEAwwRSW50ZWwgU0dYIFJvb3QgQ0ExGjAYBgNVBAoMEUludGVsIENv\n"
            + "cnBvcmF0aW9uMRQwEgYDVQQHDAtTYW50YSBDbGFyYTELMAkGA1UECAwCQ0ExCzAJ\n"
            + "BgNVBAYTAlVTMB4XDTE4MDUyMTEwNDUxMFoXDTQ5MTIzMTIzNTk1OVowaDEaMBgG\n"
            + "A1UEAwwRSW50ZWwgU0dYIFJvb3QgQ0ExGjAYBgNVBAoMEUludGVsIENvcnBvcmF0\n"
            + "aW9uMRQwEgYDVQQHDAtTYW50YSBDbGFyYTELMAkGA1UECAwCQ0ExCzAJBgNVBAYT\n"
            + "AlVTMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEC6nEwMDIYZOj/iPWsCzaEKi7\n"
            + "1OiOSLRFhWGjbnBVJfVnkY4u3IjkDYYL0MxO4mqsyYjlBalTVYxFP2sJBK5zlKOB\n"
            + "uzCBuDAfBgNVHSMEGDAWgBQiZQzWWp00ifODtJVSv1AbOScGrDBSBgNVHR8ESzBJ\n"
            + "MEegRaBDhkFodHRwczovL2NlcnRpZmljYXRlcy50cnVzdGVkc2VydmljZXMuaW50\n"
            + "ZWwuY29tL0ludGVsU0dYUm9vdENBLmRlcjAdBgNVHQ4EFgQUImUM1lqdNInzg7SV\n"
            + "Ur9QGzknBqwwDgYDVR0PAQH/BAQDAgEGMBIGA1UdEwEB/wQIMAYBAf8CAQEwCgYI\n"
            + "KoZIzj0EAwIDSQAwRgIhAOW/5QkR+S9CiSDcNoowLuPRLsWGf/Yi7GSX94BgwTwg\n"
            + "AiEA4J0lrHoMs+Xo5o/sX6O9QWxHRAvZUGOdRQ7cvqRXaqI=\n"
            + "-----END CERTIFICATE-----";

    private final byte[] quoteBytes;
    private X509Certificate pckCert;
    private X509Certificate rootCert;
    private X509Certificate intermediateCert;

    public CertVerify(byte[] quoteBytes) {
        this.quoteBytes = quoteBytes;
    }

    /**
     * Parses a PEM-encoded certificate and returns the X509Certificate object.
     *
     * @throws CertificateException If parsing fails.
     */
    private X509Certificate getCertificateFromPem(String pem) throws CertificateException {
        // PEM text is ASCII, so the default charset encodes it unchanged. The IOException can only
        // come from closing the stream.
        try (InputStream certStream = new ByteArrayInputStream(pem.getBytes())) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return (X509Certificate) cf.generateCertificate(certStream);
        } catch (IOException e) {
            throw new CertificateException("Failed to parse certificate from PEM", e);
        }
    }

    /**
     * Checks if the certificate is self-signed by verifying if it is signed by its own public key.
     *
     * @param certificate The X509Certificate to be checked.
     * @return true if the certificate is self-signed, false otherwise.
     */
    private boolean isSelfSigned(X509Certificate certificate) {
        try {
            // Any failure, including an unsupported signature algorithm, counts as not
            // self-signed.
            certificate.verify(certificate.getPublicKey());  // Verify the certificate with its own public key
            return true;  // If no exception, the certificate is self-signed
        } catch (Exception e) {
            return false;  // If exception occurs, it's not self-signed
        }
    }

    /**
     * Verifies the certificate chain using embedded certificates.
     *
     * @return true if the embedded certificates are verified successfully, false otherwise.
     */
    private boolean verifyCertificateChainUsingEmbeddedCerts() {
        try {
            // Both embedded certificates are parsed on every call; a parse error is logged and
            // reported as false, not thrown.
            X509Certificate intermediateCertFromPem = getCertificateFromPem(strIntermediateCert);
            X509Certificate rootCertFromPem = getCertificateFromPem(strRootCert);
            // Only the PCK comes from the quote here; its own intermediate and root are ignored.
            return verifyCertificateChain(pckCert, intermediateCertFromPem, rootCertFromPem);
        } catch (GeneralSecurityException e) {
            LogUtil.e("CertVerify", "verifyCertificateChainUsingEmbeddedCerts failed : ", e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Verifies the certificate chain using certificates extracted from the quote bytes.
     *
     * @throws AttestationException If the certificate chain verification fails or if no valid certificates are found.
     */
    public void checkCertChain() throws AttestationException {
        try {
            // Extract certificates from the quote byte array
            List<X509Certificate> certificateChain = extractCertificatesFromQuote(quoteBytes);

            // extractCertificatesFromQuote never returns null, so in practice only the empty case
            // fires.
            if (certificateChain == null || certificateChain.isEmpty()) {
                throw new AttestationException("Certificate chain is empty.");
            }

            // Find the root certificate (self-signed)
            for (X509Certificate certificate : certificateChain) {
                if (isSelfSigned(certificate)) {
                    rootCert = certificate; // Set the root certificate
                    break;
                }
            }

            if (rootCert == null) {
                throw new AttestationException("No valid root certificate found (self-signed certificate).");
            }

            // Look for an intermediate certificate issued by the root (optional)
            for (X509Certificate certificate : certificateChain) {
                if (!certificate.equals(rootCert)
                        && certificate.getIssuerX500Principal()
                        .equals(rootCert.getSubjectX500Principal())) {
                    intermediateCert = certificate; // Set the intermediate certificate
                }
            }

            // Look for the PCK certificate (Platform Certification Key), with priority to certificates signed by the intermediate certificate
            for (X509Certificate certificate : certificateChain) {
                if (!certificate.equals(rootCert)
                        && !certificate.equals(intermediateCert)
                        && ((intermediateCert != null
                        && certificate.getIssuerX500Principal()
                        .equals(intermediateCert.getSubjectX500Principal()))
                        || (intermediateCert == null
                        && certificate.getIssuerX500Principal()
                        .equals(rootCert.getSubjectX500Principal())))) {
                    pckCert = certificate; // Set the PCK certificate
                    break;
                }
            }

            if (pckCert == null) {
                throw new AttestationException("No valid PCK certificate found.");
            }

            // Verify the certificate chain using embedded certificates (embedded in the application)
            boolean embeddedCertsValid = verifyCertificateChainUsingEmbeddedCerts();

            // If embedded certificates verify successfully, exit the function
            if (embeddedCertsValid) {
                return;
            }

            // Verify the PCK and intermediate certificates parsed from the quote against the embedded root certificate
            X509Certificate embeddedRootCert = getCertificateFromPem(strRootCert);
            boolean quoteCertChainValid = verifyCertificateChain(pckCert, intermediateCert, embeddedRootCert);

            if (!quoteCertChainValid) {
                throw new AttestationException("Certificate chain verification failed: both embedded and parsed certificate chains did not pass.");
            }

        } catch (GeneralSecurityException e) {
            LogUtil.e("CertVerify", "checkCertChain failed: ", e.getMessage());
            throw new AttestationException("Security exception during certificate chain verification: " + e.getMessage(), e);
        }
    }

    /**
     * Extracts X509Certificate instances from the quote bytes.
     *
     * @param quoteBytes The byte array containing the quote data.
     * @return A list of X509Certificate objects extracted from the quote, empty if none are found.
     * @throws CertificateException If any certificate parsing fails.
     */
    public List<X509Certificate> extractCertificatesFromQuote(byte[] quoteBytes)
            throws CertificateException {
        List<X509Certificate> certificateChain = new ArrayList<>();
        // The quote is binary around the PEM blocks. With the platform default charset of UTF-8 on
        // Android, stray bytes decode to replacement characters while the ASCII markers stay
        // intact.
        String quoteString = new String(quoteBytes);

        // Define the markers for certificate boundaries
        final String certStartMarker = "-----BEGIN CERTIFICATE-----";
        final String certEndMarker = "-----END CERTIFICATE-----";

        int startIndex = 0;
        while (true) {
            startIndex = quoteString.indexOf(certStartMarker, startIndex);
            if (startIndex == -1) {
                break; // No more certificates
            }
            // The end marker is searched from the start marker. A block with no end marker stops
            // the scan, and the certificates found before it are still returned.
            int endIndex = quoteString.indexOf(certEndMarker, startIndex);
            if (endIndex == -1) {
                break; // Incomplete certificate block
            }
            // Extract the PEM certificate string
            String certPem = quoteString.substring(startIndex, endIndex + certEndMarker.length());

            // Convert PEM string to X509Certificate and add to the chain
            X509Certificate cert = getCertificateFromPem(certPem);
            certificateChain.add(cert);
            // Move the start index for the next search
            startIndex = endIndex + certEndMarker.length();
        }
        return certificateChain;
    }

    /**
     * Null until checkCertChain has found a PCK.
     */
    public X509Certificate getPck() {
        return this.pckCert;
    }

    /**
     * Verifies a certificate chain consisting of PCK (Platform Certification Key),
     * intermediate certificate, and root certificate (trust anchor).
     *
     * @param pck          The PCK certificate to be verified.
     * @param intermediate The intermediate certificate.
     * @param root         The root certificate.
     * @return true if the certificate chain is valid, false otherwise.
     * @throws CertificateException               If there is an issue with the certificate.
     * @throws InvalidAlgorithmParameterException If there is an issue with the algorithm parameters.
     * @throws NoSuchAlgorithmException           If the specified algorithm is not available.
     */
    public boolean verifyCertificateChain(X509Certificate pck, X509Certificate intermediate,
                                          X509Certificate root)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            CertificateException {
        // Create the certificate path using PCK and intermediate certificates
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        // PKIX expects the target first and each issuer after it, so the PCK must come before the
        // intermediate.
        List<X509Certificate> certPathList = Arrays.asList(pck, intermediate);
        CertPath certPath = certFactory.generateCertPath(certPathList);

        // Create the trust anchor using the root certificate
        Set<TrustAnchor> trustAnchors = Collections.singleton(new TrustAnchor(root, null));
        // Set up PKIX parameters for certificate validation
        PKIXParameters pkixParams = new PKIXParameters(trustAnchors);
        // CRLs and OCSP are never consulted, so a revoked PCK or intermediate still passes.
        pkixParams.setRevocationEnabled(false);
        // Validate the PCK certificate
        pck.checkValidity(); // Ensure the PCK certificate is valid
        // Create a CertPathValidator instance and validate the certificate path
        CertPathValidator certPathValidator = CertPathValidator.getInstance("PKIX");

        try {
            certPathValidator.validate(certPath, pkixParams);
            return true; // Certificate chain is valid
        } catch (CertPathValidatorException e) {
            LogUtil.e("CertVerify", "verifyCertificateChain failed : ", e.getMessage());
            return false;
        }
    }
}
