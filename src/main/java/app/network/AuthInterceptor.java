package app.network;

import android.app.Application;
import android.content.Context;

import chain.InterceptorChainImpl;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;
import http.InterceptorChain;
import http.RequestBuilder;

import java.util.Calendar;

import nullcheck.NullChecks;

import prefs.ViewBindings;

import dorneria.soft.evvafen.R;

import text.StringSearch;

import token.AccessToken;

public final class AuthInterceptor implements HttpInterceptor {
    public final Context context;
    public final AccessTokenManager tokenManager;

    public AuthInterceptor(AccessTokenManager accessTokenManager, Application application) {
        tokenManager = accessTokenManager;
        context = application;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        InterceptorChainImpl realChain = (InterceptorChainImpl) chain;
        HttpRequest request = realChain.request;
        request.getClass();
        RequestBuilder requestBuilder = new RequestBuilder(request);

        String authorization = request.headers.get("Authorization");
        if (authorization == null || authorization.length() == 0) {
            String str = request.url.toUri().toString();
            NullChecks.checkValue(str, "toString(...)");
            if (StringSearch.contains(str, context.getString(R.string.base_endpoint))) {
                // The stored token is reused unless it expires within the next minute.
                boolean tokenStillValid = true;
                if (ViewBindings.getLong(ViewBindings.getApplication(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                    tokenStillValid = false;
                }
                if (tokenStillValid) {
                    String storedToken = ViewBindings.getString(ViewBindings.getApplication(), "ACCESS_TOKEN");
                    requestBuilder.header("Authorization", "Bearer ".concat(storedToken == null ? "" : storedToken));

                } else {
                    AccessToken accessToken = tokenManager.createAccessToken();
                    if (accessToken == null) {
                        return realChain.proceed(request);
                    }
                    requestBuilder.header("Authorization", "Bearer " + accessToken.value);
                    String str2 = accessToken.value;
                    NullChecks.checkParameter(str2, "value");
                    ViewBindings.putString(ViewBindings.getApplication(), "ACCESS_TOKEN", str2);
                    ViewBindings.putLong(accessToken.expiresAt, ViewBindings.getApplication(), "ACCESS_TOKEN_EXPIRED_AT");
                }
            }
        }
        ViewBindings.getApplication();
        String purchaseToken = "PURCHASE_TOKEN_PLACEHOLDER";
        requestBuilder.header("X-PURCHASE-TOKEN", purchaseToken == null ? "" : purchaseToken);
        return realChain.proceed(requestBuilder.build());
    }
}
