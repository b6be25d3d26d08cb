/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

public interface n70 {
    void zzn();
}
