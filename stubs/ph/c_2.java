/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package ph;

import java.io.InputStream;

public interface c_2 {
    void flush();

    void shutdown();

    void k(String value);

    void o(InputStream stream);
}
