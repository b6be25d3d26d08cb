/*
 * Sends system back presses in the remove-background editor straight to the fragment's
 * onBackClicked.
 */
package androidx.activity;

import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/** The remove-background editor's back handling: back asks the fragment (onBackClicked). */
public final class u_2 extends OnBackPressedCallback {
    private final RemoveBackgroundMainEditorFragment fragment;

    public u_2(RemoveBackgroundMainEditorFragment fragment) {
        // True enables the callback at once, so back presses reach the fragment as soon as it is
        // registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.onBackClicked();
    }
}
