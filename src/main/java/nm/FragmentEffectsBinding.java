/*
 * Holds two references that the caller passes in; for fragment_effects both are the same grid
 * view, so either field can be used.
 */
package nm;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** fragment_effects: its root is the effect grid. */
public final class FragmentEffectsBinding {
    public final EpoxyRecyclerView rootView;
    public final EpoxyRecyclerView effectGrid;

    public FragmentEffectsBinding(EpoxyRecyclerView rootView, EpoxyRecyclerView effectGrid) {
        this.rootView = rootView;
        this.effectGrid = effectGrid;
    }
}
