/*
 * Takes an already inflated view_manual_tools root and finds its two tool buttons, four size
 * buttons and size slider by id, exposing the root through the ViewBinding interface.
 */
package nm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import dorneria.soft.evvafen.R;

/** Views of layout view_manual_tools (ManualToolsView). */
public final class ManualToolsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ImageView brushButton;
    public final ImageView lassoButton;
    public final ImageView plusBrushView;
    public final ImageView minusBrushView;
    public final ImageView plusLassoView;
    public final ImageView minusLassoView;
    public final Slider brushSizeSlider;

    public ManualToolsBinding(View root) {
        // The cast requires a LinearLayout root; another root type throws ClassCastException
        // before any view is looked up.
        this.rootView = (LinearLayout) root;
        this.brushButton = root.findViewById(R.id.brushButton);
        this.lassoButton = root.findViewById(R.id.lassoButton);
        this.plusBrushView = root.findViewById(R.id.plusBrushView);
        this.minusBrushView = root.findViewById(R.id.minusBrushView);
        this.plusLassoView = root.findViewById(R.id.plusLassoView);
        this.minusLassoView = root.findViewById(R.id.minusLassoView);
        // findViewById searches the root and its descendants; a missing id yields null for that
        // field.
        this.brushSizeSlider = root.findViewById(R.id.brushSizeSlider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
