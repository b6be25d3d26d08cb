/*
 * Forwards every click to the stored callback with the clicked view as argument; the callback's
 * parameter type is widened by an unchecked cast, so a callback expecting another type throws
 * ClassCastException when clicked.
 */
package listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a callback (kind 1). */
public final class SwitchClickAdapter implements View.OnClickListener {
    public final int kind;
    public final Function1<Object, ?> callback;

    @SuppressWarnings("unchecked")
    public SwitchClickAdapter(int kind, Function1<?, ?> callback) {
        this.kind = kind;
        this.callback = (Function1<Object, ?>) callback;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(view);
    }
}
