/*
 * Wraps a SnapDrawingView between a dark background and an ImageView of the original image. It
 * exposes the drawing view's state through setters that store each value on the drawing view and
 * invalidate it. Images and masks arrive as bitmaps or base64 text, the selection is kept as
 * string ids in the drawing view's selectedMaskIds, and requestOutput hands out the strokes' mask.
 * The drawing view's touch points drive an optional MiniMapImageView.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.editor.handlers.AutoAiTab;
import app.editor.handlers.BrushChangeCallback;
import app.editor.handlers.HideOnLayoutChangeListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nm.SnapPadBinding;

/**
 * The remove-object editing pad: a SnapDrawingView (binding.videoView) over a plain background,
 * with the original image (binding.thumbnailView) shown while previewing.
 */
public class SnapEditPadView extends FrameLayout {
    public SnapPadBinding binding;
    public boolean isProcessing;
    public MiniMapImageView miniMapView;
    private Function0<?> onBrushChange;

    public SnapEditPadView(Context context) {
        this(context, null);
    }

    public SnapEditPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View background = new View(context);
        // Opaque dark grey behind the image.
        background.setBackgroundColor(0xFF303030);
        ImageView original = new ImageView(context);
        original.setScaleType(ImageView.ScaleType.FIT_CENTER);
        original.setVisibility(GONE);
        SnapDrawingView drawingView = new SnapDrawingView(context);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added last, so the original image sits on top of the drawing view and hides it while
        // shown.
        addView(original, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding = new SnapPadBinding(this, original, background, drawingView);
        // Runs whenever a manual stroke ends or is cancelled.
        drawingView.onPathsChanged = new BrushChangeCallback(this, 1);
        drawingView.onTouchPoint = (x, y) -> {
            if (miniMapView != null) {
                // The point is in image pixels, matching the image passed here; x = -1 on release
                // hides the map.
                miniMapView.showAround(drawingView.imageBitmap, x, y);
            }
            return null;
        };
    }

    public SnapDrawingView drawing() {
        return binding.videoView;
    }

    public static void notifyBrushChange(SnapEditPadView view) {
        new BrushChangeCallback(view, 0).invoke();
    }

    public Function0<?> getOnBrushChange() {
        return onBrushChange;
    }

    public void setOnBrushChange(Function0<?> callback) {
        this.onBrushChange = callback;
    }

    /** Hands the manual strokes' mask (null when nothing is drawn) to the callback. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestOutput(Function1 callback) {
        callback.invoke(drawing().renderPathsMask());
    }

    public List<String> getSelectedIds() {
        return drawing().visibleSelection();
    }

    /**
     * One "other" per selected id, so this list has the same length as getSelectedIds.
     */
    public List<String> getSelectedObjectTypes() {
        List<String> types = new ArrayList<>();
        for (int index = 0; index < getSelectedIds().size(); index++) {
            types.add("other");
        }
        return types;
    }

    public void setMiniMapView(MiniMapImageView miniMapView) {
        this.miniMapView = miniMapView;
        addOnLayoutChangeListener(new HideOnLayoutChangeListener(miniMapView, 0));
    }

    @SuppressWarnings("unchecked")
    public void setToggleMaskSelect(Function2<?, ?, ?> callback) {
        drawing().onMaskToggle = (Function2<Object, Object, ?>) callback;
    }

    /** Marks (or clears) the given ids as selected; ids may be numbers or strings. */
    public void selectObjects(List<?> ids, boolean selected) {
        SnapDrawingView drawing = drawing();
        for (Object id : ids) {
            // String.valueOf lets 3 and "3" name the same object. Removing first keeps each id at
            // most once, and selecting an id again moves it to the end.
            String key = String.valueOf(id);
            drawing.selectedMaskIds.remove(key);
            if (selected) {
                drawing.selectedMaskIds.add(key);
            }
        }
        drawing.invalidate();
    }

    public void clearSelection() {
        drawing().selectedMaskIds.clear();
        drawing().invalidate();
    }

    public void setWireMask(String base64) {
        drawing().wireMask = decode(base64);
        drawing().invalidate();
    }

    public void setWireMaskVisibility(boolean visible) {
        drawing().wireMaskShown = visible;
        drawing().invalidate();
    }

    public void setTextMask(String base64) {
        drawing().textMask = decode(base64);
        drawing().invalidate();
    }

    public void setTextMaskVisibility(boolean visible) {
        drawing().textMaskShown = visible;
        drawing().invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        drawing().setImage(bitmap);
        ((ImageView) binding.thumbnailView).setImageBitmap(drawing().originalBitmap);
    }

    public void setBrushSize(int size) {
        // Given in screen pixels and converted to image pixels when the next stroke starts, so a
        // stroke in progress keeps its width.
        drawing().brushSize = size;
    }

    public void setSelectedAutoAiTab(AutoAiTab tab) {
        drawing().mode = tab;
        drawing().invalidate();
    }

    /** MANUAL draws brush or lasso strokes; AUTO selects detected objects. */
    public void setManualMode(boolean manual) {
        drawing().manual = manual;
        drawing().invalidate();
    }

    /** While pressed, the original image is shown in place of the edited one. */
    public void showOriginal(boolean show) {
        drawing().showOriginal = show;
        // While the original is shown, the drawing view also stops taking touches and drawing
        // overlays.
        binding.thumbnailView.setVisibility(show ? VISIBLE : GONE);
        drawing().invalidate();
    }

    static Bitmap decode(String base64) {
        if (base64 == null) {
            return null;
        }
        // Everything up to the first comma, such as a data-URI header, is dropped, and null stays
        // null. Unlike BeforeAfterImageSlider.load, this does not accept file paths.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
