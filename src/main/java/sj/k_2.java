package sj;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** The app's name for an owner's lifecycleScope (u); g launches a block in it. */
public final class k_2 implements CoroutineScope {
    public final CoroutineScope scope;

    private k_2(CoroutineScope scope) {
        this.scope = scope;
    }

    public static k_2 u(LifecycleOwner owner) {
        return new k_2(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    @SuppressWarnings("rawtypes")
    public Job g(Function2 block) {
        return fd.b_2.J(scope, null, 0, block, 3);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
