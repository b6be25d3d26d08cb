/*
 * Crop entry for a numeric aspect ratio. Its title is built from its two numbers instead of a
 * string resource, so it passes -1 as the title resource to the base class. It keeps its own id
 * and icon fields, which the overridden getters return. Unlike the single-instance entries, it has
 * value equality over the id, the icon and both numbers.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import android.content.Context;

public final class FixedRatio extends CropItem {

    public final String id;
    public final int iconRes;
    public final int aspectRatioX;
    public final int aspectRatioY;

    public FixedRatio(String id, int iconRes, int aspectRatioX, int aspectRatioY) {
        super(id, -1, iconRes);

        this.id = id;
        this.iconRes = iconRes;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public String getRatioId() {
        return this.id;
    }

    public String resolveTitle(Context context) {
        af.a_2.k(context, "context");
        // X 16 and Y 9 give "16:9". The context is checked for null but not used.
        return aspectRatioX + ":" + aspectRatioY;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FixedRatio) {
                FixedRatio other = (FixedRatio) o;
                if (!af.a_2.c(this.id, other.id)) {
                    return false;
                }
                if (this.iconRes != other.iconRes) {
                    return false;
                }
                if (this.aspectRatioX != other.aspectRatioX) {
                    return false;
                }
                if (this.aspectRatioY != other.aspectRatioY) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int result = this.id.hashCode();
        // The result is ((id·31 + icon)·31 + x)·31 + y. For hashes 1, 2, 3, 4: 33·31 = 1023, then
        // 1026·31 = 31806, then 31806 + 4 = 31810.
        result = (result * 31 + Integer.hashCode(this.iconRes)) * 31;
        result = (result + Integer.hashCode(this.aspectRatioX)) * 31;
        return Integer.hashCode(this.aspectRatioY) + result;
    }

    public String toString() {
        return "FixedRatio(id=" + this.id + ", iconRes=" + this.iconRes + ", aspectRatioX=" + this.aspectRatioX + ", aspectRatioY=" + this.aspectRatioY + ")";
    }
}
