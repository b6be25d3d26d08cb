/* Stand-in for an obfuscated ads-SDK internal (not served) that app/security/SignatureVerifier implements or calls. */
package tk;

public interface b0_2 {
    boolean i();

    void l();

    void p();

    void r(boolean flag);
}
