/*
 * Checks that an APK was signed by one of two fixed certificates by hashing the first certificate
 * of its single signer with SHA-256 and comparing the result with the stored digests. The same
 * class also implements many callback and service interfaces, nearly all with empty or constant
 * bodies, so its static instances act as do-nothing implementations. The class holds no instance
 * state; only the static constants are shared.
 */
package app.security;

import android.app.Application;
import android.os.Build;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.a3_2;
import com.google.android.gms.internal.ads.go1;
import com.google.android.gms.internal.ads.n70;
import com.google.android.gms.internal.ads.qo1;
import com.google.android.gms.internal.ads.ro1;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.z80;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.h7_2;

import j7.f_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONObject;

import ph.c_2;

import tk.b0_2;

import vb.e1_2;
import vb.g1_2;

import vh.n_2;
import vh.v1_2;
import vh.w_2;
import vh.y_2;

import wh.g0_2;
import wh.i0_2;
import wh.s_2;

/**
 * No constructor sets any field, so every static instance behaves the same and they differ only by
 * identity.
 */
public class SignatureVerifier implements vo, z80, OnUserEarnedRewardListener, qo1, f_2, Authenticator, c_2, b0_2, e1_2, g0_2 {
    public static final SignatureVerifier instance = new SignatureVerifier();
    public static final SignatureVerifier defaultInstance = new SignatureVerifier();
    public static final SignatureVerifier emptyInstance = new SignatureVerifier();
    public static final SignatureVerifier noneInstance = new SignatureVerifier();
    // SHA-256 digests of the accepted signing certificates.
    public static final byte[] releaseCertDigest = {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73,
            -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    public static final byte[] debugCertDigest = {-110, -13, -34, 70, -83, 43, 97, 21, -44, 16, -54, -125, -28, -57,
            -125, -127, -7, 17, 102, -69, 116, -121, -79, 43, -13, 120, 58, 55, -29, -108, 95, 83};
    public static final SignatureVerifier noopInstance = new SignatureVerifier();
    public static final t8.c_2 defaultOptions = new t8.c_2(9);
    public static final SignatureVerifier disabledInstance = new SignatureVerifier();
    public static final SignatureVerifier sharedInstance = new SignatureVerifier();

    public SignatureVerifier() {
    }

    public SignatureVerifier(Application application) {
    }

    // Accepts the release certificate; the debug certificate only on non-user builds.
    public static boolean verifySignature(File apkFile) throws GeneralSecurityException {
        String absolutePath = apkFile.getAbsolutePath();
        X509Certificate[][] certificates;
        try {
            // Failures while reading signatures become a GeneralSecurityException, including
            // runtime errors, so callers handle one checked type.
            certificates = fd.b_2.m0(absolutePath);
        } catch (a3_2 e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }
        // Each outer entry is treated as one signer; exactly one is required, so an unsigned
        // result with zero entries also fails here.
        if (certificates.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }
        // Only the first certificate in that signer's chain is hashed, using its encoded bytes.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificates[0][0].getEncoded());
        byte[] bArr = releaseCertDigest;
        if (Arrays.equals(bArr, digest)) {
            return true;
        }
        // Build.TYPE is "user" on production builds, so the debug digest is accepted only on
        // builds such as "userdebug" or "eng".
        return !"user".equals(Build.TYPE) && Arrays.equals(debugCertDigest, digest);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void d(n_2 value) {
    }

    @Override
    public void e(int i) {
    }

    @Override
    public void f(s_2 target) {
        // The target receives the fixed string "noop" through its b method.
        target.b("noop");
    }

    @Override
    public void flush() {
    }

    @Override
    public void g(v1_2 value) {
    }

    @Override
    public void h(i0_2 value) {
    }

    @Override
    public boolean i() {
        // Always reports true, while a() always reports false.
        return true;
    }

    @Override
    public void j(w_2 value) {
    }

    @Override
    public void k(String s) {
    }

    @Override
    public void l() {
    }

    @Override
    public void m(y_2 value) {
    }

    @Override
    public Request authenticate(Route source, Response response) {
        // Under OkHttp's Authenticator contract, returning null means no retried request is made,
        // so a challenge response is passed back unchanged.
        return null;
    }

    @Override
    public void o(InputStream stream) {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    @Override
    public void p() {
    }

    @Override
    public Object q(JSONObject jSONObject) {
        Charset charset = xo.a;
        // The JSON is serialized to text, encoded with the xo.a charset and returned as an
        // in-memory stream for the caller to read.
        return new ByteArrayInputStream(jSONObject.toString().getBytes(xo.a));
    }

    @Override
    public void r(boolean flag) {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public int zza_2(Object o) {
        // The cast throws ClassCastException for any argument that is not a go1.
        go1 codecInfo = (go1) o;
        Pattern pattern = ro1.a;
        // Codec names beginning with "OMX.google" score 1 and all others score 0; for example,
        // "OMX.google.aac.decoder" gives 1.
        if (codecInfo.a.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object zza_4() {
        List list = g1_2.a;
        ((h7_2) f7_2.d.zza()).getClass();
        // The stored value is unboxed and boxed again, so a null value throws NullPointerException
        // here.
        return Long.valueOf(((Long) h7_2.q.b()).longValue());
    }

    @Override
    public void zza(Object o) {
        ((n70) o).zzn();
    }
}
