/*
 * Takes the inflated activity_restyle root and resolves vSnapPad, the buttons, rvStyles, blockView
 * and adView by id once, so callers read fields instead of searching the tree.
 */
package nm;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.SaveButton;

/** The restyle screen's views (activity_restyle), read by ViewStateCollector kind 6 and the ad lambdas. */
public final class RestyleBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final ZoomImageView vSnapPad;
    public final SaveButton btnSave;
    public final ImageButton btnCompare;
    public final EpoxyRecyclerView rvStyles;
    public final LinearLayout blockView;
    public final FrameLayout adView;
    public final Button btnBack;

    public RestyleBinding(@NonNull View root) {
        this.rootView = root;
        // Each lookup searches the whole subtree under root; an id missing from the layout leaves
        // its field null, while rootView is always set.
        this.vSnapPad = root.findViewById(R.id.vSnapPad);
        this.btnSave = root.findViewById(R.id.btnSave);
        this.btnCompare = root.findViewById(R.id.btnCompare);
        this.rvStyles = root.findViewById(R.id.rvStyles);
        this.blockView = root.findViewById(R.id.blockView);
        this.adView = root.findViewById(R.id.adView);
        this.btnBack = root.findViewById(R.id.btnBack);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view that was passed to the constructor, as ViewBinding expects.
        return rootView;
    }
}
