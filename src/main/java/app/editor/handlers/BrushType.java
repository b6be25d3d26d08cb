/*
 * Lists the manual brush modes and sorts them by lasso and eraser.
 */
package app.editor.handlers;

/** What a manual stroke does: the plus tools add to the mask, the minus tools erase from it. */
public enum BrushType {
    BRUSH,
    BRUSH_ERASER,
    LASSO,
    LASSO_ERASER;

    public boolean isLasso() {
        // Both lasso kinds count, whether they add or erase.
        return this == LASSO || this == LASSO_ERASER;
    }

    public boolean isEraser() {
        // Both eraser kinds count, whether brush or lasso.
        return this == BRUSH_ERASER || this == LASSO_ERASER;
    }
}
