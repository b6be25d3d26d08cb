/*
 * Observer callback for the editor screen whose kind picks the value it handles: a gallery save
 * result, an editor UI model, a save counter, an adjust marker, a map of URI lists for the filter
 * menu, or a bitmap to add as a graphic. The UI model branch toggles the crop-mode chrome and
 * resizes or animates the tool menu. It also restores the tool's state, reloads the image on a URI
 * change, and finally records lastEditorState, which the URI checks compare against.
 */
package app.editor.handlers2

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMarker
import an.MarkerClose
import an.MarkerOpen
import `in`.ToolSwitchAction
import callbacks.CallbackWrapper
import graphic.BitmapObjectView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layout.MarginUtils
import logging.ErrorReporter
import menu.MenuHeightAnimatorListener
import menu.MenuHeightUpdateListener
import screens.ScreenNavigator
import sizing.ViewSizing
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import tools.EditorToolGroups
import base.Prefs
import util.isTrue
import util.toolMenuHeight
import kotlin.jvm.internal.Lambda

/**
 * Kinds 0 to 4 have their own branches; any other kind casts the value to Bitmap.
 */
class EditorStateObserver(
    val activity: EditorActivity,
    val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val editorActivity = activity
        when (kind) {
            0 -> {
                val uiModel = value as EditorSaveGalleryUiModel
                // Only acts while the popup flag is set; showSaveResult gets the result with both
                // other arguments null.
                if (uiModel.shouldShowSaveImagePopup) {
                    editorActivity.showSaveResult(uiModel.saveImageResult, null, null)
                    if (isTrue(editorActivity.shouldCountSave)) {
                        Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1)
                    }
                    // Clears the popup flag but keeps the result, so a repeated model no longer
                    // passes the check above.
                    editorActivity.viewModel.saveGalleryState.update { EditorSaveGalleryUiModel(it.saveImageResult, false) }
                }
            }
            1 -> {
                val uiModel = value as EditorUiModel?
                if (uiModel != null && uiModel.needUpdateUI) {
                    val editorState = uiModel.editorState
                    val tool = editorState.tool
                    // Crop mode hides the save, reload and back buttons, the action view and the
                    // main bottom navigation, and shows the crop navigation instead; isInvisible
                    // keeps the hidden views' layout space.
                    val cropMode = EditorToolGroups.isCropMode(tool)
                    editorActivity.binding.toolbar.tvSave.isInvisible = cropMode
                    editorActivity.binding.toolbar.imgReload.isInvisible = cropMode
                    editorActivity.binding.toolbar.back.isInvisible = cropMode
                    if (tool != EditorTool.FILTER) {
                        editorActivity.showFilterPreview(false)
                    }
                    editorActivity.binding.viewAction.isInvisible = cropMode
                    editorActivity.binding.cropNavigation.isVisible = cropMode
                    editorActivity.binding.mainBottomNavigation.isInvisible = cropMode
                    editorActivity.binding.bottomNavigationDivider.isVisible = !cropMode

                    editorActivity.binding.mainBottomNavigation.setTool(tool)
                    editorActivity.photoEditorView.setTool(tool)
                    // ToolSwitchAction wraps the switch to the tool; the block below decides
                    // whether it runs now or after a height animation.
                    val showTool = ToolSwitchAction(1, editorActivity, tool)

                    run toolMenu@{
                        // A menu with no height yet is neither animated nor resized; the tool is
                        // shown at once.
                        if (editorActivity.editorToolMenu.height <= 0) {
                            showTool.invoke()
                            return@toolMenu
                        }
                        // The menu animates only when neither the new tool nor the menu's current
                        // tool is in crop mode. Any crop case shows the tool and then sets the
                        // menu height directly.
                        if (!EditorToolGroups.isCropMode(tool)) {
                            val currentTool = editorActivity.editorToolMenu.currentTool
                            if (!isTrue(currentTool?.let { EditorToolGroups.isCropMode(it) })) {
                                // Animate the menu from its current height to the new tool's height
                                val view = editorActivity.editorToolMenu
                                val space = editorActivity.binding.space
                                val targetHeight = toolMenuHeight(tool, editorActivity)
                                // showTool does not run here; it is wrapped in onEnd and handed to
                                // the end listener.
                                val onEnd = CallbackWrapper(11, showTool)
                                val spaceHeight = space.height
                                // totalHeight sums the menu and space heights, for example 300 +
                                // 48 = 348 pixels, and goes to the update listener along with the
                                // start height.
                                val totalHeight = view.height + spaceHeight
                                val startHeight = view.height
                                val animator = ValueAnimator.ofInt(startHeight, targetHeight)
                                animator.addUpdateListener(MenuHeightUpdateListener(startHeight, totalHeight, view, space))
                                animator.duration = 199L
                                animator.addListener(MenuHeightAnimatorListener(onEnd, space, spaceHeight))
                                animator.start()
                                return@toolMenu
                            }
                        }
                        showTool.invoke()
                        editorActivity.editorToolMenu.updateLayoutParams {
                            height = toolMenuHeight(tool, editorActivity)
                        }
                    }

                    val state = editorState.state
                    // Restores per-tool state by ordinal. Ordinal 0 restores the filter menu and
                    // applies its selected filter, or DefaultFilter if none is selected. Ordinal 2
                    // restores the adjust menu, and 3 and 4 restore the graphic layers. Other
                    // ordinals restore nothing.
                    when (editorState.tool.ordinal) {
                        0 -> {
                            val filterState = state as? FilterToolState
                            editorActivity.editorToolMenu.menuFilter.restoreState(filterState?.filterData)
                            val filter = editorActivity.binding.toolMenu.menuFilter.filter
                            editorActivity.applyFilter(filter?.filter ?: DefaultFilter)
                        }
                        2 -> {
                            val adjustState = state as? AdjustToolState
                            editorActivity.editorToolMenu.menuAdjust.restoreState(adjustState?.adjustData)
                        }
                        3, 4 -> {
                            val graphicState = state as? GraphicToolState
                            val photoView = editorActivity.photoEditorView
                            val layers = graphicState?.layers
                            val graphicView = photoView.graphicView
                            graphicView.clearSelection()
                            // A missing layers object counts as no ids, which removes every view
                            // from the container.
                            val viewIds = layers?.viewIds ?: emptyList()
                            // Remove views that are not part of the state
                            val removedViews = graphicView.graphicContainer.children.toList().filter { !viewIds.contains(it.id) }
                            for (child in removedViews) {
                                graphicView.graphicContainer.removeView(child)
                            }
                            // Re-add views of the state that are missing from the container
                            val missingIds = viewIds.filter { id ->
                                !graphicView.graphicContainer.children.toList().map { it.id }.contains(id)
                            }
                            for (id in missingIds) {
                                // Missing ids are looked up in graphicViews; an id with no match
                                // there is skipped.
                                val child = graphicView.graphicViews.firstOrNull { it.id == id }
                                if (child != null) {
                                    graphicView.graphicContainer.addView(child)
                                }
                            }
                        }
                    }

                    val uri = editorState.uri
                    // The image URI is set only when it is non-null and differs from the last
                    // applied state's URI.
                    if (uri != null && uri != editorActivity.lastEditorState?.uri) {
                        editorActivity.photoEditorView.setImageUri(uri)
                    }

                    // Runs after setImageUri whenever the URI differs, including when it became
                    // null, and sets the source bitmap resized against the screen height. A failed
                    // resize is reported and null is set.
                    if (editorState.uri != editorActivity.lastEditorState?.uri) {
                        val viewModel = editorActivity.viewModel
                        val heightPixels = editorActivity.resources.displayMetrics.heightPixels
                        val bitmap = try {
                            viewModel.imageLoader.resize(viewModel.sourceBitmap, heightPixels)
                        } catch (e: Exception) {
                            ErrorReporter.instance.report(e)
                            null
                        }
                        editorActivity.photoEditorView.setImageBitmap(bitmap)
                    }

                    // Filter thumbnails refresh only for the filter tool on a URI change, using
                    // the source bitmap resized to the filter option width. They are launched in
                    // lifecycleScope only if the resize succeeded.
                    if (editorState.tool == EditorTool.FILTER && editorActivity.lastEditorState?.uri != editorState.uri) {
                        val optionWidth = editorActivity.resources.getDimensionPixelSize(R.dimen.editor_filter_option_width)
                        val viewModel = editorActivity.viewModel
                        val bitmap = try {
                            viewModel.imageLoader.resize(viewModel.sourceBitmap, optionWidth)
                        } catch (e: Exception) {
                            ErrorReporter.instance.report(e)
                            null
                        }
                        if (bitmap != null) {
                            editorActivity.lifecycleScope.launch(block = FilterThumbnailUpdater(editorActivity, bitmap, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    editorActivity.refreshEditorActions()
                    // Must stay last: the URI checks above compare against the previous state, and
                    // storing it earlier would make them see equal URIs and skip every reload.
                    editorActivity.lastEditorState = editorState
                }
            }
            2 -> {
                // A null counter is passed through to setCounter, and the save button state is
                // refreshed afterwards.
                val counter = value as Int?
                editorActivity.binding.toolbar.tvSave.setCounter(counter)
                editorActivity.updateSaveButtonState()
            }
            3 -> {
                val marker = value as AdjustMarker
                // MarkerOpen is matched by type and opens ScreenNavigator, and MarkerClose is
                // matched by equality and closes the marker. Any other marker is ignored.
                if (marker is MarkerOpen) {
                    ScreenNavigator.open(editorActivity)
                    return
                }
                if (marker == MarkerClose) {
                    editorActivity.closeMarker()
                    return
                }
            }
            4 -> {
                // A null or empty map is ignored. Otherwise the URI lists go to the filter menu,
                // and the original-image view is turned off if it is visible.
                val stickers = value as Map<String, List<Uri>>?
                if (stickers != null && stickers.isNotEmpty()) {
                    editorActivity.binding.toolMenu.menuFilter.setFilterUris(stickers)
                    if (editorActivity.binding.imgOriginal.isVisible) {
                        editorActivity.showOriginal(false)
                    }
                }
            }
            else -> {
                // Any other kind must carry a non-null Bitmap, or the cast throws. It becomes a
                // new BitmapObjectView, centred in a square of graphicSize with a fresh view id.
                val bitmap = value as Bitmap
                val graphicView = editorActivity.photoEditorView.graphicView
                val context = graphicView.context
                val bitmapView = BitmapObjectView(context)
                val size = graphicView.graphicSize
                val params = FrameLayout.LayoutParams(size, size)
                params.gravity = Gravity.CENTER
                bitmapView.layoutParams = params
                bitmapView.id = View.generateViewId()
                graphicView.addGraphic(bitmapView)
                bitmapView.bitmap = bitmap
                bitmapView.objectView.setImageBitmap(bitmap)
                // The initial scale maps the bitmap width to the square; for example, size 600 and
                // width 1200 give 0.5.
                bitmapView.setInitialBitmapScale(size.toFloat() / bitmap.width)
                var edgePadding = 0
                val layoutParams = bitmapView.objectView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    edgePadding = MarginUtils.getEdgeMargin(layoutParams)
                }
                val originalWithBitmapRatio = bitmap.width.toFloat() / bitmap.height
                // The outer view may grow by the inner view's edge margin on both sides; for
                // example, margin 20 and size 600 give 640. The inner image view fits the bitmap's
                // ratio inside size alone.
                val maxSize = edgePadding * 2 + size
                ViewSizing.fitToRatio(bitmapView, originalWithBitmapRatio, maxSize, maxSize, edgePadding.toFloat())
                ViewSizing.fitToRatio(bitmapView.objectView, bitmap.width.toFloat() / bitmap.height, size, size, 0f)

                editorActivity.refreshEditorActions()
            }
        }
    }
}
