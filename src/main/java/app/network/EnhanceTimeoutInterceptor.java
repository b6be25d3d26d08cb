package app.network;

import chain.InterceptorChainImpl;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;
import http.InterceptorChain;

import httputil.HttpUtil;

import java.util.concurrent.TimeUnit;

import logging.AppLog;
import logging.LogTree;

import nullcheck.NullChecks;

import text.StringSearch;

public final class EnhanceTimeoutInterceptor implements HttpInterceptor {
    // Enhance requests get twice the connect timeout for connecting, reading and writing.
    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest request = ((InterceptorChainImpl) chain).request;
        int i = 1;
        if (StringSearch.contains(request.url.encodedPath(), "api/enhance/v2") || StringSearch.contains(request.url.encodedPath(), "api/enhance/v2/pro")) {
            LogTree log = AppLog.tree;
            log.tag("LogService");
            log.debug("Update timeout for enhance image");

            InterceptorChainImpl realChain = (InterceptorChainImpl) chain;
            int timeout = realChain.connectTimeoutMillis * 2;

            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            NullChecks.checkParameter(timeUnit, "unit");

            if ((realChain.exchange == null ? 1 : 0) == 0) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            InterceptorChainImpl withConnectTimeout = InterceptorChainImpl.copy(realChain, 0, null, null, HttpUtil.checkDuration("connectTimeout", (long) timeout, timeUnit), 0, 0, 55);

            if ((withConnectTimeout.exchange == null ? 1 : 0) == 0) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            InterceptorChainImpl withReadTimeout = InterceptorChainImpl.copy(withConnectTimeout, 0, null, null, 0, HttpUtil.checkDuration("readTimeout", (long) timeout, timeUnit), 0, 47);

            if (withReadTimeout.exchange != null) {
                i = 0;
            }
            if (i == 0) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            return InterceptorChainImpl.copy(withReadTimeout, 0, null, null, 0, 0, HttpUtil.checkDuration("writeTimeout", (long) timeout, timeUnit), 31).proceed(request);
        }
        return ((InterceptorChainImpl) chain).proceed(request);
    }
}
