/*
 * Pairs the id of the selected adjustment with a map of adjustment values, and gives the pair
 * equality, hashing and a readable string form over both fields. Two states count as equal only
 * when both the id and the map pass the af.a_2.c check.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdjustState {

    public final String selectedAdjustId;
    public final Map adjustValues;

    /**
     * The map is stored exactly as passed, so later changes to it by the caller show up in this
     * state and in its hash.
     */
    public AdjustState(String selectedAdjustId, LinkedHashMap adjustValues) {

        this.selectedAdjustId = selectedAdjustId;
        this.adjustValues = adjustValues;
    }

    public boolean equals(Object o2) {
        if (this != o2) {
            if (o2 instanceof AdjustState) {
                AdjustState other = (AdjustState) o2;
                if (!af.a_2.c(this.selectedAdjustId, other.selectedAdjustId)) {
                    return false;
                }
                if (!af.a_2.c(this.adjustValues, other.adjustValues)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The hash is the id hash times 31 plus the map hash: an id hash of 2 and a map hash of 5
        // give 67. Both fields must be non-null here, or this call throws.
        return (this.selectedAdjustId.hashCode() * 31) + this.adjustValues.hashCode();
    }

    public String toString() {
        return "AdjustState(selectedAdjustId=" + this.selectedAdjustId + ", adjustValues=" + this.adjustValues + ")";
    }
}
