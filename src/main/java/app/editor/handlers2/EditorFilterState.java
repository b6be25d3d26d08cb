/*
 * Immutable EditorToolState carrying one FilterState. Equality is decided by af.a_2.c on the two
 * filter states, and the hash is the filter state's own.
 */
package app.editor.handlers2;

import dorneria.soft.evvafen.screen.photoeditor.filter.FilterState;

public final class EditorFilterState implements EditorToolState {
    public final FilterState filterState;

    public EditorFilterState(FilterState fs) {
        this.filterState = fs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorFilterState)) {
            return false;
        }
        if (!af.a_2.c(this.filterState, ((EditorFilterState) obj).filterState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Calls filterState.hashCode() directly, so an instance built with null throws
        // NullPointerException here.
        return this.filterState.hashCode();
    }

    public final String toString() {
        return "EditorFilterState(filterState=" + this.filterState + ')';
    }
}
