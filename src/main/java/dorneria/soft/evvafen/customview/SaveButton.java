/*
 * Text button whose label, colours and enabled flag all come from state and counter. Each setter
 * stores its value and calls render, which rebuilds all three. Clicks go to a
 * SaveButtonClickListener, and clickCallback holds the function given to setOnClick.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.editor.handlers.SaveButtonClickListener;
import app.editor.handlers.SaveButtonState;
import dorneria.soft.evvafen.R;
import kotlin.jvm.functions.Function0;

/**
 * The editors' save button: its state picks colour and whether it takes clicks (LIMIT still
 * does, so a free user meets the limit dialog), and an optional counter shows saves left.
 */
public class SaveButton extends AppCompatTextView {
    public static final int VERSION = 1;

    public Function0<?> clickCallback;
    public SaveButtonState state = SaveButtonState.DISABLE;
    public Integer counter;

    public SaveButton(Context context) {
        this(context, null);
    }

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new SaveButtonClickListener(this, 0));
        // Rendered once here, so a new button already shows the disabled look.
        render();
    }

    public void setOnClick(Function0<?> callback) {
        this.clickCallback = callback;
    }

    public void setState(SaveButtonState state) {
        this.state = state;
        render();
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
        render();
    }

    private void render() {
        String label = getContext().getString(R.string.snap_save);
        // A null counter shows the label alone; a counter of 3 shows the label followed by " (3)".
        setText(counter != null ? label + " (" + counter + ")" : label);
        int colour;
        switch (state) {
            case ENABLE:
                colour = R.color.save_button_enable;
                break;
            case LIMIT:
                colour = R.color.save_button_limit;
                break;
            // DISABLE and any other state get the disabled colour.
            default:
                colour = R.color.save_button_disable;
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), colour));
        setTextColor(ContextCompat.getColor(getContext(), R.color.snap_on_control));
        // Only DISABLE turns clicks off; ENABLE and LIMIT both take clicks.
        setEnabled(state != SaveButtonState.DISABLE);
    }
}
