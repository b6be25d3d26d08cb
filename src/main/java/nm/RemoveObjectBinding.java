/*
 * Passes every view to EditorBinding's constructor and then stores some of them again in fields of
 * their concrete custom-view types. Several fields are aliases of one argument: toolbar and
 * vEditor are the same ManualToolsView, minimap is the miniMapView argument, and
 * suggestionMessageViewStub is the sliderView stub. Because they are the same objects, a change
 * through either name shows through the other, and callers must not expect distinct views.
 */
package nm;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.BottomToolsView;
import dorneria.soft.evvafen.customview.ManualToolsView;
import dorneria.soft.evvafen.customview.MiniMapImageView;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.customview.SuperEraseSwitchView;
import dorneria.soft.evvafen.screen.editor.RemoveObjectButton;

/**
 * The remove-object layout's binding (EditorBinding's second constructor) with each view under
 * its own type, so the screen calls the custom views' members without casts.
 */
public final class RemoveObjectBinding extends EditorBinding {
  public final AutoAiToolView aiToolView;
  public final BottomToolsView bottomToolsView;
  public final ViewStub primaryButton;
  public final SuperEraseSwitchView tabLayout;
  public final ManualToolsView toolbar;
  public final ManualToolsView vEditor;
  public final MiniMapImageView minimap;
  public final ViewStub suggestionMessageViewStub;
  public final SnapEditPadView editorView;

  public RemoveObjectBinding(@NonNull ConstraintLayout rootView, @NonNull AutoAiToolView aiToolView,
      @NonNull BottomToolsView bottomToolsView, @NonNull ImageButton undoButton,
      @NonNull ImageButton redoButton, @NonNull ImageButton secondaryButton,
      @NonNull ImageView previewImage, @NonNull MiniMapImageView miniMapView,
      @NonNull View bottomPanel, @NonNull ViewStub primaryButton, @NonNull ViewStub sliderView,
      @NonNull SuperEraseSwitchView tabLayout, @NonNull FrameLayout titleView,
      @NonNull SaveButton saveButton, @NonNull ManualToolsView toolbar,
      @NonNull ConstraintLayout toolsLayout, @NonNull RemoveObjectButton removeObjectButton,
      @NonNull View editorContent, @NonNull SnapEditPadView editorView) {
    // Java requires the super call first, so EditorBinding's fields are set before the typed
    // copies below.
    super(rootView, aiToolView, bottomToolsView, undoButton, redoButton, secondaryButton,
        previewImage, miniMapView, bottomPanel, primaryButton, sliderView, tabLayout, titleView,
        saveButton, toolbar, toolsLayout, removeObjectButton, editorContent, editorView);
    this.aiToolView = aiToolView;
    this.bottomToolsView = bottomToolsView;
    this.primaryButton = primaryButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // vEditor gets the toolbar argument too, so it holds the manual tools view and not editorView.
    this.vEditor = toolbar;
    this.minimap = miniMapView;
    // A ViewStub leaves the hierarchy once inflated, but both stub fields keep pointing at the
    // stubs, not at the views they inflate.
    this.suggestionMessageViewStub = sliderView;
    this.editorView = editorView;
  }
}
