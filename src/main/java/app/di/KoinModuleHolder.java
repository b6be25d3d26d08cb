package app.di;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import container.DependencyContainer;

import nullcheck.NullChecks;

import qualifier.ScopeQualifier;

import scope.InjectionScope;

public final class KoinModuleHolder {
    public static final ScopeQualifier rootQualifier;
    public final DependencyContainer koin;
    public final ConcurrentHashMap scopeMap;
    public final InjectionScope rootScope;
    public final HashSet scopes;

    public KoinModuleHolder(DependencyContainer _koin) {
        NullChecks.checkParameter(_koin, "_koin");
        koin = _koin;
        scopes = new HashSet();
        scopeMap = new ConcurrentHashMap();
        InjectionScope root = new InjectionScope(rootQualifier, koin);
        rootScope = root;
        scopes.add(root.qualifier);
        scopeMap.put(root.id, rootScope);
    }

    static {
        ScopeQualifier defaultQualifier = new ScopeQualifier();
        rootQualifier = defaultQualifier;
    }
}
