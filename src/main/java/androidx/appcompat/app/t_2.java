/*
 * Receives activity results and passes the crop screen's EditorSnapshot to the remove-background
 * editor for restoring.
 */
package androidx.appcompat.app;

import androidx.activity.result.ActivityResultCallback;

import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import editor.EditorSnapshot;

/** Activity results by kind: 5 the crop screen's snapshot, restored in the remove-background editor. */
public final class t_2 implements ActivityResultCallback<Object> {
    private final Object owner;
    private final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Every kind takes the default branch.
        switch (kind) {
            default:
                // A cancelled crop gives no snapshot: the editor stays as it was.
                if (result != null) {
                    ((RemoveBackgroundMainEditorFragment) owner).restoreSnapshot((EditorSnapshot) result);
                }
        }
    }
}
