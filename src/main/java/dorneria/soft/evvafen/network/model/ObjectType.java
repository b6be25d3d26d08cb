package dorneria.soft.evvafen.network.model;

import enums.EnumEntryList;

import support.EnumSupport;

/**
 * Constant names are lowercase, so name() yields "person" and "other" exactly.
 */
public enum ObjectType {
    person,
    other;

    private static final EnumEntryList entries = EnumSupport.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
