/*
 * Keeps three caller-supplied views under fixed names; none of them is looked up or checked. Their
 * order in the constructor decides which view serves as the root.
 */
package nm;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TripleViewBinding implements ViewBinding {
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  public TripleViewBinding(@NonNull View firstView, @NonNull View secondView,
      @NonNull View thirdView) {
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  /** The first view is the binding's root. */
  @Override
  @NonNull
  public View getRoot() {
    return firstView;
  }
}
