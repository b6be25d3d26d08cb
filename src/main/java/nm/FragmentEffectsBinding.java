package nm;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** fragment_effects: its root is the effect grid (b). */
public final class FragmentEffectsBinding {
    public final EpoxyRecyclerView rootView;
    public final EpoxyRecyclerView b;

    public FragmentEffectsBinding(EpoxyRecyclerView rootView, EpoxyRecyclerView b) {
        this.rootView = rootView;
        this.b = b;
    }
}
