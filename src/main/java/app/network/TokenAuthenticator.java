/*
 * OkHttp Authenticator that answers an authentication failure by blocking the calling thread in
 * runBlocking on RetryRequestBuilder, returning its rebuilt request or null.
 */
package app.network;

import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class TokenAuthenticator implements Authenticator {
    public final AccessTokenManager tokenManager;

    public TokenAuthenticator(AccessTokenManager accessTokenManager) {
        tokenManager = accessTokenManager;
    }

    @Override
    public final Request authenticate(Route route, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            return (Request) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RetryRequestBuilder(this, response, null));
        } catch (InterruptedException e) {
            // The interrupt is rethrown as InterruptedIOException to fit the IOException
            // signature; the original exception is not attached as the cause.
            throw new InterruptedIOException();
        }
    }
}
