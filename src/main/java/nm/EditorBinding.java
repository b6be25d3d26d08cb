/*
 * Gathers the views of several editor screens into one object with shared field names, so code
 * that drives the undo, save, slider and tab controls can work against any of those screens. Each
 * of the four constructors takes a different screen's widget types and decides which widget fills
 * which shared field. The second, third and fourth constructors also fill screen-specific mutable
 * fields such as btnPreview, brushSize or slider. Any field a constructor does not set stays null,
 * so callers must know which constructor built the instance before they read a non-final or
 * screen-specific field.
 */
package nm;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.BottomToolsView;
import dorneria.soft.evvafen.customview.ManualToolsView;
import dorneria.soft.evvafen.customview.MiniMapImageView;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.customview.SuperEraseSwitchView;
import dorneria.soft.evvafen.screen.editor.RemoveObjectButton;
import dorneria.soft.evvafen.screen.removebg.customview.EditBackgroundView;
import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView;

public class EditorBinding implements ViewBinding {
  /**
   * This is the root of the bound layout, assigned by every constructor and returned by getRoot.
   */
  public final ConstraintLayout rootView;

  /** The names callers use for the views of the remove-object layout (second constructor). */
  public View btnPreview;
  public View vRemove;
  public View removalToolTipAnchor;
  public View minimap;
  public View suggestionMessageViewStub;
  /**
   * The second constructor gives this field and superEraseSwitch the same SuperEraseSwitchView, so
   * both names refer to one object.
   */
  public View superEraseSwitchView;
  public View superEraseSwitch;
  public View toolLayout;
  public View vEditor;

  /** The remove-background layout's brush-size preview (third constructor). */
  public View brushSize;

  /** The background editor's slider and its label (fourth constructor). */
  public View slider;
  public View sliderLabel;

  /**
   * The final fields from here on are the shared names. Only rootView, undoButton, editorView,
   * tabLayout, primaryButton, sliderView, saveButton and titleView are assigned from an argument
   * in every constructor; the fourth constructor sets all the others to null.
   */
  public final View aiToolView;

  public final View bottomPanel;

  public final View bottomToolsView;

  public final FrameLayout editorView;

  public final View editorContent;

  public final View miniMapView;

  public final ImageView previewImage;

  public final View removeObjectButton;

  public final ImageButton redoButton;

  public final SaveButton saveButton;

  public final ImageButton secondaryButton;

  public final View sliderView;

  public final View tabLayout;

  public final View titleView;

  public final View toolsLayout;

  public final ViewGroup toolbar;

  public final ImageButton undoButton;

  public final View primaryButton;

  /**
   * In the first screen the EditBackgroundView fills editorView and an EpoxyRecyclerView fills
   * primaryButton. A TabLayout fills titleView while a TextView fills tabLayout, so a field's name
   * does not tell you its widget type. None of the screen-specific fields are set.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton undoButton,
      @NonNull View bottomPanel, @NonNull TextView aiToolView,
      @NonNull ImageView previewImage, @NonNull ConstraintLayout toolsLayout,
      @NonNull TextView bottomToolsView, @NonNull TextView miniMapView,
      @NonNull ImageView editorContent, @NonNull ImageButton redoButton,
      @NonNull ImageButton secondaryButton, @NonNull EpoxyRecyclerView primaryButton,
      @NonNull SaveButton saveButton, @NonNull Slider sliderView, @NonNull TextView tabLayout,
      @NonNull TabLayout titleView, @NonNull Toolbar toolbar,
      @NonNull ImageButton removeObjectButton, @NonNull EditBackgroundView editorView) {
    this.rootView = rootView;
    this.undoButton = undoButton;
    this.bottomPanel = bottomPanel;
    this.aiToolView = aiToolView;
    this.previewImage = previewImage;
    this.toolsLayout = toolsLayout;
    this.bottomToolsView = bottomToolsView;
    this.miniMapView = miniMapView;
    this.editorContent = editorContent;
    this.redoButton = redoButton;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.saveButton = saveButton;
    this.sliderView = sliderView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.removeObjectButton = removeObjectButton;
    this.editorView = editorView;
  }

  /**
   * The remove-object screen also fills the mutable aliases. For example, btnPreview is the same
   * undo ImageButton, vRemove is the RemoveObjectButton, minimap is the MiniMapImageView,
   * toolLayout is the SnapEditPadView and vEditor is the ManualToolsView. Two ViewStubs arrive as
   * primaryButton and sliderView, and sliderView is also stored as suggestionMessageViewStub. A
   * ViewStub is only a placeholder until it is inflated.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull AutoAiToolView aiToolView,
      @NonNull BottomToolsView bottomToolsView, @NonNull ImageButton undoButton,
      @NonNull ImageButton redoButton, @NonNull ImageButton secondaryButton,
      @NonNull ImageView previewImage, @NonNull MiniMapImageView miniMapView,
      @NonNull View bottomPanel, @NonNull ViewStub primaryButton, @NonNull ViewStub sliderView,
      @NonNull SuperEraseSwitchView tabLayout, @NonNull FrameLayout titleView,
      @NonNull SaveButton saveButton, @NonNull ManualToolsView toolbar,
      @NonNull ConstraintLayout toolsLayout, @NonNull RemoveObjectButton removeObjectButton,
      @NonNull View editorContent, @NonNull SnapEditPadView editorView) {
    this.rootView = rootView;
    this.btnPreview = undoButton;
    this.vRemove = removeObjectButton;
    this.removalToolTipAnchor = bottomPanel;
    this.minimap = miniMapView;
    this.suggestionMessageViewStub = sliderView;
    this.superEraseSwitchView = tabLayout;
    this.superEraseSwitch = tabLayout;
    this.toolLayout = editorView;
    this.vEditor = toolbar;
    this.aiToolView = aiToolView;
    this.bottomToolsView = bottomToolsView;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.secondaryButton = secondaryButton;
    this.previewImage = previewImage;
    this.miniMapView = miniMapView;
    this.bottomPanel = bottomPanel;
    this.primaryButton = primaryButton;
    this.sliderView = sliderView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.toolsLayout = toolsLayout;
    this.removeObjectButton = removeObjectButton;
    this.editorContent = editorContent;
    this.editorView = editorView;
  }

  /**
   * In the remove-background screen, editorView is a RemoveBackgroundEditorView, primaryButton is
   * a MaterialButton and tabLayout is a real TabLayout. Of the screen-specific fields, only
   * brushSize is set.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton undoButton,
      @NonNull View bottomPanel, @NonNull View editorContent, @NonNull TextView toolsLayout,
      @NonNull ImageView previewImage, @NonNull ImageView aiToolView,
      @NonNull TextView bottomToolsView, @NonNull MaterialButton primaryButton,
      @NonNull MiniMapImageView miniMapView, @NonNull ImageButton redoButton,
      @NonNull ImageButton secondaryButton, @NonNull SaveButton saveButton,
      @NonNull Slider sliderView, @NonNull TabLayout tabLayout, @NonNull TextView titleView,
      @NonNull Toolbar toolbar, @NonNull ImageButton removeObjectButton,
      @NonNull RemoveBackgroundEditorView editorView) {
    this.rootView = rootView;
    // brushSize and editorContent receive the same view, so a change made through one name shows
    // through the other.
    this.brushSize = editorContent;
    this.undoButton = undoButton;
    this.bottomPanel = bottomPanel;
    this.editorContent = editorContent;
    this.toolsLayout = toolsLayout;
    this.previewImage = previewImage;
    this.aiToolView = aiToolView;
    this.bottomToolsView = bottomToolsView;
    this.primaryButton = primaryButton;
    this.miniMapView = miniMapView;
    this.redoButton = redoButton;
    this.secondaryButton = secondaryButton;
    this.saveButton = saveButton;
    this.sliderView = sliderView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.removeObjectButton = removeObjectButton;
    this.editorView = editorView;
  }

  /**
   * The background editor's layout: tabs and an item list under an EditBackgroundView, a slider
   * with its label, and a message line (titleView). Fields it has no view for stay null.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull EditBackgroundView editorView, @NonNull TabLayout tabLayout,
      @NonNull androidx.recyclerview.widget.RecyclerView itemList, @NonNull Slider slider,
      @NonNull TextView sliderLabel, @NonNull SaveButton saveButton, @NonNull TextView message) {
    this.rootView = rootView;
    // slider and sliderView receive the same Slider, just as undoButton receives the back button,
    // so the shared name and the screen's own name reach one view.
    this.slider = slider;
    this.sliderLabel = sliderLabel;
    this.undoButton = back;
    this.editorView = editorView;
    this.tabLayout = tabLayout;
    this.primaryButton = itemList;
    this.sliderView = slider;
    this.saveButton = saveButton;
    this.titleView = message;
    // Java requires every final field to be assigned in each constructor, so the fields this
    // layout has no view for are set to null explicitly. Callers must null-check them for this
    // screen.
    this.aiToolView = null;
    this.bottomPanel = null;
    this.bottomToolsView = null;
    this.editorContent = null;
    this.miniMapView = null;
    this.previewImage = null;
    this.removeObjectButton = null;
    this.redoButton = null;
    this.secondaryButton = null;
    this.toolsLayout = null;
    this.toolbar = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
