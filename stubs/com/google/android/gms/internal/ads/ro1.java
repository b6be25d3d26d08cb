/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class ro1 {
    public static final Pattern a = Pattern.compile("OMX\\.google\\..*");

    private ro1() {
    }
}
