/*
 * An Epoxy model that pairs an Effect and a click listener with an AnimeEffectItemView. Epoxy
 * builds the view in code, bind copies the two values onto it, and handlePostBind then calls
 * updateUi so the view draws them; unbind clears the listener. equals, hashCode and the diffing
 * bind look at the listener only by whether it is null, so swapping one non-null listener for
 * another does not count as a change.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import dorneria.soft.evvafen.data.Effect;

public final class AnimeEffectItemViewModel extends EpoxyModel implements GeneratedModel {
    public Effect effect;
    /**
     * Bit 0 records that effect was assigned; addTo refuses a model without it.
     */
    public final BitSet assignedFields = new BitSet(2);
    public View.OnClickListener clickListener = null;

    /** Lets the controller report a change of the fields it sets (onMutation is protected). */
    public final void notifyMutation() {
        onMutation();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked right after adding, so a model whose effect was never assigned fails when it is
        // added to the controller, not later at bind.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setEffect");
        }
    }

    @Override
    public final void bind(Object object) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) object;
        animeEffectItemView.setEffect(effect);
        animeEffectItemView.setClickListener(clickListener);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) object;
        if (!(previousModel instanceof AnimeEffectItemViewModel)) {
            animeEffectItemView.setEffect(effect);
            animeEffectItemView.setClickListener(clickListener);
            return;
        }
        AnimeEffectItemViewModel that = (AnimeEffectItemViewModel) previousModel;
        // Effects are compared with equals, so an equal Effect skips the setter.
        if (effect != null ? !effect.equals(that.effect) : that.effect != null) {
            animeEffectItemView.setEffect(effect);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            animeEffectItemView.setClickListener(clickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        AnimeEffectItemView view = new AnimeEffectItemView(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height taken from the
        // content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AnimeEffectItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AnimeEffectItemViewModel that = (AnimeEffectItemViewModel) o;
        if (effect != null ? !effect.equals(that.effect) : that.effect != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Default of a full row in a grid; a span size override, such as the one
        // EffectsEpoxyController sets, takes precedence over this.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) object;
        // updateUi runs after bind has stored the fields on the view, so it draws the current
        // effect and listener.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        animeEffectItemView.updateUi();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Fails if a field was changed after the model was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Example: super hash 1, effect hash 0 and a non-null listener give 1·31^5 = 28629151,
        // then 28629151·31 + 1 = 887503682.
        int result = super.hashCode() * 31 * 31 * 31 * 31 * 31;
        return (result + (effect != null ? effect.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AnimeEffectItemViewModel_{effect_Effect=" + effect + ", clickListener_OnClickListener=" + clickListener + "}"
                + super.toString();
    }

    /**
     * Drops the listener on unbind so a recycled view keeps no reference to this model's listener.
     */
    @Override
    public final void unbind(Object object) {
        ((AnimeEffectItemView) object).setClickListener(null);
    }
}
