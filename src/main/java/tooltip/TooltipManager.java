/*
 * Keeps the one visible tooltip in static fields. A new call closes the previous tooltip, which
 * runs that tooltip's onDismiss, before showing its own.
 */
package tooltip;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dorneria.soft.evvafen.R;
import kotlin.jvm.functions.Function0;

/** Shows one tooltip at a time beside an anchor view; a tap closes it and runs onDismiss. */
public final class TooltipManager {
    public static PopupWindow current;
    public static TooltipType currentType;

    private TooltipManager() {}

    public static void show(View anchor, TooltipType type, int gravity, Function0<?> onDismiss) {
        if (current != null) {
            current.dismiss();
        }
        TextView text = new TextView(anchor.getContext());
        text.setText(type.text);
        text.setPadding(24, 16, 24, 16);
        text.setTextColor(ContextCompat.getColor(anchor.getContext(), R.color.snap_on_control));
        text.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.snap_tab_selected));
        // The value -2 is WRAP_CONTENT for both sides, so the popup takes the size of its text.
        PopupWindow popup = new PopupWindow(text, -2, -2, false);
        popup.setOutsideTouchable(true);
        // The identity check stops a late dismissal of an old popup from clearing fields that
        // already point at its replacement.
        popup.setOnDismissListener(() -> {
            if (current == popup) {
                current = null;
                currentType = null;
            }
            if (onDismiss != null) {
                onDismiss.invoke();
            }
        });
        text.setOnClickListener(view -> popup.dismiss());
        current = popup;
        currentType = type;
        // showAsDropDown puts the popup's top at the anchor's bottom. For TOP, the offset lifts it
        // by two anchor heights; a 48 px anchor gives -96 px, which puts the popup's top 48 px
        // above the anchor.
        int yOffset = gravity == Gravity.TOP ? -anchor.getHeight() * 2 : 0;
        popup.showAsDropDown(anchor, 0, yOffset);
    }
}
