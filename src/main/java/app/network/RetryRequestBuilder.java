/*
 * Coroutine body that TokenAuthenticator runs to rebuild a request the server rejected. It
 * refreshes the ServerClock and asks AccessTokenManager for a new token. It saves the token's
 * value and expiry under the same Prefs keys AuthInterceptor reads, then copies the failed
 * response's request with its Authorization header replaced.
 */
package app.network;

import base.Prefs;

import clock.ServerClock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import token.AccessToken;

public final class RetryRequestBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TokenAuthenticator authenticator;
    public final Response response;

    /**
     * Arity 2 matches invoke's scope and continuation pair; TokenAuthenticator passes a null
     * continuation here.
     */
    public RetryRequestBuilder(TokenAuthenticator tokenAuthenticator, Response httpResponse, Continuation continuation) {
        super(2, continuation);
        authenticator = tokenAuthenticator;
        response = httpResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying the same authenticator and response, so lambda
        // state is never shared between runs.
        return new RetryRequestBuilder(authenticator, response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryRequestBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rebuilds the failed request with a freshly signed bearer token, or returns null if none could be made.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        ServerClock store = authenticator.tokenManager.serverClock;
        // Unlike createAccessToken, which refreshes only when the time is unknown, this refresh
        // always runs, so the new token is built after a fresh clock update.
        store.refresher.refresh();
        AccessToken accessToken = authenticator.tokenManager.createAccessToken();
        if (accessToken != null) {
            String str = accessToken.value;

            Prefs.putString(Prefs.preferences(), "ACCESS_TOKEN", str);
            Prefs.putLong(accessToken.expiresAt, Prefs.preferences(), "ACCESS_TOKEN_EXPIRED_AT");
            Request request = response.request();
            request.getClass();
            String method = request.method();
            RequestBody body = request.body();

            Headers.Builder headersBuilder = request.headers().newBuilder();
            // Removing before adding leaves exactly one Authorization header, the new one.
            headersBuilder.removeAll("Authorization");
            String concat = "Bearer ".concat(str);
            headersBuilder.add("Authorization", concat);

            HttpUrl url = request.url();
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            Headers headers = headersBuilder.build();

            // newBuilder keeps the request's tags.
            return request.newBuilder().url(url).headers(headers).method(method, body).build();
        }
        // A null result tells OkHttp to stop retrying and hand back the failed response.
        return null;
    }
}
