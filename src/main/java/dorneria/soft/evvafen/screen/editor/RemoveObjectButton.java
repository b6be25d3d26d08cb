/*
 * A centred text button whose label and background both follow its RemoveButtonType. setType is
 * the one place that changes them, so they always match the type field.
 */
package dorneria.soft.evvafen.screen.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.editor.removeobject.RemoveButtonType;
import dorneria.soft.evvafen.R;

/** The remove button: "Remove" for free users, "Remove (Pro)" with the pro colour for pro users. */
public class RemoveObjectButton extends AppCompatTextView {
    public RemoveButtonType type = RemoveButtonType.FREE;

    public RemoveObjectButton(Context context) {
        this(context, null);
    }

    public RemoveObjectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.snap_on_control));
        // Applies the free look at construction, so the button has text and colour before any
        // other type is set.
        setType(RemoveButtonType.FREE);
    }

    public void setType(RemoveButtonType type) {
        this.type = type;
        // Any type other than PRO gets the free text and colour.
        boolean pro = type == RemoveButtonType.PRO;
        setText(pro ? R.string.remove_object_remove_pro : R.string.remove_object_remove);
        setBackgroundColor(ContextCompat.getColor(getContext(),
                pro ? R.color.remove_button_pro : R.color.remove_button_free));
    }
}
