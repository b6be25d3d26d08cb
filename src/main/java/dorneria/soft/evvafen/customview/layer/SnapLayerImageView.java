/*
 * An image view that is rotated, scaled and moved as a whole by the values of a TransformInfo.
 */
package dorneria.soft.evvafen.customview.layer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.photoeditor.touch.TransformInfo;

/** An image layer placed by a TransformInfo (rotation, scale, offset). */
public class SnapLayerImageView extends AppCompatImageView {
    public TransformInfo transformInfo = new TransformInfo();

    public SnapLayerImageView(Context context) {
        this(context, null);
    }

    public SnapLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this setter applies the values, so assigning the public field directly changes nothing
     * on screen. Rotation is in degrees and translation in pixels. Scale and rotation both turn
     * about the view's pivot, which is its centre by default.
     */
    public void setTransformInfo(TransformInfo info) {
        this.transformInfo = info;
        setRotation(info.rotation);
        setScaleX(info.scale);
        setScaleY(info.scale);
        setTranslationX(info.translateX);
        setTranslationY(info.translateY);
    }
}
