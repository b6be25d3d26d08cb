/*
 * A switch whose taps can be taken over: once setOnSwitchClickListener has set a listener, each
 * click goes to that listener and the checked state is left as it is. The state then changes only
 * through setChecked or setSuperEraseChecked.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import dorneria.soft.evvafen.R;

/**
 * The premium "super erase" switch: a click goes to the listener (which offers premium) instead
 * of flipping the switch; only setSuperEraseChecked turns it on.
 */
public class SuperEraseSwitchView extends SwitchCompat {
    private OnClickListener switchClickListener;

    public SuperEraseSwitchView(Context context) {
        this(context, null);
    }

    public SuperEraseSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.remove_object_super_erase);
    }

    public void setOnSwitchClickListener(OnClickListener listener) {
        this.switchClickListener = listener;
    }

    @Override
    public boolean performClick() {
        // Returning true without calling super skips the switch's own toggle. With no listener
        // set, a click toggles the switch as usual.
        if (switchClickListener != null) {
            switchClickListener.onClick(this);
            return true;
        }
        return super.performClick();
    }

    public void setSuperEraseChecked(boolean checked) {
        setChecked(checked);
    }
}
