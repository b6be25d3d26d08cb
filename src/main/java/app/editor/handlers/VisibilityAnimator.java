/*
 * Slides a view in or out over 200 ms, using its position's hidden offset. The shown flag records
 * the latest request.
 */
package app.editor.handlers;

import android.view.View;

/** Shows and hides a view by sliding it from its position (ViewPosition). */
public class VisibilityAnimator {
    public final View view;
    public final ViewPositionBase position;
    public boolean shown;

    public VisibilityAnimator(View view, ViewPositionBase position) {
        this.view = view;
        this.position = position;
    }

    public static void setShown(VisibilityAnimator animator, boolean shown) {
        animator.shown = shown;
        View view = animator.view;
        // Cancels any slide still running so the two animations do not overlap.
        view.animate().cancel();
        if (shown) {
            view.setVisibility(View.VISIBLE);
            // The slide starts from the hidden offset, so the view enters from its side.
            view.setTranslationY(animator.position.hiddenTranslationY(view));
            view.animate().translationY(0f).setDuration(200).start();
        } else {
            view.animate().translationY(animator.position.hiddenTranslationY(view)).setDuration(200)
                    .withEndAction(() -> {
                        // A show called during the hide sets shown to true, so the view is not set
                        // to GONE afterwards.
                        if (!animator.shown) {
                            view.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }
}
