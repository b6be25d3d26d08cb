/*
 * Routes each editor button to the fragment, to its main model or to the editor view, according to
 * the kind it was created with.
 */
package editor;

import android.view.View;

import dorneria.soft.evvafen.screen.removebg.customview.BrushImageView;
import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import java.util.Stack;
import result.ProcessAction;

/**
 * The editor's buttons: 0 edit background, 1 undo, 2 redo, 3 back, 4 cut out again, 5 crop.
 */
public final class EditorClickListener implements View.OnClickListener {
    private final RemoveBackgroundMainEditorFragment fragment;
    private final int kind;

    public EditorClickListener(RemoveBackgroundMainEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The fragment's editorView must be a RemoveBackgroundEditorView, or every click throws
        // ClassCastException.
        RemoveBackgroundEditorView editor = (RemoveBackgroundEditorView) fragment.binding.editorView;
        switch (kind) {
            case 0:
                fragment.getMainModel().requestEditBackground();
                return;
            case 1:
                editor.undo();
                // Undo and redo change the brush history directly, so the buttons' enabled state
                // is refreshed here.
                fragment.refreshActionStates();
                return;
            case 2:
                editor.redo();
                fragment.refreshActionStates();
                return;
            case 3:
                fragment.onBackClicked();
                return;
            case 4:
                fragment.handleAction(ProcessAction.INSTANCE);
                return;
            // Any kind above 4 lands here.
            default:
                BrushImageView brush = editor.binding.brushView;
                // Without an image there is nothing to crop, and the click does nothing. Otherwise
                // the crop screen gets the brush image, with no path, no crop and empty brush
                // stacks.
                if (brush.getImage() != null) {
                    fragment.getResultLauncher().launch(new EditorSnapshot(brush.getImage(), null, null,
                            new Stack<>(), new Stack<>()));
                }
        }
    }
}
