/*
 * Draws an image fitted into the view and, over it, half-transparent text or wire masks,
 * detected-object boxes and manual strokes, and turns touches into strokes or object selections.
 * imageMatrix is the hub: updateMatrix rebuilds it for new images and sizes and moves the
 * view-space boxes with it. onDraw draws the image and strokes through it, and onTouchEvent maps
 * touches back through its inverse. Strokes collect in paths, renderPathsMask turns them into an
 * image-sized mask, and tapAt toggles ids in selectedMaskIds and reports each toggle through
 * onMaskToggle.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.editor.handlers.AutoAiTab;
import app.editor.handlers.BrushType;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The remove-object pad's canvas: the image fitted into the view (imageMatrix maps image to
 * view), detected objects (objectRects and objectMasks' boxes, in view coordinates, moved with
 * imageMatrix when it changes), the text and wire masks, and the
 * manual brush or lasso strokes (paths, kept in image coordinates).
 */
public class SnapDrawingView extends View {

    /** One manual stroke in image coordinates. */
    public static final class DrawnPath {
        public final Path path = new Path();
        public final BrushType type;
        /**
         * Stroke width in image pixels, fixed when the stroke starts.
         */
        public final float width;

        public DrawnPath(BrushType type, float width) {
            this.type = type;
            this.width = width;
        }
    }

    public final ArrayList<DrawnPath> paths = new ArrayList<>();
    /**
     * Cleared whenever a new stroke starts.
     */
    public final ArrayList<DrawnPath> undonePaths = new ArrayList<>();
    /**
     * The stroke being drawn; null between gestures.
     */
    public DrawnPath currentPath;
    public AutoAiTab mode = AutoAiTab.OBJECTS;
    public boolean manual;
    public boolean wireMaskShown;
    public Bitmap wireMask;
    public boolean textMaskShown;
    public Bitmap textMask;
    public final HashMap<Object, RectF> objectRects = new HashMap<>();
    /**
     * Keyed by object id; the second part of each pair is the object's RectF box, which
     * updateMatrix moves in place.
     */
    public final Map<String, Pair<Object, Object>> objectMasks = new HashMap<>();
    public final Matrix imageMatrix = new Matrix();
    /** Ids of objects already removed: neither drawn nor selectable. */
    public final Set<Object> selectedIds = new HashSet<>();
    /** Ids of the objects selected for removal. */
    public final ArrayList<String> selectedMaskIds = new ArrayList<>();
    public BrushType brushType = BrushType.BRUSH;
    public float brushSize = 40f;
    public Bitmap imageBitmap;
    public boolean showOriginal;
    public Bitmap originalBitmap;
    public Function0<?> onPathsChanged;
    public Function2<Object, Object, ?> onMaskToggle;
    /**
     * Receives each manual touch point in image pixels, with x = -1 on release.
     */
    public Function2<Float, Float, ?> onTouchPoint;

    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    public SnapDrawingView(Context context) {
        this(context, null);
    }

    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4f);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Masks are drawn at half opacity over the image.
        maskPaint.setAlpha(128);
    }

    public void setImage(Bitmap bitmap) {
        this.imageBitmap = bitmap;
        // Only the first image becomes the original, so later images leave it untouched.
        if (originalBitmap == null) {
            originalBitmap = bitmap;
        }
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Matrix change = new Matrix();
        // Inverting the old matrix first makes change map old view coordinates to new ones. While
        // the matrix is still identity (no image or no size yet), view and image coordinates
        // coincide.
        imageMatrix.invert(change);
        imageMatrix.reset();
        if (imageBitmap != null && getWidth() != 0 && getHeight() != 0) {
            imageMatrix.setRectToRect(new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // the object boxes were mapped through the old matrix: move them along with the image
        change.postConcat(imageMatrix);
        // An identity set maps each RectF once, even when it is reachable from both maps; mapping
        // a shared box twice would move it twice.
        Set<RectF> boxes = Collections.newSetFromMap(new IdentityHashMap<>());
        boxes.addAll(objectRects.values());
        for (Pair<Object, Object> mask : objectMasks.values()) {
            boxes.add((RectF) mask.getSecond());
        }
        for (RectF box : boxes) {
            change.mapRect(box);
        }
    }

    public void notifyPathsChanged() {
        if (onPathsChanged != null) {
            onPathsChanged.invoke();
        }
    }

    /** The manual strokes as a mask the image's size (white = remove), or null without strokes. */
    public Bitmap renderPathsMask() {
        if (imageBitmap == null || paths.isEmpty()) {
            return null;
        }
        Bitmap mask = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // Black means keep. Strokes are painted in list order, so an eraser stroke, painted black,
        // clears what earlier strokes marked.
        canvas.drawColor(Color.BLACK);
        for (DrawnPath drawn : paths) {
            drawStroke(canvas, drawn, Color.WHITE);
        }
        return mask;
    }

    private void drawStroke(Canvas canvas, DrawnPath drawn, int colour) {
        Paint paint = new Paint(strokePaint);
        // Eraser strokes are black both in the mask and on screen. Lasso paths are filled, so the
        // stroke width matters only for brushes.
        paint.setColor(drawn.type.isEraser() ? Color.BLACK : colour);
        paint.setStyle(drawn.type.isLasso() ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(drawn.width);
        canvas.drawPath(drawn.path, paint);
    }

    /** The selected, not yet removed, object ids in selection order. */
    public List<String> visibleSelection() {
        List<String> ids = new ArrayList<>();
        for (String id : selectedMaskIds) {
            if (!selectedIds.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While the original is shown, only the image is drawn, with no masks, boxes or strokes.
        Bitmap shown = showOriginal && originalBitmap != null ? originalBitmap : imageBitmap;
        if (shown == null) {
            return;
        }
        canvas.drawBitmap(shown, imageMatrix, imagePaint);
        if (showOriginal) {
            return;
        }
        // Each mask shows only on its own tab, and only when switched on.
        if (mode == AutoAiTab.TEXT && textMaskShown && textMask != null) {
            canvas.drawBitmap(textMask, imageMatrix, maskPaint);
        }
        if (mode == AutoAiTab.WIRE && wireMaskShown && wireMask != null) {
            canvas.drawBitmap(wireMask, imageMatrix, maskPaint);
        }
        if (mode == AutoAiTab.OBJECTS && !manual) {
            for (Map.Entry<String, Pair<Object, Object>> entry : objectMasks.entrySet()) {
                if (selectedIds.contains(entry.getKey())) {
                    continue;
                }
                // Removed objects are skipped, selected ones are outlined in red and the rest in
                // white. The boxes are already in view coordinates, so they are drawn without the
                // matrix.
                rectPaint.setColor(selectedMaskIds.contains(entry.getKey()) ? Color.RED : Color.WHITE);
                canvas.drawRect((RectF) entry.getValue().getSecond(), rectPaint);
            }
        }
        canvas.save();
        // Strokes are kept in image coordinates, so the matrix maps both their points and their
        // widths onto the screen.
        canvas.concat(imageMatrix);
        for (DrawnPath drawn : paths) {
            drawStroke(canvas, drawn, Color.argb(140, 255, 64, 64));
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is not consumed while there is no image or while the original is shown.
        if (imageBitmap == null || showOriginal) {
            return false;
        }
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        // point now holds the touch in image pixels and is used for strokes; taps use the raw view
        // point because the boxes are in view coordinates.
        inverse.mapPoints(point);
        if (manual) {
            return onManualTouch(event, point[0], point[1]);
        }
        // Objects are toggled on release, and only in OBJECTS mode.
        if (event.getAction() == MotionEvent.ACTION_UP && mode == AutoAiTab.OBJECTS) {
            tapAt(event.getX(), event.getY());
        }
        return true;
    }

    private boolean onManualTouch(MotionEvent event, float x, float y) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dividing by the fit scale keeps brushSize in screen pixels. An image fitted at
                // half size gives scale 0.5, so a brush of 40 becomes 80 image pixels and still
                // looks 40 wide. The zero check avoids dividing by zero.
                float scale = imageMatrix.mapRadius(1f);
                currentPath = new DrawnPath(brushType, brushSize / (scale == 0f ? 1f : scale));
                currentPath.path.moveTo(x, y);
                // The stroke joins paths at once, so it is drawn while it grows; starting a stroke
                // clears the redo list.
                paths.add(currentPath);
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    if (currentPath.type.isLasso()) {
                        // A lasso is closed into a shape so it can be filled.
                        currentPath.path.close();
                    } else {
                        // A half-pixel step gives a tap without movement a visible round dot.
                        currentPath.path.lineTo(x + 0.5f, y + 0.5f);
                    }
                }
                currentPath = null;
                // Listeners hear of changes only when a stroke ends or is cancelled.
                notifyPathsChanged();
                break;
            default:
                break;
        }
        if (onTouchPoint != null) {
            // x = -1 on release tells the mini map to hide.
            onTouchPoint.invoke(event.getAction() == MotionEvent.ACTION_UP ? -1f : x, y);
        }
        invalidate();
        return true;
    }

    /** Toggles the object under a view point; returns its id or null. */
    public String tapAt(float x, float y) {
        for (Map.Entry<String, Pair<Object, Object>> entry : objectMasks.entrySet()) {
            // Removed objects cannot be tapped; when boxes overlap, the first one the map yields
            // wins.
            if (!selectedIds.contains(entry.getKey()) && ((RectF) entry.getValue().getSecond()).contains(x, y)) {
                String id = entry.getKey();
                // A tap flips the object's state: an unselected object is appended to the
                // selection, and a selected one is taken out.
                boolean selected = !selectedMaskIds.contains(id);
                if (selected) {
                    selectedMaskIds.add(id);
                } else {
                    selectedMaskIds.remove(id);
                }
                invalidate();
                if (onMaskToggle != null) {
                    onMaskToggle.invoke(id, selected);
                }
                return id;
            }
        }
        return null;
    }
}
