/* Stand-in for an obfuscated ads-SDK internal (not served) that app/security/SignatureVerifier implements or calls. */
package vb;

import java.util.Collections;
import java.util.List;

public final class g1_2 {
    public static final List a = Collections.emptyList();

    private g1_2() {
    }
}
