/*
 * Callback for the end of a brush stroke in the remove-background editor: invoking it tells the
 * fragment's main model that its history changed, then returns Unit as Function0 requires.
 */
package brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/** A finished brush stroke (kind 22): the editor's undo / redo buttons follow the history. */
public final class BrushChangeListener implements Function0<Unit> {
    private final RemoveBackgroundMainEditorFragment fragment;
    private final int kind;

    public BrushChangeListener(RemoveBackgroundMainEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        fragment.getMainModel().onHistoryChanged();
        return Unit.INSTANCE;
    }
}
