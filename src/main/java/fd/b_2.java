/*
 * Static entry points for Java callers: each method passes straight to one Kotlin or library call,
 * to make a lazy value, launch a coroutine, build a one-item list or read an APK's signer
 * certificates.
 */
package fd;

import com.google.android.gms.internal.ads.ApkSignatureReader;
import com.google.android.gms.internal.ads.a3_2;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Forwarding facade: K = kotlin.LazyKt.lazy, J = kotlinx BuildersKt.launch (start 0 = DEFAULT), V = listOf,
 * m0 = the ads SDK's APK signature reader (its stand-in, stubs/.../ads/ApkSignatureReader).
 */
public final class b_2 {
    private b_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Lazy K(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job J(Object scope, Object context, int start, Function2 block, int mask) {
        // Any context that is not a CoroutineContext, null included, becomes the empty context, so
        // only the scope's own context applies.
        CoroutineContext coroutineContext = context instanceof CoroutineContext
                ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE;
        // start indexes CoroutineStart in declaration order, from 0 DEFAULT to 3 UNDISPATCHED; any
        // other number throws, and a scope of another type fails the cast.
        return BuildersKt.launch((CoroutineScope) scope, coroutineContext,
                CoroutineStart.values()[start], block);
    }

    public static <T> List<T> V(T element) {
        // The list is immutable and holds exactly one element, so adding to it throws.
        return Collections.singletonList(element);
    }

    public static X509Certificate[][] m0(String apkPath) throws a3_2, IOException {
        return ApkSignatureReader.signerCertificates(apkPath);
    }
}
