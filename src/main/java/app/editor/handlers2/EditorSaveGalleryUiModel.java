/*
 * Immutable value pairing a save result, which may be null, with a flag telling the screen whether
 * to show the save-image popup. Equality compares both fields.
 */
package app.editor.handlers2;

import gallery.SaveImageResult;

public final class EditorSaveGalleryUiModel {
    public final SaveImageResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    public EditorSaveGalleryUiModel(SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup) {
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSaveGalleryUiModel)) {
            return false;
        }
        EditorSaveGalleryUiModel editorSaveGalleryUiModel = (EditorSaveGalleryUiModel) obj;
        if (!af.a_2.c(this.saveImageResult, editorSaveGalleryUiModel.saveImageResult)) {
            return false;
        }
        if (this.shouldShowSaveImagePopup != editorSaveGalleryUiModel.shouldShowSaveImagePopup) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        SaveImageResult result = this.saveImageResult;
        // A null result counts as 0 before the 31 multiplier, then the flag adds 1 or 0. For
        // example, a null result with true gives 1, and a result hashing to 7 with false gives
        // 217.
        return (this.shouldShowSaveImagePopup ? 1 : 0) + ((result == null ? 0 : result.hashCode()) * 31);
    }

    public final String toString() {
        return "EditorSaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ')';
    }
}
