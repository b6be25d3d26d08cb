/*
 * Adds auth headers to outgoing OkHttp requests. When a request has no Authorization header and
 * its URL contains the base_endpoint string, it attaches a bearer token. That token is either the
 * one stored in Prefs or a new one from AccessTokenManager, whose value and expiry are then
 * stored. Except when minting fails, every request also gets X-PURCHASE-TOKEN from Prefs, sent
 * empty when unset.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Calendar;

import base.Prefs;

import dorneria.soft.evvafen.R;

import token.AccessToken;

public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final AccessTokenManager tokenManager;

    public AuthInterceptor(AccessTokenManager accessTokenManager, Application application) {
        tokenManager = accessTokenManager;
        context = application;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        request.getClass();
        Request.Builder requestBuilder = request.newBuilder();

        String authorization = request.headers().get("Authorization");
        // An empty Authorization value counts as missing; any non-empty value is left as it is.
        if (authorization == null || authorization.length() == 0) {
            String url = request.url().uri().toString();
            if (url.contains(context.getString(R.string.base_endpoint))) {
                // The stored token is reused unless it expires within the next minute.
                boolean tokenStillValid = true;
                // Example: an expiry stored 30000 ms from now gives 30000 < 60000, so a new token
                // is minted instead of reusing the stored one.
                if (Prefs.getLong(Prefs.preferences(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                    tokenStillValid = false;
                }
                if (tokenStillValid) {
                    String storedToken = Prefs.getString(Prefs.preferences(), "ACCESS_TOKEN");
                    // A null stored token produces the header "Bearer " with nothing after it.
                    requestBuilder.header("Authorization", "Bearer ".concat(storedToken == null ? "" : storedToken));

                } else {
                    AccessToken accessToken = tokenManager.createAccessToken();
                    if (accessToken == null) {
                        // Without a token the original request goes out unchanged, so it also
                        // lacks X-PURCHASE-TOKEN.
                        return realChain.proceed(request);
                    }
                    requestBuilder.header("Authorization", "Bearer " + accessToken.value);
                    String str2 = accessToken.value;
                    // Storing the value and expiry lets later requests reuse this token until it
                    // is within a minute of expiring.
                    Prefs.putString(Prefs.preferences(), "ACCESS_TOKEN", str2);
                    Prefs.putLong(accessToken.expiresAt, Prefs.preferences(), "ACCESS_TOKEN_EXPIRED_AT");
                }
            }
        }
        String purchaseToken = Prefs.getString(Prefs.preferences(), "PURCHASE_TOKEN");
        requestBuilder.header("X-PURCHASE-TOKEN", purchaseToken == null ? "" : purchaseToken);
        return realChain.proceed(requestBuilder.build());
    }
}
