/*
 * Shows the effect grid inside EffectSelectionActivity. The inflated root is an EpoxyRecyclerView,
 * which gets a two-column grid, 12dp item spacing and an EffectsEpoxyController; once the view
 * exists, an EffectsStateCollector is started. The view model comes from the host activity, so the
 * fragment works only when attached to EffectSelectionActivity. binding is valid only between
 * onCreateView and onDestroyView.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;

import nm.FragmentEffectsBinding;

import dorneria.soft.evvafen.R;

public final class EffectsFragment extends Fragment {
    public static final int DEFAULT_INDEX;
    public FragmentEffectsBinding binding;
    /**
     * Resolved on first use by casting requireActivity(), so a different host throws
     * ClassCastException. The NONE mode means it must be read from a single thread.
     */
    public final kotlin.Lazy viewModel;
    /**
     * Created once per fragment, so the same controller is reattached whenever the view is
     * recreated.
     */
    public final kotlin.Lazy controller;

    static {
        DEFAULT_INDEX = 0;
    }

    public EffectsFragment() {
        super(R.layout.fragment_effects);
        this.viewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> ((EffectSelectionActivity) requireActivity()).getViewModel());
        this.controller = kotlin.LazyKt.lazy(EffectsEpoxyController::new);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        af.a_2.k(layoutInflater, "inflater");
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (view != null) {
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) view;
            // The root view serves both as the binding root and as effectGrid.
            this.binding = new FragmentEffectsBinding(epoxyRecyclerView, epoxyRecyclerView);
            return view;
        }
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        af.a_2.k(view, "view");
        FragmentEffectsBinding binding = this.binding;
        // onViewCreated needs the binding that onCreateView stored; that binding stays null if the
        // layout produced no view.
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        EpoxyRecyclerView epoxyRecyclerView = binding.effectGrid;
        epoxyRecyclerView.setLayoutManager(gridLayoutManager);
        kotlin.Lazy controller = this.controller;
        ((EffectsEpoxyController) controller.getValue()).setCallback(new EffectsFragmentCallback(this));
        epoxyRecyclerView.setController((EffectsEpoxyController) controller.getValue());
        epoxyRecyclerView.setItemSpacingDp(12);
        com.facebook.appevents.g_2.G(this, new EffectsStateCollector(this, null));
    }
}
