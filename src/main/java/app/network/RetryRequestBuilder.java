package app.network;

import clock.ServerClock;

import collections.EmptyMapValue;

import com.facebook.HeaderListBuilder;

import continuation.ContinuationHandle;

import coroutines.TaskScope;

import coroutinestate.CoroutineState;

import functions.SuspendFunction2;

import http.HeaderList;
import http.HttpAddress;
import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpResponse;

import httputil.HttpUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lambdas.SuspendLambdaBase;

import maps.MapUtils;

import nullcheck.NullChecks;

import prefs.ViewBindings;

import results.ResultChecks;

import dorneria.soft.evvafen.SnapEditApplication;

import token.AccessToken;

import unit.UnitValue;

public final class RetryRequestBuilder extends SuspendLambdaBase implements SuspendFunction2 {
    public final TokenAuthenticator authenticator;
    public final HttpResponse response;

    public RetryRequestBuilder(TokenAuthenticator tokenAuthenticator, HttpResponse httpResponse, ContinuationHandle continuation) {
        super(2, continuation);
        authenticator = tokenAuthenticator;
        response = httpResponse;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new RetryRequestBuilder(authenticator, response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryRequestBuilder) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    // Rebuilds the failed request with a freshly signed bearer token, or returns null if none could be made.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        ServerClock store = authenticator.tokenManager.authStore;
        store.refresher.refresh();
        AccessToken accessToken = authenticator.tokenManager.createAccessToken();
        if (accessToken != null) {
            String str = accessToken.value;
            NullChecks.checkParameter(str, "value");

            SnapEditApplication snapEditApplication  = ViewBindings.getApplication();
            ViewBindings.putString(snapEditApplication, "ACCESS_TOKEN", str);
            ViewBindings.putLong(accessToken.expiresAt, ViewBindings.getApplication(), "ACCESS_TOKEN_EXPIRED_AT");
            HttpRequest request = response.request;
            request.getClass();
            Map linkedHashMap = new LinkedHashMap();
            String str2 = request.method;
            HttpRequestBody body = request.body;
            Map map = request.tags;
            if (map.isEmpty()) {
                linkedHashMap = new LinkedHashMap();

            } else {
                linkedHashMap = MapUtils.toMutableMap(map);
            }

            HeaderListBuilder headersBuilder = request.headers.newBuilder();
            headersBuilder.removeAll("Authorization");
            String concat = "Bearer ".concat(str);
            NullChecks.checkParameter(concat, "value");
            headersBuilder.add("Authorization", concat);

            HttpAddress url = request.url;
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            HeaderList headers = headersBuilder.build();

            byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
            Map unmodifiableMap;
            if (linkedHashMap.isEmpty()) {
                unmodifiableMap = EmptyMapValue.INSTANCE;
            } else {
                unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
                NullChecks.checkValue(unmodifiableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            }
            return new HttpRequest(url, str2, headers, body, unmodifiableMap);
        }
        return null;
    }
}
