package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;

public final class AdjustItem extends FilterItem {
    // Bits 16 and 32 of the mask select the default lower and upper bounds.
    public AdjustItem(String str, GPUImageFilter filterKind, int i, int i2, float f, int i3) {
        // Example: a mask of 48 passes -100 and 100; a mask of 0 passes 0 and f.
        super(str, filterKind, i, i2, (i3 & 16) != 0 ? -100.0f : 0.0f, (i3 & 32) != 0 ? 100.0f : f, 0.0f);
    }

    /** An adjustment from -100 to 100, 0 leaving the image unchanged. */
    public AdjustItem(String id, GPUImageFilter filter, int titleRes, int iconRes) {
        this(id, filter, titleRes, iconRes, 0f, 48);
    }

    /** An adjustment from 0 to maxValue. */
    public AdjustItem(String id, GPUImageFilter filter, int titleRes, int iconRes, float maxValue) {
        this(id, filter, titleRes, iconRes, maxValue, 0);
    }
}
