/*
 * Gives second names to the editor's types and members: three type aliases for the tool states,
 * one for the gallery save task, and extension properties that each read one existing property or
 * getter. Either name therefore reaches the same object.
 */
package app.editor.handlers2

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustState
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterState
import dorneria.soft.evvafen.screen.photoeditor.view.EditorToolMenuView
import dorneria.soft.evvafen.screen.photoeditor.view.SnapPhotoEditorView
import graphic.GraphicItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

// Names the editor's Kotlin handlers use for the same classes and members (one thing each).

typealias FilterToolState = EditorFilterState
typealias AdjustToolState = EditorAdjustState
typealias GraphicToolState = EditorGraphicState

/** The gallery save task (ImageLoadUpdater). */
typealias GallerySaveTask = ImageLoadUpdater

val EditorFilterState.filterData: FilterState? get() = filterState
val EditorAdjustState.adjustData: AdjustState get() = state
val EditorGraphicState.layers: GraphicItem? get() = item

/** The plain filter shown when no filter is chosen. */
val DefaultFilter: GPUImageFilter get() = FilterPresets.noFilterItem.filter

val EditorActivity.photoEditorView: SnapPhotoEditorView get() = getPhotoEditorView()
val EditorActivity.editorToolMenu: EditorToolMenuView get() = getEditorToolMenu()
