/*
 * A two-value enum whose getEntries returns a Kotlin EnumEntries list built once from values(), in
 * declaration order: person, then other.
 */
package dorneria.soft.evvafen.network.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ObjectType {
    person,
    other;

    private static final EnumEntries<ObjectType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ObjectType> getEntries() {
        return entries;
    }
}
