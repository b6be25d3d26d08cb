/*
 * Wraps a SnapEditPadView as a no-argument Kotlin function, so brush-change handling can be passed
 * wherever a Function0 is expected. The kind fixed at construction decides, on each invoke,
 * whether the view's own callback runs or notifyBrushChange is called with the view.
 */
package app.editor.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import dorneria.soft.evvafen.customview.SnapEditPadView;

/**
 * Kind 0 calls the view's onBrushChange callback if one is set. Any other kind calls
 * notifyBrushChange. Both always return Unit.INSTANCE.
 */
public final class BrushChangeCallback extends Lambda implements Function0 {
    public final int kind;
    public final SnapEditPadView view;

    public BrushChangeCallback(SnapEditPadView view, int kind) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Unit is the Kotlin result of a function that yields no value, and every branch returns
        // it.
        Unit unit = Unit.INSTANCE;
        SnapEditPadView view = this.view;
        int i = this.kind;
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        // The callback is read at invoke time, so one set or replaced on the view
                        // later is the one that runs. When none is set, nothing happens.
                        Function0 onBrushChange = view.getOnBrushChange();
                        if (onBrushChange != null) {
                            onBrushChange.invoke();
                            return unit;
                        }
                        return unit;
                    default:
                        SnapEditPadView.notifyBrushChange(view);
                        return unit;
                }
            default:
                switch (i) {
                    case 0:
                        Function0 onBrushChange2 = view.getOnBrushChange();
                        if (onBrushChange2 != null) {
                            onBrushChange2.invoke();
                            return unit;
                        }
                        return unit;
                    default:
                        SnapEditPadView.notifyBrushChange(view);
                        return unit;
                }
        }
    }
}
