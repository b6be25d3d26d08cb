/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package vb;

public interface e1_2 {
    Object zza_4();
}
