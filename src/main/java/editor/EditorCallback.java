/*
 * A Kotlin () -> Unit callback for the remove-background editor. Kind 0 finishes the host
 * activity, and any other kind asks the main model to save.
 */
package editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/** The editor's actions: 0 leaves (back confirmed), 1 saves. */
public final class EditorCallback implements Function0<Unit> {
    private final RemoveBackgroundMainEditorFragment fragment;
    private final int kind;

    public EditorCallback(RemoveBackgroundMainEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            // getActivity is null once the fragment is detached, and then nothing happens.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else {
            fragment.getMainModel().requestSave();
        }
        return Unit.INSTANCE;
    }
}
