// Stand-in for firebase-analytics-ktx (not served): `Firebase.analytics`, from Java
// `AnalyticsKt.getAnalytics(Firebase.INSTANCE)`.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Passing null works only with this stub's getInstance.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
