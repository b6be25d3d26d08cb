/*
 * Builds the root scope for a Koin instance: one static StringQualifier, shared by every holder,
 * names a scope with id "_root_", and that scope is then registered by qualifier in the scopes set
 * and by id in scopeMap.
 */
package app.di;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.Koin;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

public final class KoinModuleHolder {
    public static final StringQualifier rootQualifier;
    public final Koin koin;
    public final ConcurrentHashMap scopeMap;
    public final Scope rootScope;
    public final HashSet scopes;

    public KoinModuleHolder(Koin _koin) {
        Intrinsics.checkNotNullParameter(_koin, "_koin");
        koin = _koin;
        scopes = new HashSet();
        scopeMap = new ConcurrentHashMap();
        // The true flag marks this as the root scope. It must be created before the set and the
        // map are filled, since both are keyed by its qualifier and id.
        Scope root = new Scope(rootQualifier, "_root_", true, koin);
        rootScope = root;
        scopes.add(root.getScopeQualifier());
        scopeMap.put(root.getId(), rootScope);
    }

    static {
        // Runs once when the class loads, before any constructor, so the root scope never gets a
        // null qualifier.
        StringQualifier defaultQualifier = new StringQualifier("_root_");
        rootQualifier = defaultQualifier;
    }
}
