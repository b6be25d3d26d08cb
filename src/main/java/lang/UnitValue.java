/*
 * A holder class with no instances; only its static field is meant to be read.
 */
package lang;

import kotlin.Unit;

/** The app's name for kotlin.Unit: INSTANCE is kotlin.Unit.INSTANCE itself. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
