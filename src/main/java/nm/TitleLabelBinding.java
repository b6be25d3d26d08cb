/*
 * Binds a ConstraintLayout root and the one TextView used as its title, so callers can update the
 * text without searching the view hierarchy. getRoot returns the root.
 */
package nm;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public TitleLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
