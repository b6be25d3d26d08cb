/*
 * Exposes the views of a header made of title, subtitle, value and count texts, an icon and three
 * dividers. One constructor takes a ConstraintLayout root and the other a LinearLayout root, so
 * rootView is typed as their common ViewGroup. Any field that receives different widget types in
 * the two constructors is typed as the nearest shared supertype, View or ViewGroup. getRoot
 * returns the stored root.
 */
package nm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class HeaderStatsBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  public final TextView countText;

  public final View dividerThree;

  public final View dividerTwo;

  public final View dividerOne;

  public final ImageView iconImage;

  /**
   * This field holds a ConstraintLayout from the first constructor but only a TextView from the
   * second. It can be treated as a container only when the first constructor built the binding.
   */
  public final View footerLayout;

  public final ViewGroup headerLayout;

  public final TextView valueText;

  public final TextView subtitleText;

  public final TextView titleText;

  public HeaderStatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView titleText, @NonNull ImageView dividerOne, @NonNull ImageView dividerTwo,
      @NonNull ShapeableImageView dividerThree, @NonNull TextView valueText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
  }

  /**
   * In the LinearLayout form all three divider fields are filled with TextViews rather than
   * images, and footerLayout is a TextView as well.
   */
  public HeaderStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextView valueText, @NonNull TextView subtitleText,
      @NonNull TextView footerLayout, @NonNull TextView dividerOne,
      @NonNull TextView dividerTwo, @NonNull TextView dividerThree) {
    this.rootView = rootView;
    this.countText = countText;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
