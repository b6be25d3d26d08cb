/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package tk;

public interface b0_2 {
    boolean i();

    void l();

    void p();

    void r(boolean flag);
}
