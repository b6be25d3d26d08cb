/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

/** Ranks a codec. */
public interface qo1 {
    int zza_2(Object codecInfo);
}
