/*
 * Stand-in for the ads SDK's APK signature reader (play-services-ads is not served), which
 * app/security/SignatureVerifier reaches as fd.b_2.m0. It reads the APK's JAR signature.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.CertPath;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ApkSignatureReader {
    private ApkSignatureReader() {
    }

    /**
     * The signers' certificate chains, one chain a signer. Every entry outside META-INF must be
     * signed; throws a3_2 when one is not, or when the APK has no entries to sign.
     */
    public static X509Certificate[][] signerCertificates(String apkPath) throws a3_2, IOException {
        Map<CertPath, X509Certificate[]> signers = new LinkedHashMap<>();
        byte[] buffer = new byte[8192];
        try (JarFile apk = new JarFile(apkPath, true)) {
            for (Enumeration<JarEntry> entries = apk.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // The signers are known only once the entry has been read to its end.
                try (InputStream in = apk.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                    }
                }
                CodeSigner[] codeSigners = entry.getCodeSigners();
                if (codeSigners == null) {
                    throw new a3_2("Package is not signed: " + entry.getName());
                }
                for (CodeSigner signer : codeSigners) {
                    CertPath path = signer.getSignerCertPath();
                    signers.putIfAbsent(path, path.getCertificates().toArray(new X509Certificate[0]));
                }
            }
        }
        if (signers.isEmpty()) {
            throw new a3_2("Package is not signed");
        }
        return signers.values().toArray(new X509Certificate[0][]);
    }
}
