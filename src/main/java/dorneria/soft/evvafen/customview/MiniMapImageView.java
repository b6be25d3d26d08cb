/*
 * Crops an area of up to 120 by 120 image pixels around a point and shows it scaled to fit, or
 * hides itself when there is nothing to show.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A magnified view of the image around the finger while a manual stroke is drawn. */
public class MiniMapImageView extends AppCompatImageView {
    private static final int RADIUS = 60;

    public MiniMapImageView(Context context) {
        this(context, null);
    }

    public MiniMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the image around (x, y) in image pixels; a negative x hides the map. */
    public void showAround(Bitmap image, float x, float y) {
        if (image == null || x < 0) {
            setVisibility(GONE);
            return;
        }
        // The corner is clamped into the image and the size is cut at the far edge. In a 1000-wide
        // image, x = 990 gives left 930 and width 70, while x = 30 gives left 0 and the full width
        // of 120.
        int left = Math.max(0, Math.min(image.getWidth() - 1, (int) x - RADIUS));
        int top = Math.max(0, Math.min(image.getHeight() - 1, (int) y - RADIUS));
        int width = Math.min(2 * RADIUS, image.getWidth() - left);
        int height = Math.min(2 * RADIUS, image.getHeight() - top);
        // A new cropped bitmap is created on every call.
        setImageBitmap(Bitmap.createBitmap(image, left, top, width, height));
        setVisibility(VISIBLE);
    }
}
