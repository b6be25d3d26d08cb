/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package vb;

import java.util.Collections;
import java.util.List;

public final class g1_2 {
    public static final List a = Collections.emptyList();

    private g1_2() {
    }
}
