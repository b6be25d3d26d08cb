/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.measurement;

/** A measurement flag; b() is its value. */
public final class h7_2 {
    public static final h7_2 q = new h7_2(Long.valueOf(0L));
    private final Object value;

    public h7_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
