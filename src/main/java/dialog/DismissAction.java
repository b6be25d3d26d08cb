/*
 * Stateless no-op callback: share INSTANCE, since invoking it only returns Unit.
 */
package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The confirm dialog's "cancel": nothing to do. */
public final class DismissAction implements Function0<Unit> {
    public static final DismissAction INSTANCE = new DismissAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
