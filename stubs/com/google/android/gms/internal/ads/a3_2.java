/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

/** Thrown when an APK carries no signature. */
public class a3_2 extends Exception {
    public a3_2(String message) {
        super(message);
    }
}
