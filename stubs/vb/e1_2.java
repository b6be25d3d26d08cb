/* Stand-in for an obfuscated ads-SDK internal (not served) that app/security/SignatureVerifier implements or calls. */
package vb;

public interface e1_2 {
    Object zza_4();
}
