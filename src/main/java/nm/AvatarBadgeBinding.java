/*
 * Holds a root view together with an avatar image, a badge and a text view, all given by the
 * caller. getRoot returns the stored root, which is how the class meets the ViewBinding contract.
 */
package nm;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarBadgeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final ShapeableImageView avatarView;

  public final View badgeView;

  public final View textView;

  public AvatarBadgeBinding(@NonNull View rootView, @NonNull ShapeableImageView avatarView,
      @NonNull View badgeView, @NonNull View textView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
