/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package t8;

/** Options value built from an int. */
public final class c_2 {
    public final int a;

    public c_2(int value) {
        this.a = value;
    }
}
