/*
 * Works only when the same instance is added both as the RecyclerView's scroll listener and as its
 * item touch listener, so scrollState follows the list's real scroll state.
 */
package dorneria.soft.evvafen.util;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch and scroll handler of a ViewPager2's inner RecyclerView: a touch that lands while the
 * pager is still settling stops the settle, so the touch reaches the page instead of being eaten
 * by the running scroll.
 */
public final class PagerTouchFix extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        scrollState = newState;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        // Only a fresh gesture (ACTION_DOWN) during a settle stops it; a drag already under way is
        // left alone.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            recyclerView.stopScroll();
        }
        // Never claims the gesture, so RecyclerView and its pages still get every event, and
        // onTouchEvent here is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
