/*
 * Shows two bitmaps fitted into the same area, split by a vertical divider that follows the
 * finger. The before image is clipped to the left of the divider, and the after image to the right
 * of it; when there is no after image, the before image fills both sides. The setters store or
 * decode a bitmap and invalidate the view. Touches move the fractional divider, and onDraw turns
 * that fraction into the pixel column used by both clips.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * Before/after comparison: the before image left of a draggable divider, the after image right
 * of it. Images come as a file path or base64 data.
 */
public class BeforeAfterImageSlider extends View {
    public Bitmap beforeImage;
    public Bitmap afterImage;
    /**
     * Fraction of the view width, kept in 0..1 by onTouchEvent; 0.5 is the middle.
     */
    public float divider = 0.5f;
    public Object listener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BeforeAfterImageSlider(Context context) {
        this(context, null);
    }

    public BeforeAfterImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void setBeforeImage(String image) {
        beforeImage = load(image);
        invalidate();
    }

    public void setBeforeImage(Bitmap image) {
        beforeImage = image;
        invalidate();
    }

    /** Sets the result; reset puts the divider back in the middle. */
    public void setAfterImage(String image, boolean reset) {
        setAfterImage(load(image), reset);
    }

    public void setAfterImage(Bitmap image, boolean reset) {
        afterImage = image;
        if (reset) {
            divider = 0.5f;
        }
        invalidate();
    }

    /**
     * Accepts three inputs: null, which gives null; a path to an existing file; or base64 text,
     * with or without a header, since everything up to the first comma is dropped. BitmapFactory
     * returns null for bytes it cannot decode, and Base64.decode throws IllegalArgumentException
     * on malformed text.
     */
    static Bitmap load(String image) {
        if (image == null) {
            return null;
        }
        if (new File(image).isFile()) {
            return BitmapFactory.decodeFile(image);
        }
        String data = image.contains(",") ? image.substring(image.indexOf(',') + 1) : image;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            // Every touch action moves the divider, not only drags. For example, x = 300 in a
            // 1200-pixel view gives 0.25, and touches past either edge clamp to 0 or 1. The width
            // check avoids dividing by zero before layout, and returning true keeps the rest of
            // the gesture coming here.
            divider = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns the fraction into a column; for example, 0.25 of 1200 gives 300.
        float split = divider * getWidth();
        draw(canvas, beforeImage, 0, split);
        draw(canvas, afterImage != null ? afterImage : beforeImage, split, getWidth());
        paint.setColor(Color.WHITE);
        // A 4-pixel white bar centred on the split column.
        canvas.drawRect(split - 2, 0, split + 2, getHeight(), paint);
    }

    private void draw(Canvas canvas, Bitmap bitmap, float left, float right) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Both images get the same centre fit into the whole view, so clipping only chooses which
        // part shows, and images of the same shape line up pixel for pixel.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // save and restore keep this clip from carrying over to the other half or to the divider
        // bar.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
