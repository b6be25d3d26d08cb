/*
 * Returns the owner's lifecycle scope, whose coroutines are cancelled when that lifecycle reaches
 * DESTROYED. Work launched through it therefore cannot outlive the owner.
 */
package sj;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Forwarding facade: sj.k_2.u(owner) is androidx.lifecycle's owner.lifecycleScope. */
public final class k_2 {
    private k_2() {}

    public static LifecycleCoroutineScope u(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
