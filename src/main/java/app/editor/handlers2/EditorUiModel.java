/*
 * Immutable value pairing an EditorState with a flag saying whether the UI needs updating. Equals
 * compares both fields, and the constructor passes editorState to af.a_2.k first.
 */
package app.editor.handlers2;

import dorneria.soft.evvafen.screen.photoeditor.EditorState;

public final class EditorUiModel {
    public final EditorState editorState;
    public final boolean needUpdateUI;

    public EditorUiModel(EditorState editorState, boolean needUpdateUI) {
        af.a_2.k(editorState, "editorState");
        this.editorState = editorState;
        this.needUpdateUI = needUpdateUI;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorUiModel)) {
            return false;
        }
        EditorUiModel editorUiModel = (EditorUiModel) obj;
        if (!af.a_2.c(this.editorState, editorUiModel.editorState)) {
            return false;
        }
        if (this.needUpdateUI != editorUiModel.needUpdateUI) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: a state hashing to 5 with needUpdateUI true gives 5 * 31 + 1 = 156.
        return (this.needUpdateUI ? 1 : 0) + (this.editorState.hashCode() * 31);
    }

    public final String toString() {
        return "EditorUiModel(editorState=" + this.editorState + ", needUpdateUI=" + this.needUpdateUI + ')';
    }
}
