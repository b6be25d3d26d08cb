/*
 * Gives Java callers fixed-argument entry points to kotlinx-coroutines and Koin functions whose
 * Kotlin defaults Java cannot omit. Each method fills in the defaulted arguments and forwards the
 * call.
 */
package runtime;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * The app's merged coroutine and Koin calls with their default arguments filled in (the int
 * masks name the arguments left at their defaults): kotlinx launch and MutableSharedFlow, and
 * Koin's resolveViewModel.
 */
public final class CoroutineSupport {
    private CoroutineSupport() {}

    /**
     * start is an ordinal of CoroutineStart in its declared order (0 DEFAULT, 1 LAZY, 2 ATOMIC, 3
     * UNDISPATCHED). A value of 1 returns a job that waits for start() or join(), and an index
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException. A null context adds nothing to the
     * scope's own context.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext ctx = context != null ? context : EmptyCoroutineContext.INSTANCE;
        return BuildersKt.launch(scope, ctx, CoroutineStart.values()[start], block);
    }

    /**
     * extraBufferCapacity is always 0, and a null overflow means SUSPEND. kotlinx rejects any
     * other overflow when replay is also 0, so DROP_OLDEST or DROP_LATEST need a replay of at
     * least 1.
     */
    public static MutableSharedFlow sharedFlow(int replay, BufferOverflow overflow, int mask) {
        return SharedFlowKt.MutableSharedFlow(replay, 0, overflow != null ? overflow : BufferOverflow.SUSPEND);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ViewModel resolveViewModel(KClass vmClass, ViewModelStore store, CreationExtras extras,
                                             Qualifier qualifier, Scope scope, Function0 parameters) {
        return GetViewModelKt.resolveViewModel(vmClass, store, null, extras, qualifier, scope, parameters);
    }
}
