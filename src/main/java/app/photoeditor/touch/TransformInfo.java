/*
 * Immutable transform snapshot holding rotation, scale, translation and content size. The
 * no-argument constructor gives rotation 0, scale 1, no translation and a 1 by 1 content size.
 */
package app.photoeditor.touch;

public final class TransformInfo {

    public final float rotation;
    public final float scale;
    public final float translateX;
    public final float translateY;
    public final float contentWidth;
    public final float contentHeight;

    public TransformInfo() {
        this(0f, 1f, 0f, 0f, 1f, 1f);
    }

    public TransformInfo(
            float rotation,
            float scale,
            float translateX,
            float translateY,
            float contentWidth,
            float contentHeight) {
        this.rotation = rotation;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransformInfo)) return false;
        TransformInfo that = (TransformInfo) other;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, matching Float.hashCode,
        // so equal objects always hash alike.
        return Float.compare(this.rotation, that.rotation) == 0
                && Float.compare(scale, that.scale) == 0
                && Float.compare(translateX, that.translateX) == 0
                && Float.compare(translateY, that.translateY) == 0
                && Float.compare(contentWidth, that.contentWidth) == 0
                && Float.compare(contentHeight, that.contentHeight) == 0;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as 31 * result + hash, and int overflow simply wraps.
        int result = Float.hashCode(rotation);
        result = 31 * result + Float.hashCode(scale);
        result = 31 * result + Float.hashCode(translateX);
        result = 31 * result + Float.hashCode(translateY);
        result = 31 * result + Float.hashCode(contentWidth);
        result = 31 * result + Float.hashCode(contentHeight);
        return result;
    }

    @Override
    public String toString() {
        return "SnapTransformInfo(rotation="
                + rotation
                + ", scale="
                + scale
                + ", translateX="
                + translateX
                + ", translateY="
                + translateY
                + ", contentWidth="
                + contentWidth
                + ", contentHeight="
                + contentHeight
                + ")";
    }
}
