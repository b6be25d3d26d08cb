/*
 * Inflates the photo editor's layout and looks up each view by id when constructed, failing at
 * once through find if one is missing. Toolbar views sit in EditorToolbarBinding, searched in the
 * same root.
 */
package databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.slider.Slider
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.customview.SaveButton
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorCropBottomNavigationView
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorMainBottomNavigationView
import dorneria.soft.evvafen.screen.photoeditor.view.EditorToolMenuView
import dorneria.soft.evvafen.screen.photoeditor.view.SnapPhotoEditorView

/** The photo editor's views (layout activity_editor). */
class EditorBinding(activity: Activity) {
    /**
     * Inflated with no parent and not attached, so the activity must set root as its content view;
     * root must stay the first property because every later initializer searches it.
     */
    val root: View = LayoutInflater.from(activity).inflate(R.layout.activity_editor, null, false)
    val toolbar = EditorToolbarBinding(root)
    val compareButton: View = root.find(R.id.compare_button)
    val undoButton: View = root.find(R.id.undo_button)
    val redoButton: View = root.find(R.id.redo_button)
    val imgOriginal: ImageView = root.find(R.id.img_original)
    val snapPhotoEditorView: SnapPhotoEditorView = root.find(R.id.snap_photo_editor_view)
    val sliderFilter: Slider = root.find(R.id.slider_filter)
    val viewSliderBlur: View = root.find(R.id.view_slider_blur)
    val viewAction: View = root.find(R.id.view_action)
    val editorToolMenu: EditorToolMenuView = root.find(R.id.editor_tool_menu)
    val space: View = root.find(R.id.space)
    val bottomNavigationDivider: View = root.find(R.id.bottom_navigation_divider)
    val mainBottomNavigation: EditorMainBottomNavigationView = root.find(R.id.main_bottom_navigation)
    val cropNavigation: EditorCropBottomNavigationView = root.find(R.id.crop_navigation)

    // The same views under the other names the editor's files use.
    @JvmField
    val toolMenu: EditorToolMenuView = editorToolMenu
    /**
     * topBar returns the crop navigation view and bottomNavigation the main one, always the same
     * instances; toolMenu above is a stored field holding editorToolMenu.
     */
    val topBar: EditorCropBottomNavigationView get() = cropNavigation
    val bottomNavigation: EditorMainBottomNavigationView get() = mainBottomNavigation
}

/**
 * Takes the editor's root, so its views come from the same tree; tvSave and back return saveButton
 * and backButton.
 */
class EditorToolbarBinding(root: View) {
    val backButton: View = root.find(R.id.back_button)
    val imgReload: View = root.find(R.id.img_reload)
    val doneButton: View = root.find(R.id.done_button)
    val saveButton: SaveButton = root.find(R.id.save_button)
    val tvSave: SaveButton get() = saveButton
    val back: View get() = backButton
}

/**
 * Throws NullPointerException with the id's resource name, so a missing view fails while the
 * binding is built rather than on first use.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
