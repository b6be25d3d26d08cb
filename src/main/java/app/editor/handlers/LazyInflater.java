/*
 * Provides a Kotlin Lazy whose value comes from inflating a ViewStub. The first getValue inflates
 * the stub, wraps the new view in a BoundViewHolder with the given position, runs the initializer
 * on it, notifies onCreated and caches what the initializer returned.
 */
package app.editor.handlers;

import android.view.View;
import android.view.ViewStub;

import kotlinx.coroutines.CoroutineScope;

import app.editor.removeobject.DialogActionLambda;
import kotlin.Lazy;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import inflation.InflateFunction;
import intrinsics.Checks;

/** Inflates the stub on first access and keeps the result. */
public final class LazyInflater implements Lazy<Object> {
    public Job job;
    public final ViewStub stub;
    public final CoroutineScope scope;
    public final boolean autoStart;
    public final Function1 initializer;
    public final ViewPositionBase viewPosition;
    public final boolean bindOnInflate;
    public final Function0<?> onCreated;
    public View view;
    public Object value;
    public BoundViewHolder viewBinding;

    /**
     * Every instance built here uses InflateFunction.INSTANCE as its initializer and sets
     * bindOnInflate and autoStart to true. viewPosition must not be null.
     */
    public LazyInflater(ViewStub viewStub, ViewPosition viewPosition, DialogActionLambda onCreated, CoroutineScope scope) {
        InflateFunction inflateFunction = InflateFunction.INSTANCE;
        Checks.requireNotNullParam(viewPosition, "viewPosition");
        this.stub = viewStub;
        this.initializer = inflateFunction;
        this.viewPosition = viewPosition;
        this.bindOnInflate = true;
        this.onCreated = onCreated;
        this.scope = scope;
        this.autoStart = true;
    }

    public final Object inflate() {
        // A ViewStub replaces itself in its parent when inflated and cannot be inflated a second
        // time, which is why getValue caches the result.
        View inflate = this.stub.inflate();
        this.view = inflate;
        if (this.bindOnInflate) {
            Object defaultHolder = BoundViewHolder.DEFAULT;
            Checks.requireNotNull(inflate);
            this.viewBinding = new BoundViewHolder(inflate, this.viewPosition);
        }
        Object inflated = this.initializer.invoke(inflate);
        // onCreated runs only after view and viewBinding are assigned and the initializer has run.
        if (this.onCreated != null) {
            this.onCreated.invoke();
        }
        return inflated;
    }

    @Override
    public final Object getValue() {
        Object obj = this.value;
        if (obj == null) {
            Object inflate = inflate();
            this.value = inflate;
            return inflate;
        }
        return obj;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != null;
    }
}
