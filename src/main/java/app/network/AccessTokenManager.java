/*
 * Mints short-lived HS256 JWTs for API calls. createAccessToken takes the current time from
 * ServerClock, falling back to the device clock, and adds a lifetime from RemoteConfig. It fills
 * in purchase claims read from Prefs through addClaims and signs with the api_key string resource
 * as the key. The result pairs the compact token with its expiry in epoch milliseconds; any
 * exception is logged and becomes null, which callers must handle.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import clock.ServerClock;

import config.RemoteConfig;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import timber.log.Timber;

import base.Prefs;

import dorneria.soft.evvafen.R;

import token.AccessToken;

public final class AccessTokenManager {
    public final Context context;
    public final ServerClock serverClock;

    public AccessTokenManager(ServerClock serverClock, Application application) {
        this.serverClock = serverClock;
        context = application;
    }

    /**
     * Missing preference values become empty strings. IS_LIFETIME decides where PRODUCT_ID goes:
     * when true it fills product_id and subscription_id is empty, and when false it is the
     * reverse. order_id always comes from ORDER_ID.
     */
    public static void addClaims(JwtBuilder jwtBuilder) {
        boolean isPremium = Prefs.isPremium();
        boolean bool = Prefs.getBoolean("IS_LIFETIME", false, Prefs.preferences());

        String str = Prefs.getString(Prefs.preferences(), "PRODUCT_ID");

        String productID = str != null ? str : "";
        if (!bool) {
            productID = null;
        }

        if (productID == null) {
            productID = "";
        }

        String str2 = Prefs.getString(Prefs.preferences(), "PRODUCT_ID");

        String orderID = str2 != null ? str2 : "";
        if (bool) {
            orderID = null;
        }

        if (orderID == null) {
            orderID = "";
        }

        String s = Prefs.getString(Prefs.preferences(), "ORDER_ID");

        String transactionID;
        if (s == null) {
            s = "";
        }
        transactionID = s;

        jwtBuilder.claim("is_premium", isPremium);
        jwtBuilder.claim("product_id", productID);
        jwtBuilder.claim("subscription_id", orderID);
        jwtBuilder.claim("order_id", transactionID);
    }

    public final AccessToken createAccessToken() {
        try {
            long timeMillis;
            ServerClock store = serverClock;
            // A null reading means the server time is unknown, so one refresh is tried and the
            // clock is read again before the device clock is used.
            if (store.currentTimeMillis() == null) {
                store.refresher.refresh();
            }
            Long baseTime = store.currentTimeMillis();
            if (baseTime != null) {
                timeMillis = baseTime;
            } else {
                timeMillis = System.currentTimeMillis();
            }
            Number jwtDurationInMinutes = RemoteConfig.getSettings().getJwtDurationInMinutes();
            if (jwtDurationInMinutes == null) {
                jwtDurationInMinutes = 5;
            }
            // Converts minutes to milliseconds: the default 5 gives 300000, so the token expires
            // five minutes after timeMillis.
            long intValue = jwtDurationInMinutes.longValue() * 60000;

            JwtBuilder builder1 = Jwts.builder().setSubject("ignore").claim("platform", "android").claim("version", "5.0.0");
            addClaims(builder1);

            String apiKey = context.getString(R.string.api_key);

            String secret = apiKey;
            JwtBuilder builder = builder1.setExpiration(new Date(timeMillis + intValue)).signWith(SignatureAlgorithm.HS256, secret);

            String token = builder.compact();
            // The same sum sets the exp claim and expiresAt, so the stored expiry matches the
            // token.
            return new AccessToken(timeMillis + intValue, token);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
