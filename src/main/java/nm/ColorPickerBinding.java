/*
 * Bundles the views of a color-picker style layout behind fixed field names, so callers can reach
 * them without looking them up. Three constructors fill the same eight fields from different
 * widget types. Each constructor sends its arguments to the fields in its own order, so read each
 * signature on its own terms rather than assuming they match. getRoot returns whichever root the
 * constructor stored.
 */
package nm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import dorneria.soft.evvafen.customview.layer.SnapBoundaryView;
import dorneria.soft.evvafen.screen.colorpicker.AlphaSlideBar;
import dorneria.soft.evvafen.screen.colorpicker.BrightnessSlideBar;
import dorneria.soft.evvafen.screen.colorpicker.ColorPickerView;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final View boundaryView;

  public final View firstSwatch;

  public final View labelView;

  public final View secondSwatch;

  public final ViewGroup leftPanel;

  public final View rightPanel;

  public final View swatchGroup;

  /**
   * This is the most general form: each argument goes to the field of the same name, and
   * rightPanel must be a TextView at the call site even though the field is typed View.
   */
  public ColorPickerBinding(@NonNull View rootView, @NonNull View boundaryView,
      @NonNull View firstSwatch, @NonNull View labelView, @NonNull View secondSwatch,
      @NonNull ViewGroup leftPanel, @NonNull TextView rightPanel, @NonNull View swatchGroup,
      int variant) {
    this.rootView = rootView;
    this.boundaryView = boundaryView;
    this.firstSwatch = firstSwatch;
    this.labelView = labelView;
    this.secondSwatch = secondSwatch;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.swatchGroup = swatchGroup;
  }

  /**
   * In this frame-and-image form the fourth argument fills rightPanel, not labelView. The last
   * argument, a SnapBoundaryView, becomes swatchGroup.
   */
  public ColorPickerBinding(@NonNull View rootView, @NonNull FrameLayout boundaryView,
      @NonNull ImageView firstSwatch, @NonNull ImageView rightPanel,
      @NonNull ImageView labelView, @NonNull ImageView secondSwatch,
      @NonNull FrameLayout leftPanel, @NonNull SnapBoundaryView swatchGroup) {
    this.rootView = rootView;
    this.boundaryView = boundaryView;
    this.firstSwatch = firstSwatch;
    this.rightPanel = rightPanel;
    this.labelView = labelView;
    this.secondSwatch = secondSwatch;
    this.leftPanel = leftPanel;
    this.swatchGroup = swatchGroup;
  }

  /**
   * In the picker form the alpha and brightness slide bars fill boundaryView and firstSwatch. The
   * ColorPickerView fills leftPanel, which is the only ViewGroup slot, and the ShapeableImageView
   * fills swatchGroup.
   */
  public ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaSlideBar boundaryView, @NonNull BrightnessSlideBar firstSwatch,
      @NonNull TextView rightPanel, @NonNull ColorPickerView leftPanel,
      @NonNull TextView labelView, @NonNull ShapeableImageView swatchGroup,
      @NonNull TextView secondSwatch) {
    this.rootView = rootView;
    this.boundaryView = boundaryView;
    this.firstSwatch = firstSwatch;
    this.rightPanel = rightPanel;
    this.leftPanel = leftPanel;
    this.labelView = labelView;
    this.swatchGroup = swatchGroup;
    this.secondSwatch = secondSwatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
