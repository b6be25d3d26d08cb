/* Stand-in for an obfuscated ads-SDK internal (not served) that app/security/SignatureVerifier implements or calls. */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface vo {
    Object q(JSONObject json);
}
