/*
 * Single entry of the editor's bottom tool strip. It inflates a container, an icon and a title
 * into itself, and stores the click listener, selection flag and tool that an Epoxy model assigns.
 * The setters only store values: EditorItemViewModel's post-bind step reads them and updates the
 * title, colour, icon and click handling, so changing a field here alone does not change what is
 * shown.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import af.a_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.EditorItemViewBinding;

import sj.j_2;

import dorneria.soft.evvafen.R;

public final class EditorItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    public final EditorItemViewBinding binding;
    /**
     * Read at post-bind time to choose the title colour, the icon visibility and the container's
     * selected state.
     */
    public boolean itemSelected;
    /**
     * Stays null until setItem runs, and getItem never returns null: reading an unset item ends in
     * an exception.
     */
    public EditorTool item;

    public EditorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_item_view, this);
        // As in the crop bar, i tracks the id under lookup so the exception names the first
        // missing child.
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) j_2.g(R.id.container, this);
        if (linearLayout != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) j_2.g(R.id.icon, this);
            if (imageView != null) {
                i = R.id.title;
                TextView textView = (TextView) j_2.g(R.id.title, this);
                if (textView != null) {
                    this.binding = new EditorItemViewBinding(this, linearLayout, imageView, textView);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final EditorTool getItem() {
        EditorTool editorTool = this.item;
        if (editorTool != null) {
            return editorTool;
        }
        a_2.P("item");
        throw null;
    }

    public final boolean getItemSelected() {
        return this.itemSelected;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(EditorTool editorTool) {
        a_2.k(editorTool, "<set-?>");
        this.item = editorTool;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
