/*
 * Horizontal, non-reversed LinearLayoutManager whose smooth scroll hands the target position to a
 * new CenterOffsetCalculator built on the stored context.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.handlers.CenterOffsetCalculator;

/** A horizontal list whose smooth scroll brings the target item to the centre. */
public class ScrollCenterLayoutManager extends LinearLayoutManager {
    private final Context context;

    public ScrollCenterLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The RecyclerView and State arguments are not used; each call starts a fresh scroller.
        CenterOffsetCalculator scroller = new CenterOffsetCalculator(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
