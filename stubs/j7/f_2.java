/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package j7;

public interface f_2 {
    boolean a();

    void b(int value);

    void c(int value);

    void e(int value);
}
