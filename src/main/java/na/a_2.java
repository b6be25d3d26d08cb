/*
 * Each method is one call: h wraps its pair in a one-entry Bundle, and r passes owner, name,
 * signature and flags unchanged to the reference, so the factory decides the returned object.
 */
package na;

import android.os.Bundle;

/**
 * Forwarding facade: na.a_2.h(key, value) is androidx.core.os.bundleOf(key to value); r(...) is
 * ReflectionFactory.mutableProperty1 of a MutablePropertyReference1Impl (a delegated property's KProperty).
 */
public final class a_2 {
    private a_2() {}

    public static Bundle h(String key, String value) {
        return androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(key, value));
    }

    public static kotlin.reflect.KMutableProperty1 r(Class owner, String name, String signature, int flags, kotlin.jvm.internal.ReflectionFactory factory) {
        return factory.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(owner, name, signature, flags));
    }
}
