package app.network;

import blocking.BlockingRunner;

import continuation.EmptyContext;

import http.HttpAuthenticator;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpRoute;

import nullcheck.NullChecks;

public final class TokenAuthenticator implements HttpAuthenticator {
    public final AccessTokenManager tokenManager;

    public TokenAuthenticator(AccessTokenManager accessTokenManager) {
        tokenManager = accessTokenManager;
    }

    @Override
    public final HttpRequest authenticate(HttpRoute route, HttpResponse response) {
        NullChecks.checkParameter(response, "response");
        return (HttpRequest) BlockingRunner.runBlocking(EmptyContext.INSTANCE, new RetryRequestBuilder(this, response, null));
    }
}
