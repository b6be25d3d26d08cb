/*
 * Pairs a GPUImage filter with a slider range and a current value, and pushes each value into the
 * filter through a FilterAdjuster. Every constructor funnels into the first one, which sets the
 * value to defaultValue. The setters adjust, setIntensity and setValue are one path under three
 * names.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter;

import filterkit.FilterKind;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One entry of the filter or adjust menu: a GPUImage filter and the slider value set on it.
 * The value runs from minValue to maxValue; setValue hands it to the adjuster, which sets the
 * filter's own parameter.
 */
public class FilterItem {
    public final String id;
    public final int titleRes;
    public final int iconRes;
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;
    public float value;
    public final GPUImageFilter filter;
    /** The same filter under the name the filter slider's listener reads. */
    public final GPUImageFilter effect;
    /** Null when the filter has no parameter to adjust. */
    public final FilterAdjuster adjuster;
    public final boolean hasSlider;

    public FilterItem(String id, GPUImageFilter filter, int titleRes, int iconRes, float minValue, float maxValue, float defaultValue) {
        this.id = id;
        this.filter = filter;
        this.effect = filter;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        // The adjuster is kept only when it reports that it can drive the filter; hasSlider is
        // true exactly when an adjuster is kept.
        FilterAdjuster candidate = new FilterAdjuster(filter, minValue, maxValue);
        this.adjuster = candidate.getCanAdjust() ? candidate : null;
        this.hasSlider = this.adjuster != null;
        // Puts the filter's parameter at defaultValue from the start, so a new item already
        // renders at its default.
        setValue(defaultValue);
    }

    /** Bits 16, 32 and 64 of the mask keep the default 0, 100 and value for min, max and default. */
    public FilterItem(String id, GPUImageFilter filter, int titleRes, int iconRes, float value, int mask) {
        // For example, value 50 with mask 48 (bits 16 and 32) gives min 0, max 100 and default 50.
        // Mask 0 gives min, max and default all 50. Bit 64 alone sets the default to 0.
        this(id, filter, titleRes, iconRes, (mask & 16) != 0 ? 0f : value, (mask & 32) != 0 ? 100f : value, (mask & 64) != 0 ? 0f : value);
    }

    /** A filter of the given kind at the given intensity (0..100), shown with its thumbnail. */
    public FilterItem(String id, int titleRes, FilterKind kind, float value) {
        // Icon 0 means the menu shows only the thumbnail, or an empty image until one exists.
        this(id, kind.create(), titleRes, 0, 0f, 100f, value);
    }

    /**
     * The value is stored even without an adjuster, so filterState still records it. Nothing here
     * clamps it to minValue..maxValue.
     */
    public final void setValue(float value) {
        this.value = value;
        if (this.adjuster != null) {
            this.adjuster.adjust(value);
        }
    }

    /** The same setter under the names the editor's callers use. */
    public final void adjust(float value) {
        setValue(value);
    }

    public final void setIntensity(float value) {
        setValue(value);
    }

    /** The GPU filter under the names the editor's callers use. */
    public final GPUImageFilter getGpuFilter() {
        return this.filter;
    }

    public String toString() {
        return "FilterItem(id=" + this.id + ", value=" + this.value + ")";
    }
}
