/*
 * Lengthens timeouts for image-enhance calls. When the encoded path contains api/enhance/v2, the
 * request proceeds with connect, read and write timeouts all set to double the current connect
 * timeout; other requests pass through unchanged.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class EnhanceTimeoutInterceptor implements Interceptor {
    // Enhance requests get twice the connect timeout for connecting, reading and writing.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Matching is by substring, so api/enhance/v2/pro and any longer path containing
        // api/enhance/v2 take this branch.
        if (request.url().encodedPath().contains("api/enhance/v2") || request.url().encodedPath().contains("api/enhance/v2/pro")) {
            Timber.Forest log = Timber.Forest;
            log.tag("LogService");
            log.d("Update timeout for enhance image");

            // Example: a 10000 ms connect timeout gives 20000 ms for all three. The read and write
            // timeouts double the connect value, not their own.
            int timeout = chain.connectTimeoutMillis() * 2;

            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // withXxxTimeout throws "Timeouts can't be adjusted in a network interceptor" there.
            Interceptor.Chain withConnectTimeout = chain.withConnectTimeout(timeout, timeUnit);
            Interceptor.Chain withReadTimeout = withConnectTimeout.withReadTimeout(timeout, timeUnit);
            // Each withXxxTimeout returns a new chain, so only the last one, carrying all three
            // settings, is proceeded.
            return withReadTimeout.withWriteTimeout(timeout, timeUnit).proceed(request);
        }
        return chain.proceed(request);
    }
}
