package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import imagefilter.FilterKind;

import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;

public final class AdjustItem extends FilterItem {
    // Bits 16 and 32 of the mask select the default lower and upper bounds.
    public AdjustItem(String str, FilterKind filterKind, int i, int i2, float f, int i3) {
        // Example: a mask of 48 passes -100 and 100; a mask of 0 passes 0 and f.
        super(str, filterKind, i, i2, (i3 & 16) != 0 ? -100.0f : 0.0f, (i3 & 32) != 0 ? 100.0f : f, 0.0f);
    }
}
