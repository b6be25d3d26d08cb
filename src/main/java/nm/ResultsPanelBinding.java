/*
 * Gives fixed names to the views of a panel built from images, four labels, an Epoxy list,
 * containers and sub-panels. Two constructors fill the same twenty fields, root included. The
 * first takes editor widgets such as a SkyWizardEditorView, two Sliders, a TabLayout, a Toolbar
 * and a SaveButton. The second takes image views and linear layouts instead. Because one name can
 * hold quite different widgets, code that uses a field must know which constructor produced the
 * instance.
 */
package nm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.screen.skywizard.SkyWizardEditorView;

public final class ResultsPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ImageView rightImage;

  public final View dividerView;

  public final ViewGroup topContainer;

  public final ImageView leftImage;

  public final TextView labelOne;

  /**
   * This is a SkyWizardEditorView when the first constructor runs and an ImageView from the
   * second, so it is typed View to accept both.
   */
  public final View overlayImage;

  public final ViewGroup bottomContainer;

  public final TextView labelTwo;

  public final View leftPanel;

  public final ImageView thumbnailImage;

  public final EpoxyRecyclerView recyclerView;

  /**
   * This field receives the SaveButton in the first constructor and an AppCompatImageView in the
   * second.
   */
  public final View iconImage;

  public final TextView labelThree;

  /**
   * firstPanel and secondPanel hold the two Sliders in the first constructor and LinearLayouts in
   * the second. thirdPanel holds either the TabLayout or a third LinearLayout, which is why its
   * type is ViewGroup.
   */
  public final View firstPanel;

  public final View secondPanel;

  public final ViewGroup thirdPanel;

  public final TextView labelFour;

  public final View footerView;

  public final ImageView maskImage;

  /**
   * In the first layout, leftPanel, thumbnailImage, rightImage and maskImage all receive
   * ImageButtons. The list is an EpoxyRecyclerView, and footerView receives the Toolbar.
   */
  public ResultsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton rightImage, @NonNull View dividerView,
      @NonNull ConstraintLayout topContainer, @NonNull ImageView leftImage,
      @NonNull TextView labelOne, @NonNull SkyWizardEditorView overlayImage,
      @NonNull ConstraintLayout bottomContainer, @NonNull TextView labelTwo,
      @NonNull ImageButton leftPanel, @NonNull ImageButton thumbnailImage,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SaveButton iconImage,
      @NonNull TextView labelThree, @NonNull Slider firstPanel, @NonNull Slider secondPanel,
      @NonNull TabLayout thirdPanel, @NonNull TextView labelFour, @NonNull Toolbar footerView,
      @NonNull ImageButton maskImage) {
    this.rootView = rootView;
    this.rightImage = rightImage;
    this.dividerView = dividerView;
    this.topContainer = topContainer;
    this.leftImage = leftImage;
    this.labelOne = labelOne;
    this.overlayImage = overlayImage;
    this.bottomContainer = bottomContainer;
    this.labelTwo = labelTwo;
    this.leftPanel = leftPanel;
    this.thumbnailImage = thumbnailImage;
    this.recyclerView = recyclerView;
    this.iconImage = iconImage;
    this.labelThree = labelThree;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.labelFour = labelFour;
    this.footerView = footerView;
    this.maskImage = maskImage;
  }

  /**
   * The second layout's argument order differs from the first, with topContainer leading and
   * rootView in sixth place. Here bottomContainer is a FrameLayout and maskImage is a
   * ShapeableImageView.
   */
  public ResultsPanelBinding(@NonNull LinearLayout topContainer,
      @NonNull FrameLayout bottomContainer, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull LinearLayout leftPanel,
      @NonNull ConstraintLayout rootView, @NonNull ImageView thumbnailImage,
      @NonNull ShapeableImageView maskImage, @NonNull ImageView overlayImage,
      @NonNull AppCompatImageView iconImage, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull View dividerView, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull LinearLayout thirdPanel, @NonNull View footerView) {
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftPanel = leftPanel;
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.maskImage = maskImage;
    this.overlayImage = overlayImage;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
