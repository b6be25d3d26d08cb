/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.measurement;

/** Holder of the measurement flags (h7_2). */
public final class f7_2 {
    public static final f7_2 d = new f7_2();

    public Object zza() {
        return h7_2.q;
    }
}
