/*
 * One binding shared by several tutorial overlays. The constructor looks up every known id in
 * root, so callers must check for null before using a view their layout may lack.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import dorneria.soft.evvafen.R;

/**
 * Views of a tutorial overlay (layout_tutorial_remove_object and the other screens' overlays):
 * views a layout lacks stay null.
 */
public final class TutorialBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final TextView nextButton;
    public final TextView promptText;
    public final View brushGroup;
    public final View aiGroup;
    public final LottieAnimationView animationView;
    public final View skipButton;

    public TutorialBinding(View root) {
        this.root = root;
        this.nextButton = root.findViewById(R.id.tutorialNextButton);
        this.promptText = root.findViewById(R.id.tutorialPromptText);
        this.brushGroup = root.findViewById(R.id.tutorialBrushGroup);
        this.aiGroup = root.findViewById(R.id.tutorialAiGroup);
        this.animationView = root.findViewById(R.id.tutorialAnimationView);
        this.skipButton = root.findViewById(R.id.tutorialSkipButton);
    }

    /**
     * Same as the constructor, in the bind(View) form of generated bindings.
     */
    public static TutorialBinding bind(View root) {
        return new TutorialBinding(root);
    }

    /** The overlays' root is a ConstraintLayout (the style picker's tutorial). */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // The cast throws ClassCastException for an overlay whose root is another view type; the
        // root field itself works for any layout.
        return (androidx.constraintlayout.widget.ConstraintLayout) root;
    }
}
