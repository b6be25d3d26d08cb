/*
 * Holds the views of a guided-step screen: title, subtitle, description and footer texts, two
 * icons, a Lottie animation, a button row and an action button. Two constructors fill the same
 * thirteen view fields plus the root from two different layouts. What each field actually holds
 * depends on which constructor ran. getRoot returns the ConstraintLayout that both constructors
 * store.
 */
package nm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class GuidedStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed View because it holds a Button from the first constructor and an
   * ImageButton from the second.
   */
  public final View actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  /**
   * This field holds a Guideline only when the first constructor ran; the second constructor puts
   * a LinearLayout here. bottomGuideline likewise gets an ImageView from the second.
   */
  public final View topGuideline;

  public final View bottomGuideline;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final LottieAnimationView animationView;

  /**
   * In the first constructor this is a ConstraintLayout Group, which controls the visibility of
   * the views it references. The second constructor stores a plain ImageView here, and another one
   * in groupTwo, so toggling it there affects only that one image.
   */
  public final View groupOne;

  public final View groupTwo;

  public final LinearLayout buttonRow;

  public final TextView footerText;

  public GuidedStepBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull Guideline topGuideline,
      @NonNull Guideline bottomGuideline, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull LottieAnimationView animationView, @NonNull Group groupOne, @NonNull Group groupTwo,
      @NonNull LinearLayout buttonRow, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.animationView = animationView;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.buttonRow = buttonRow;
    this.footerText = footerText;
  }

  /**
   * The second layout takes its arguments in a different order from the first, with buttonRow
   * third and the four text views last. Positional calls must follow this signature.
   */
  public GuidedStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton actionButton,
      @NonNull LinearLayout buttonRow, @NonNull LinearLayout topGuideline,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView bottomGuideline,
      @NonNull ImageView groupOne, @NonNull ImageView groupTwo,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonRow = buttonRow;
    this.topGuideline = topGuideline;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.bottomGuideline = bottomGuideline;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
