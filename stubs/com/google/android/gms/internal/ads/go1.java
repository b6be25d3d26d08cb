/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

/** Codec info: a is the codec name. */
public class go1 {
    public final String a;

    public go1(String name) {
        this.a = name;
    }
}
