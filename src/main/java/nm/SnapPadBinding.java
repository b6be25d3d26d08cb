/*
 * Holds the snap edit pad's views, reusing the thumbnail binding's fields and adding a handle
 * typed as the drawing view.
 */
package nm;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import dorneria.soft.evvafen.customview.SnapDrawingView;
import dorneria.soft.evvafen.customview.SnapEditPadView;

/** SnapEditPadView's views (VideoThumbnailBinding's first form) with the drawing view typed. */
public final class SnapPadBinding extends VideoThumbnailBinding {
  public final SnapDrawingView videoView;

  public SnapPadBinding(@NonNull SnapEditPadView rootView, @NonNull ImageView thumbnail,
      @NonNull View thumbnailBackground, @NonNull SnapDrawingView videoView) {
    // The drawing view also goes to the superclass, so both fields name the same object; this
    // field only spares callers a cast.
    super(rootView, thumbnail, thumbnailBackground, videoView);
    this.videoView = videoView;
  }
}
