/*
 * Immutable EditorToolState wrapping one GraphicItem, compared through af.a_2.c and hashed by the
 * item's own hash.
 */
package app.editor.handlers2;

import graphic.GraphicItem;

public final class EditorGraphicState implements EditorToolState {
    public final GraphicItem item;

    public EditorGraphicState(GraphicItem gi) {
        this.item = gi;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorGraphicState)) {
            return false;
        }
        if (!af.a_2.c(this.item, ((EditorGraphicState) obj).item)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // An instance built with a null item throws NullPointerException here.
        return this.item.hashCode();
    }

    public final String toString() {
        return "EditorGraphicState(item=" + this.item + ')';
    }
}
