/*
 * Connects a video-thumbnail layout's root to its thumbnail, background and player views. bind
 * tries three resource ids in turn and stops at the first one whose result is null, then builds
 * the binding through the four-argument constructor. The other constructor takes the three
 * children in a different order, with a TextView as the thumbnail.
 */
package nm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import dorneria.soft.evvafen.R;

public class VideoThumbnailBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View thumbnailView;

  @NonNull
  public final View thumbnailBackgroundView;

  @NonNull
  public final View videoView;

  public VideoThumbnailBinding(@NonNull View rootView, @NonNull View thumbnail,
      @NonNull View thumbnailBackground, @NonNull View videoView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnail;
    this.thumbnailBackgroundView = thumbnailBackground;
    this.videoView = videoView;
  }

  public VideoThumbnailBinding(@NonNull View rootView, @NonNull View thumbnailBackground,
      @NonNull View videoView, @NonNull TextView thumbnail) {
    this.rootView = rootView;
    this.thumbnailBackgroundView = thumbnailBackground;
    this.videoView = videoView;
    this.thumbnailView = thumbnail;
  }

  @NonNull
  public static VideoThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null result jump straight to the error path, while id keeps the
    // last id tried. For example, if thumbnail and thumbnail_background resolve but videoView does
    // not, id holds R.id.videoView and the message names that resource.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) sj.j_2.g(id, rootView);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_background;
      View thumbnailBackground = sj.j_2.g(id, rootView);
      if (thumbnailBackground == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = (PlayerView) sj.j_2.g(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException even when all three children were found.
      return new VideoThumbnailBinding((ConstraintLayout) rootView, thumbnail, thumbnailBackground,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
