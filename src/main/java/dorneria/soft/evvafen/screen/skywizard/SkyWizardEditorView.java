/*
 * Builds the composite pixel by pixel. The mask and the sky are scaled to the photo's size, and
 * all three are read into ARGB int arrays. Each pixel whose mask pixel counts as sky takes the
 * sky's pixel. The result is kept, so getResult returns the same bitmap the view shows.
 */
package dorneria.soft.evvafen.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The sky wizard's editor: shows the photo with its sky (the white part of the sky mask) replaced
 * by the chosen sky background, stretched over the photo.
 */
public class SkyWizardEditorView extends AppCompatImageView {
    private Bitmap result;

    public SkyWizardEditorView(Context context) {
        this(context, null);
    }

    public SkyWizardEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows image alone when mask or sky is null, else image with the masked part taken from sky. */
    public void setImages(Bitmap image, Bitmap mask, Bitmap sky) {
        if (mask == null || sky == null) {
            result = image;
        } else {
            int w = image.getWidth(), h = image.getHeight();
            // The mask is scaled without filtering, so no blended grey values appear at its edges;
            // the sky is scaled with filtering.
            Bitmap scaledMask = Bitmap.createScaledBitmap(mask, w, h, false);
            Bitmap scaledSky = Bitmap.createScaledBitmap(sky, w, h, true);
            int[] pixels = new int[w * h], maskPixels = new int[w * h], skyPixels = new int[w * h];
            image.getPixels(pixels, 0, w, 0, 0, w, h);
            scaledMask.getPixels(maskPixels, 0, w, 0, 0, w, h);
            scaledSky.getPixels(skyPixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) {
                // A mask pixel counts as sky when its alpha and its blue channel are both above
                // 127. For example, 0xFFFFFFFF is sky, while 0xFF000000 and a fully transparent
                // white are not.
                if ((maskPixels[i] >>> 24) > 127 && (maskPixels[i] & 0xFF) > 127) pixels[i] = skyPixels[i];
            }
            result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        }
        setImageBitmap(result);
    }

    /** The picture shown now (null before setImages). */
    public Bitmap getResult() {
        return result;
    }
}
