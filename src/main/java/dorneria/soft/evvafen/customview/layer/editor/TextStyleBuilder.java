/*
 * An immutable set of colour, size and weight that applyTo copies onto a TextView; id only names
 * the style.
 */
package dorneria.soft.evvafen.customview.layer.editor;

import android.graphics.Typeface;
import android.widget.TextView;

/** One text style of the photo editor's text menu, known by its id: colour, size and weight. */
public class TextStyleBuilder {
    public final String id;
    public final int color;
    public final float textSizeSp;
    public final boolean bold;

    public TextStyleBuilder(String id, int color, float textSizeSp, boolean bold) {
        this.id = id;
        this.color = color;
        this.textSizeSp = textSizeSp;
        this.bold = bold;
    }

    /** Shows [view]'s text in this style. */
    public void applyTo(TextView view) {
        view.setTextColor(color);
        // setTextSize(float) reads the number as sp, so the text follows the user's font size
        // setting.
        view.setTextSize(textSizeSp);
        // Passing the view's current typeface keeps its font family and switches only between bold
        // and normal.
        view.setTypeface(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
