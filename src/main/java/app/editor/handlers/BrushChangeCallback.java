package app.editor.handlers;

import core.UnitValue;
import functions.VoidAction;
import runtime.LambdaBase;
import dorneria.soft.evvafen.customview.SnapEditPadView;

/**
 * Kind 0 calls the view's onBrushChange callback if one is set. Any other kind calls
 * notifyBrushChange. Both always return UnitValue.VALUE.
 */
public final class BrushChangeCallback extends LambdaBase implements VoidAction {
    public final int kind;
    public final SnapEditPadView view;

    public BrushChangeCallback(SnapEditPadView view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        SnapEditPadView view = this.view;
        int i = this.kind;
        // The outer and inner switches test the same value, so both outer branches behave the same
        // and only the inner switch decides.
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        VoidAction onBrushChange = view.getOnBrushChange();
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
                        VoidAction onBrushChange2 = view.getOnBrushChange();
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
