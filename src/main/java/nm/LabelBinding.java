/*
 * Pairs a root view with the single TextView inside it, so callers can set the label's text
 * directly. getRoot returns the root that was passed in.
 */
package nm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final TextView labelText;

  public LabelBinding(@NonNull View rootView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
