/*
 * Binds a ConstraintLayout root to its two LinearLayout halves, named left and right, so callers
 * can add children to either side or change its visibility. getRoot returns the root.
 */
package nm;

import android.view.View;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SplitPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public SplitPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
