/*
 * Immutable EditorToolState that carries one AdjustState, which the constructor first passes to
 * af.a_2.k. Two instances are equal when af.a_2.c accepts their states. The hash is the state's
 * own hash, so wrappers of the same state hash alike.
 */
package app.editor.handlers2;

import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustState;

public final class EditorAdjustState implements EditorToolState {
    public final AdjustState state;

    public EditorAdjustState(AdjustState adjustState) {
        af.a_2.k(adjustState, "state");
        this.state = adjustState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorAdjustState)) {
            return false;
        }
        if (!af.a_2.c(this.state, ((EditorAdjustState) obj).state)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.state.hashCode();
    }

    public final String toString() {
        return "EditorAdjustState(state=" + this.state + ')';
    }
}
