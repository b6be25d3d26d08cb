package app.subscription;

import continuation.ContinuationHandle;

import core.UnitValue;

import coroutines.SuspendBlock;

import functions.BinaryFunction;
import functions.UnaryFunction;

import outcome.Outcomes;

import suspension.SuspendMarker;

/**
 * Wraps a one-argument action as a two-argument suspend block whose result is always Unit.
 */
public final class ActionContinuation extends SuspendBlock implements BinaryFunction {
    public Object value;
    public final UnaryFunction action;

    public ActionContinuation(UnaryFunction action, ContinuationHandle completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh copy holds the argument, so this instance stays reusable. It runs at once with
        // Unit as the resume value, and its result is dropped.
        ActionContinuation aIContinuation = (ActionContinuation) create(object, (ContinuationHandle) object2);
        UnitValue unit = UnitValue.INSTANCE;
        aIContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationHandle create(Object object, ContinuationHandle completion) {
        ActionContinuation aIContinuation = new ActionContinuation(action, completion);
        aIContinuation.value = object;
        return aIContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendReturn = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resume value is thrown before the action runs.
        Outcomes.throwOnFailure(obj);
        action.invoke(this.value);
        return UnitValue.INSTANCE;
    }
}
