/*
 * inflate builds the picker's layout with no parent and collects its views by id into final
 * fields, which the screen then reads directly instead of searching the tree again.
 */
package nm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dorneria.soft.evvafen.R;

/**
 * The image picker's views (layout activity_image_picker).
 */
public final class ImagePickerBinding {
  @NonNull
  public final LinearLayout rootView;

  public final ImageView imgBack;

  public final EpoxyRecyclerView rvImages;

  public final LinearLayout emptyView;

  public final TextView tvEmpty;

  public final Button btnAllowAccess;

  public final FrameLayout adView;

  public ImagePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull EpoxyRecyclerView rvImages, @NonNull LinearLayout emptyView, @NonNull TextView tvEmpty,
      @NonNull Button btnAllowAccess, @NonNull FrameLayout adView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvImages = rvImages;
    this.emptyView = emptyView;
    this.tvEmpty = tvEmpty;
    this.btnAllowAccess = btnAllowAccess;
    this.adView = adView;
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied until the caller
    // attaches it, for example through setContentView.
    View root = inflater.inflate(R.layout.activity_image_picker, null, false);
    // The root must be a LinearLayout or the cast throws; findViewById returns null for an id
    // absent from the layout, leaving that field null.
    return new ImagePickerBinding((LinearLayout) root, root.findViewById(R.id.imgBack),
        root.findViewById(R.id.rvImages), root.findViewById(R.id.emptyView),
        root.findViewById(R.id.tvEmpty), root.findViewById(R.id.btnAllowAccess),
        root.findViewById(R.id.adView));
  }
}
