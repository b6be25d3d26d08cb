package nm;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import j6.a_2;

/**
 * Pairs a ConstraintLayout root with one TextView. Both references are stored as given, with no
 * null check.
 */
public final class TitleLabelBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public TitleLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }
}
