/*
 * Shows detected objects as tappable labels and tracks which ones are checked. Callers fill
 * objects and selectedIds and call rebuildItems to filter the list. They then call updateSelection
 * to drop checks on items that vanished, and notify the adapter themselves, since neither method
 * does. A tap flips the item's id in pendingIds, redraws that row, and reports the id and its new
 * state through onItemToggle.
 */
package em;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.network.model.DetectObjectModel;
import kotlin.jvm.functions.Function2;

/**
 * The AutoAI tool's list of detected objects. selectedIds holds the ids already removed (left
 * out of the list); pendingIds the ids checked for removal.
 */
public final class DetectedObjectAdapter extends RecyclerView.Adapter<DetectedObjectAdapter.Holder> {
    /**
     * Holds raw items; rebuildItems casts each one to DetectObjectModel.
     */
    public final ArrayList<Object> objects = new ArrayList<>();
    public final Set<Object> selectedIds = new HashSet<>();
    public final Set<String> pendingIds = new HashSet<>();
    public final List<DetectObjectModel> items = new ArrayList<>();
    public Function2<String, Boolean, ?> onItemToggle;

    /**
     * The id comes from requiredMaskId and falls back to the numeric id. For example, a model with
     * no mask id and id 7 gets "7".
     */
    public static String idOf(DetectObjectModel model) {
        String id = model.getRequiredMaskId();
        return id != null ? id : String.valueOf(model.getId());
    }

    /** The list shown: every detected object not removed yet. */
    public void rebuildItems() {
        items.clear();
        for (Object object : objects) {
            DetectObjectModel model = (DetectObjectModel) object;
            // selectedIds holds Objects, so only String ids equal to idOf's result hide an item.
            if (!selectedIds.contains(idOf(model))) {
                items.add(model);
            }
        }
    }

    /** Drops checked ids that are no longer listed. */
    public void updateSelection() {
        Set<String> listed = new HashSet<>();
        for (DetectObjectModel model : items) {
            listed.add(idOf(model));
        }
        // retainAll keeps only ids that are still listed, so a removed object's check cannot
        // linger.
        pendingIds.retainAll(listed);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 12, 12, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DetectObjectModel model = items.get(position);
        String id = idOf(model);
        boolean checked = pendingIds.contains(id);
        // Labels number items from 1 by position, so the numbers shift after objects are removed.
        holder.label.setText(holder.label.getContext().getString(R.string.remove_object_item, position + 1));
        holder.label.setSelected(checked);
        holder.label.setBackgroundColor(ContextCompat.getColor(holder.label.getContext(),
                checked ? R.color.snap_tab_selected : R.color.snap_tab_unselected));
        // The thumbnail is decoded from base64 on every bind and shown above the label.
        String thumbnail = model.getMaskImageBase64();
        if (thumbnail != null) {
            byte[] bytes = Base64.decode(thumbnail, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(null,
                        new android.graphics.drawable.BitmapDrawable(holder.label.getResources(), bitmap), null, null);
            }
        }
        holder.label.setOnClickListener(view -> {
            boolean now = !pendingIds.contains(id);
            if (now) {
                pendingIds.add(id);
            } else {
                pendingIds.remove(id);
            }
            // Uses the holder's current position, because the position captured at bind time may
            // be stale after changes.
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (onItemToggle != null) {
                // Called after the row is redrawn, with the id and whether it is now checked.
                onItemToggle.invoke(id, now);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
