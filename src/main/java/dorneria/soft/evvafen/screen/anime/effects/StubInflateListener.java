/*
 * Wires the remove-object tutorial once its stub inflates. The binding is stored on the activity,
 * the two buttons get handlers that call into that activity, and the caller's onInflated runs
 * last, after the handlers exist.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import databinding.TutorialBinding;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;
import kotlin.jvm.functions.Function0;

/**
 * The tutorial stubs' inflate listener. Kind 1 (remove object): binds the tutorial into the
 * activity, wires "Next" (AutoAI step, then brush step) and "Skip", then runs onInflated.
 */
public final class StubInflateListener implements ViewStub.OnInflateListener {
    public final Activity activity;
    public final Function0<?> onInflated;
    public final int kind;

    public StubInflateListener(Activity activity, Function0<?> onInflated, int kind) {
        this.activity = activity;
        this.onInflated = onInflated;
        this.kind = kind;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The activity must be a RemoveObjectActivity whatever the kind, or this cast throws
        // ClassCastException.
        RemoveObjectActivity screen = (RemoveObjectActivity) activity;
        TutorialBinding binding = TutorialBinding.bind(inflated);
        // The binding is stored before the handlers are set, so the activity's dismiss methods can
        // reach the tutorial views.
        screen.tutorialBinding = binding;
        // The first step shows AutoAI; "Next" there moves on to the brush step, whose "Next"
        // ends the tutorial. "Skip" ends it at once.
        final boolean[] brushStep = {false};
        if (binding.nextButton != null) {
            binding.nextButton.setOnClickListener(view -> {
                // A one-element array holds the step, since a Java lambda cannot assign a captured
                // local.
                if (!brushStep[0]) {
                    brushStep[0] = true;
                    screen.dismissAiTutorial();
                    // Keeps the overlay on screen for the brush step, whatever dismissAiTutorial
                    // did to its root.
                    binding.root.setVisibility(View.VISIBLE);
                    screen.showBrushTutorial();
                } else {
                    screen.dismissBrushTutorial();
                }
            });
        }
        if (binding.skipButton != null) {
            binding.skipButton.setOnClickListener(view -> screen.dismissAiTutorialAndShowBrush());
        }
        if (onInflated != null) {
            onInflated.invoke();
        }
    }
}
