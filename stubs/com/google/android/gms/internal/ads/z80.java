/* Stand-in for an obfuscated ads-SDK internal (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

public interface z80 {
    void zza(Object value);
}
