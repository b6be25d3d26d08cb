/*
 * Runs a photo-editor screen. It opens the image from the launching intent, or from the image
 * saver's default path when the intent has no data. It then records a first EditorState in the
 * view model's history and wires the toolbar, bottom navigation and the crop, filter and adjust
 * menus back to itself. Edits become EditorState values through applyEditorState. The undo, redo,
 * done and save buttons are recomputed from the view model's state flow, its undo and redo stacks,
 * and the history list. Export renders the photo view for the active tool into a bitmap and writes
 * it through the view model's image saver. The numbered handler classes (EditorActionLambda,
 * EditorToolbarClickListener, EditorStateObserver, StickerMenuLoader, EditorBitmapSaver) get this
 * activity and call its public members.
 */
package dorneria.soft.evvafen.screen.photoeditor

import actions.EditorActionListener
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.EditorBinding
import app.editor.handlers2.EditorStateHolder
import app.editor.handlers2.EditorViewModel
import app.editor.handlers2.FilterPresets
import extensions.isCropTool
import extensions.isOverlayTool
import extensions.observe
import filterkit.FilterKind
import graphics.GraphicListener
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.editor.handlers.SaveButtonState
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustItem
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMarker
import dorneria.soft.evvafen.screen.photoeditor.crop.AvaRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.CropListener
import dorneria.soft.evvafen.screen.photoeditor.crop.FixedRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.FlipHorizontalRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.FreeRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.OriginalRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.PostRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.RotateRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.StoryRatio
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterCategory
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterListener
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterMenuAdapter
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterViewModel
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import dorneria.soft.evvafen.screen.photoeditor.navigation.ToolListener
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabMarker
import dorneria.soft.evvafen.screen.photoeditor.view.EditorToolMenuView
import dorneria.soft.evvafen.screen.photoeditor.view.SnapPhotoEditorView
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity
import textmenu.TextListener
import timber.log.Timber
import utils.isNoneFilter
import java.io.File
import androidx.fragment.app.DialogFragment
import app.editor.handlers2.EditorActionLambda
import app.editor.handlers2.EditorBitmapSaver
import app.editor.handlers2.EditorFilterState
import app.editor.handlers2.EditorStateObserver
import app.editor.handlers2.EditorToolbarClickListener
import app.editor.handlers2.StickerMenuLoader
import extensions.addChangeListener
import extensions.addTouchListener
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import dorneria.soft.evvafen.screen.photoeditor.crop.RotateRatio.instance as RotateRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.FlipHorizontalRatio.instance as FlipHorizontalRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.OriginalRatio.instance as OriginalRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.FreeRatio.instance as FreeRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.AvaRatio.instance as AvaRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.StoryRatio.instance as StoryRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.PostRatio.instance as PostRatio

/**
 * Serves as the listener for the crop, filter, adjust, sticker and text menus, the graphic layer
 * and the bottom navigation. Each registration happens in onCreate. The class is open, so
 * subclasses can override its members.
 */
open class EditorActivity : BaseActivity(), AdjustMarker, FilterListener, CropListener,
    StickerTabMarker, TextListener, GraphicListener, EditorActionListener, ToolListener {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first access must come from a single thread.
     * Here that is the main thread, during onCreate.
     */
    override val viewModel: EditorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * Resolved through Koin on first use. The public filterViewModel lazy below delegates to this
     * one, so both give the same instance.
     */
    private val viewModelFilter by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FilterViewModel>()
    }

    /**
     * Created on first access. onCreate touches it in setContentView before any other member reads
     * views, so every later binding access sees the inflated layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        EditorBinding(this)
    }

    /**
     * Holds the most recent applyFilter coroutine so the next call can cancel it. onDestroy also
     * cancels it.
     */
    private var loadJob: Job? = null
    private var editorState: EditorState? = null

    /**
     * The launcher is registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity reaches STARTED. The result
     * code and data are ignored. Returning from the plans screen just recomputes the save button,
     * since the editor limit may have changed.
     */
    private val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateSaveButtonState()
        }

    // ============================================================================================
    // LAMBDA CALLBACK
    // ============================================================================================

    override fun openPremiumPlan() {
        // The "source" extra tags where the plans screen was opened from. "enable_popup" is passed
        // as false.
        val intent = Intent(this, PremiumPlanActivity::class.java).apply {
            putExtra("source", "select_editor_popup")
            putExtra("enable_popup", false)
        }
        // Goes through premiumLauncher so the callback above runs when the plans screen finishes.
        premiumLauncher.launch(intent)
    }

    override fun onExportClicked() {
        // launchWhenStarted suspends the block while the activity is below STARTED and resumes it
        // once started again. The Uri returned by runAction is discarded here.
        lifecycleScope.launchWhenStarted {
            runAction()
        }
    }

    /** Saves the current edit when the active tool has something to apply; returns the saved file's uri. */
    private suspend fun runAction(): Uri? {
        // The active tool decides which check below applies.
        val tool = viewModel.tool()
        // Decides whether there is anything worth saving for the active tool. FILTER counts only a
        // non-"none" filter. ADJUST counts once a value differs from its default. Crop tools
        // always count. Overlay tools count only once a graphic has been placed.
        val hasEdits = when (tool) {
            // Example: with the "none" preset selected this is false, so runAction returns null
            // without rendering anything.
            EditorTool.FILTER -> !getEditorToolMenu().menuFilter.filter.isNoneFilter()
            // Example: if only Brightness moved from its default to 0.3, any() finds that item and
            // the edit counts. With all six items at their defaults, nothing is saved.
            EditorTool.ADJUST -> getEditorToolMenu().menuAdjust.adjust.any { it.value != it.defaultValue }
            else -> {
                val editorView = getPhotoEditorView()
                when {
                    tool.isCropTool() -> true
                    // Crop tools count without any check. Overlay tools need at least one graphic
                    // on the layer. Any other tool yields false.
                    tool.isOverlayTool() -> editorView.graphicLayer.hasGraphics()
                    else -> false
                }
            }
        }
        // Returning before the capture avoids rendering and writing a file when there is nothing
        // to save.
        if (!hasEdits) return null

        // A failed capture ends the export with null, the same result as "no edits".
        val bitmap = captureEditorBitmap() ?: return null

        // saveBitmap returns a path or null. A null path turns into a null Uri instead of a Uri
        // for a missing file.
        val filePath = viewModel.imageSaver.saveBitmap(bitmap)
        return if (filePath != null) {
            Uri.fromFile(File(filePath))
        } else {
            null
        }
    }

    private fun launchExport() {
        lifecycleScope.launch {
            runAction()
        }
    }

    /**
     * Renders the photo view for the active tool on top of the view model's original bitmap.
     */
    private suspend fun captureEditorBitmap(): Bitmap? {
        // Timber.tag sets the tag only for the next log call on the same thread, so the d() call
        // right after is tagged "LogService".
        Timber.tag("LogService")
        Timber.d("EditorActivity - capture() is called")
        val editorView = getPhotoEditorView()
        val editorTool = viewModel.tool()
        // The !! throws a NullPointerException if originalBitmap has not been set when an export
        // starts.
        return editorView.capture(editorTool, viewModel.originalBitmap!!)
    }

    fun getEditorToolMenu(): EditorToolMenuView = binding.editorToolMenu

    fun getPhotoEditorView(): SnapPhotoEditorView = binding.snapPhotoEditorView

    /**
     * Stacks every adjust item's filter into one GPUImageFilterGroup, so all adjustments render in
     * a single pass. Items whose adjuster is null are skipped. An empty list clears the filter
     * instead of building an empty group.
     */
    fun applyAdjustFilters(list: List<AdjustItem>) {
        if (list.any()) {
            getPhotoEditorView().setFilter(GPUImageFilterGroup(list.mapNotNull { it.adjuster?.filter }))
        } else {
            getPhotoEditorView().setFilter(null)
        }
    }

    /**
     * Driven by the selectedFilter observer in onCreate. Each selection previews the filter,
     * records a history entry and sets up the slider.
     */
    private fun onFilterSelected(filter: FilterItem) {
        applyFilter(filter.gpuFilter)
        // A history entry is recorded only when the filter menu has a filterState. Otherwise the
        // selection changes the preview but adds nothing to undo.
        getEditorToolMenu().menuFilter.filterState?.let { applyEditorState(EditorFilterState(it)) }

        // The slider appears only for a filter that has both an adjuster and hasSlider. Its value
        // is still copied whenever an adjuster exists, even while hidden, so it shows the right
        // position when it reappears.
        setFilterSliderVisible(filter.adjuster != null && filter.hasSlider)
        if (filter.adjuster != null) {
            // This programmatic set arrives at the change listener with fromUser false, so it does
            // not re-adjust or re-apply the filter.
            binding.sliderFilter.value = filter.value
        }
    }

    /**
     * Clears the photo first, removing the GPU filter and every view in the graphic container.
     * Then it clears the category view and the filter menu, so the menu no longer points at a
     * filter that was removed from the picture.
     */
    fun resetFilterMenu() {
        // RESET PHOTO
        getPhotoEditorView().apply {
            setFilter(null)
            graphicLayer.graphicContainer.removeAllViews()
        }

        // RESET FILTER FIRST
        val menuBinding = binding.editorToolMenu.menuBinding
        menuBinding.filterCategoryView.resetFilter()

        // RESET MENU
        val filterMenu = menuBinding.menuFilter
        filterMenu.setFilter(null)
        // Without this loop, choosing a filter again after a reset would reopen it at the value it
        // had before.
        filterMenu.allFilters.forEach {
            it.adjust(it.defaultValue)    // RESET ALL FILTER VALUES TO DEFAULT
        }
        // The panel closes last, after all the state it shows has been reset.
        menuBinding.menuPanel.close()
    }

    /**
     * Wraps a tool-specific holder in an EditorState stamped with the current tool and uri. It
     * pushes that state with false, whereas onCreate's initial state is pushed with true, and then
     * refreshes the undo, redo, done and save buttons.
     */
    fun applyEditorState(state: EditorStateHolder) {
        val newState = EditorState(
            tool = viewModel.tool(),
            uri = viewModel.currentUri(),
            state = state
        )
        viewModel.applyState(newState, false)

        updateMenuButtons()
    }

    /**
     * Cancelling the previous job before launching the next one drops a filter that was queued but
     * has not run yet, so the last selection is the one shown.
     */
    fun applyFilter(filter: GPUImageFilter?) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            getPhotoEditorView().setFilter(filter)
            // Hides the original-image overlay in case the compare button left it visible.
            setOriginalImageVisible(false)
        }
    }


    // ============================================================================================
    // OVERRIDE FUNCTION
    // ============================================================================================

    override fun onBackPressed() {
        // In a crop tool, back goes to crop(null) and the screen stays open.
        if (viewModel.tool().isCropTool()) {
            viewModel.crop(null)
        } else if (!viewModel.history.contains(viewModel.stateFlow.value)) {
            val message = getString(R.string.popup_back_body)
            showDialog(
                message = message,
                onYes = { EditorActionLambda(this, 0).invoke() },
                onNo = {}
            )
            Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_BACK", Bundle())
        } else {
            // When the current state is already in the history, back closes the screen directly.
            // Both closing paths log the same analytics event.
            finish()
            Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_BACK", Bundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Firebase.analytics.logEvent("LOCAL_EDITOR_LAUNCH", Bundle())

        // Stored before any state is built, because the initial EditorState below reads it.
        viewModel.originImageUri =
            intent.data ?: Uri.fromFile(File(viewModel.imageSaver.defaultImagePath()))

        // The initial state carries no tool holder, only the current tool and the origin uri.
        val state = EditorState(
            tool = viewModel.tool(),
            uri = viewModel.originImageUri,
        )

        // CROP uses `applyCropState` while other tools use `applyState`. Both pass `true`.
        if (state.tool != EditorTool.CROP) {
            viewModel.applyState(state, true)
        } else {
            viewModel.applyCropState(state, true)
        }

        // Seeding the history with the initial state makes updateSaveButtonState report no changes
        // at launch. Example: right after opening, the state flow value equals this entry, so the
        // save button is DISABLE unless the editor is limited. The first applied edit produces a
        // value not in the history, which switches it to ENABLE.
        viewModel.stateFlow.value?.let {
            viewModel.history.add(it)
        }

        binding.toolbar.backButton.setOnClickListener { onBackPressed() }
        // The done button takes the same path as back, including the unsaved-changes popup.
        binding.toolbar.doneButton.setOnClickListener { onBackPressed() }
        // Uses kind 3, the same kind as the top bar's apply button.
        binding.toolbar.saveButton.setOnClick {
            EditorActionLambda(this, 3).invoke()
        }

        getPhotoEditorView().setGraphicListener(this)
        // Holding the compare button shows the original image
        binding.compareButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setOriginalImageVisible(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setOriginalImageVisible(false)
            }
            true
        }

        binding.undoButton.setOnClickListener(EditorToolbarClickListener(this, 4))
        binding.redoButton.setOnClickListener(EditorToolbarClickListener(this, 5))
        // The overlay holds the view model's source bitmap and is shown only while the compare
        // button is held.
        binding.imgOriginal.setImageBitmap(viewModel.sourceBitmap)

        // SETUP
        binding.bottomNavigation.apply {
            itemSpacingDp = 16
            // This list sets which tools the bottom navigation offers and in what order.
            setTools(listOf(EditorTool.FILTER, EditorTool.CROP, EditorTool.ADJUST, EditorTool.STICKERS, EditorTool.TEXT))
            setListener(this@EditorActivity)
        }
        binding.topBar.setOnCloseClickListener(EditorToolbarClickListener(this, 2))
        binding.topBar.setOnApplyClickListener(EditorToolbarClickListener(this, 3))
        binding.editorToolMenu.menuCrop.setCropListener(this@EditorActivity)
        binding.editorToolMenu.menuFilter.setFilterListener(this@EditorActivity)
        binding.editorToolMenu.menuAdjust.setAdjustListener(this@EditorActivity)
        binding.editorToolMenu.menuSticker.setStickerListener(this@EditorActivity)
        binding.editorToolMenu.menuText.setTextListener(this@EditorActivity)

        // ==========================================================================================
        // CROP TOOL
        // ==========================================================================================

        binding.editorToolMenu.menuCrop.setCropOptions(
            listOf(
                RotateRatio,
                FlipHorizontalRatio,
                OriginalRatio,
                FreeRatio,
                FixedRatio("1:1", R.drawable.ic_ratio_1_1, 1, 1),
                FixedRatio("2:3", R.drawable.ic_ratio_2_3, 2, 3),
                FixedRatio("3:4", R.drawable.ic_ratio_3_4, 3, 4),
                FixedRatio("16:9", R.drawable.ic_ratio_16_9, 16, 9),
                FixedRatio("9:16", R.drawable.ic_ratio_9_16, 9, 16),
                AvaRatio,
                StoryRatio,
                PostRatio
            )
        )

        // ==========================================================================================
        // FILTER TOOL
        // ==========================================================================================

        binding.editorToolMenu.menuFilter.apply {
            // The first entry is the recent-filters preset. It is followed by four categories,
            // Trendy, Scenes, Classic and Retro, each opening with the no-filter preset so "none"
            // can be picked from any tab. Each FilterItem gives a key, a label resource, a
            // FilterKind and a float that varies per item.
            setFilterMenu(
                FilterMenuAdapter(
                    listOf(
                        FilterPresets.recentUsedFilters,
                        FilterCategory(
                            listOf(
                                FilterPresets.noFilter,
                                FilterItem("Brightness", R.string.editor_tool_filter_brightness, FilterKind.BRIGHTNESS, 60f),
                                FilterItem("Contrast", R.string.editor_tool_filter_contrast, FilterKind.CONTRAST, 69f),
                                FilterItem("Saturation", R.string.editor_tool_filter_saturation, FilterKind.SATURATION, 69f),
                                FilterItem("Vignette", R.string.editor_tool_filter_vignette, FilterKind.VIGNETTE, 69f),

                                FilterItem("Haze", R.string.editor_tool_filter_haze, FilterKind.HAZE, 69f),
                                FilterItem("Gamma", R.string.editor_tool_filter_gamma, FilterKind.GAMMA, 69f),
                                FilterItem("Gray Scale", R.string.editor_tool_filter_grayscale, FilterKind.GRAYSCALE, 69f),
                                FilterItem("Hue", R.string.editor_tool_filter_hue, FilterKind.HUE, 69f),

                                FilterItem("Balance", R.string.editor_tool_filter_white_balance, FilterKind.WHITE_BALANCE, 69f),
                                FilterItem("Pixelation", R.string.editor_tool_filter_pixelation, FilterKind.PIXELATION, 20f),
                                FilterItem("Sharpen", R.string.editor_tool_filter_sharpen, FilterKind.SHARPEN, 69f),
                                FilterItem("Highlight", R.string.editor_tool_filter_highlight_shadow, FilterKind.HIGHLIGHT_SHADOW, 69f),

                                FilterItem("Zoom Blur", R.string.editor_tool_filter_zoom_blue, FilterKind.ZOOM_BLUR, 69f),
                                FilterItem("Kuwahara", R.string.editor_tool_filter_kuwahara, FilterKind.KUWAHARA, 69f),
                                FilterItem("Mono", R.string.editor_tool_filter_monochrome, FilterKind.MONOCHROME, 69f),
                                FilterItem("Dilation", R.string.editor_tool_filter_dilation, FilterKind.DILATION, 69f),

                                FilterItem("Dilation 2", R.string.editor_tool_filter_rgb_dilation, FilterKind.RGB_DILATION, 69f),
                                FilterItem("Gaussian", R.string.editor_tool_filter_gaussian, FilterKind.GAUSSIAN_BLUR, 69f),
                                FilterItem("Bulge", R.string.editor_tool_filter_bulge_distortion, FilterKind.BULGE_DISTORTION, 69f),
                                FilterItem("Box Blur", R.string.editor_tool_filter_box_blur, FilterKind.BOX_BLUR, 69f),

                                FilterItem("Balance 2", R.string.editor_tool_filter_color_balance, FilterKind.COLOR_BALANCE, 69f),
                                FilterItem("Posterize", R.string.editor_tool_filter_posterize, FilterKind.POSTERIZE, 69f),
                            ),
                            R.string.editor_tool_filter_tab_trendy,
                            "Trendy"
                        ),
                        FilterCategory(
                            listOf(
                                FilterPresets.noFilter,
                                FilterItem("Solarize", R.string.editor_tool_filter_solarize, FilterKind.SOLARIZE, 69f),
                                FilterItem("Toon", R.string.editor_tool_filter_toon, FilterKind.TOON, 20f),
                                FilterItem("Smooth", R.string.editor_tool_filter_smooth_toon, FilterKind.SMOOTH_TOON, 69f),
                                FilterItem("Sketch", R.string.editor_tool_filter_sketch, FilterKind.SKETCH, 69f),

                                FilterItem("Emboss", R.string.editor_tool_filter_emboss, FilterKind.EMBOSS, 69f),
                                FilterItem("Laplacian", R.string.editor_tool_filter_laplacian, FilterKind.LAPLACIAN, 69f),
                                FilterItem("Lumniance", R.string.editor_tool_filter_luminance, FilterKind.LUMINANCE_THRESHSOLD, 69f),
                                FilterItem("Sobel Edge", R.string.editor_tool_filter_sobel, FilterKind.SOBEL_EDGE_DETECTION, 69f),
                                FilterItem("Group", R.string.editor_tool_filter_group, FilterKind.FILTER_GROUP, 69f),
                            ),
                            R.string.editor_tool_filter_tab_scenes,
                            "Scenes"
                        ),
                        FilterCategory(
                            listOf(
                                FilterPresets.noFilter,
                                FilterItem("Exposure", R.string.editor_tool_filter_exposure, FilterKind.EXPOSURE, 60f),
                                FilterItem("Luminance", R.string.editor_tool_filter_luminance, FilterKind.LUMINANCE, 69f),
                                FilterItem("Transform", R.string.editor_tool_filter_transform2D, FilterKind.TRANSFORM2D, 95f),
                                FilterItem("Swirl", R.string.editor_tool_filter_swirl, FilterKind.SWIRL, 15f),
                                FilterItem("Bilateral", R.string.editor_tool_filter_bilateral, FilterKind.BILATERAL_BLUR, 15f),
                                FilterItem("Invert", R.string.editor_tool_filter_invert, FilterKind.INVERT, 69f),

                                FilterItem("Glass", R.string.editor_tool_filter_glass_sphere, FilterKind.GLASS_SPHERE, 69f),
                                FilterItem("False Color", R.string.editor_tool_filter_false_color, FilterKind.FALSE_COLOR, 69f),
                            ),
                            R.string.editor_tool_filter_tab_classic,
                            "Classic"
                        ),
                        FilterCategory(
                            listOf(
                                FilterPresets.noFilter,

                                FilterItem("Cross Hatch", R.string.editor_tool_filter_crosshatch, FilterKind.CROSSHATCH, 69f),
                                FilterItem("Cga Color", R.string.editor_tool_filter_cga_color, FilterKind.CGA_COLORSPACE, 69f),
                                FilterItem("Sup", R.string.editor_tool_filter_non_maximum_sup, FilterKind.NON_MAXIMUM_SUPPRESSION, 69f),
                                FilterItem("Sphere", R.string.editor_tool_filter_sphere_ref, FilterKind.SPHERE_REFRACTION, 69f),
                                FilterItem("Weak Pixel", R.string.editor_tool_filter_weak_pixel, FilterKind.WEAK_PIXEL_INCLUSION, 69f),
                                FilterItem("RGB", R.string.editor_tool_filter_rgb, FilterKind.RGB, 69f),
                                FilterItem("Haft Ton", R.string.editor_tool_filter_half_tone, FilterKind.HALFTONE, 69f),
                            ),
                            R.string.editor_tool_filter_tab_retro,
                            "Retro"
                        )
                    )
                )
            )
        }

        // ==========================================================================================
        // ADJUST TOOL
        // ==========================================================================================

        binding.editorToolMenu.menuAdjust.apply {
            // Each GPUImage filter is built with its adjustment's starting parameters. For
            // brightness 0, contrast 1, saturation 1, sharpen 0 and white balance 5000 with tint
            // 0, those are the library's no-change values. Only Vignette passes a fifth argument,
            // 100.0f.
            setAdjusts(
                listOf(
                    AdjustItem(
                        "Brightness",
                        GPUImageBrightnessFilter(0.0f),
                        R.string.editor_tool_adjustment_brightness,
                        R.drawable.ic_adjustment_brightness_32
                    ),
                    AdjustItem(
                        "Contrast",
                        GPUImageContrastFilter(1.0f),
                        R.string.editor_tool_adjustment_contrast,
                        R.drawable.ic_adjustment_contrast_32
                    ),
                    AdjustItem(
                        "Warmth",
                        GPUImageWhiteBalanceFilter(5000.0f, 0.0f),
                        R.string.editor_tool_adjustment_warmth,
                        R.drawable.ic_adjustment_warmth_32
                    ),
                    AdjustItem(
                        "Saturation",
                        GPUImageSaturationFilter(1.0f),
                        R.string.editor_tool_adjustment_saturation,
                        R.drawable.ic_adjustment_saturation_32
                    ),
                    AdjustItem(
                        "Vignette",
                        GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 1.0f, 1.0f),
                        R.string.editor_tool_adjustment_vignette,
                        R.drawable.ic_adjustment_vignette_32,
                        100.0f
                    ),
                    AdjustItem(
                        "Sharpness",
                        GPUImageSharpenFilter(0.0f),
                        R.string.editor_tool_adjustment_clarity,
                        R.drawable.ic_adjustment_clarity_32
                    )
                )
            )
        }

        binding.sliderFilter.apply {
            // Only drags by the user re-adjust the filter. This keeps the value set in
            // onFilterSelected from triggering a second apply.
            addChangeListener { _, value, fromUser ->
                if (fromUser) {
                    getEditorToolMenu().menuFilter.filter?.adjust(value)
                    // The same filter object is set again after adjust(), so the photo view
                    // re-renders with the new parameter.
                    getPhotoEditorView().setFilter(getEditorToolMenu().menuFilter.filter?.filter)
                }
            }
            // Refreshes the undo, redo, done and save buttons when the slider is touched.
            addTouchListener { updateMenuButtons() }
            // A finished drag is a history step of the filter tool.
            addTouchListener { getEditorToolMenu().menuFilter.filterState?.let { applyEditorState(EditorFilterState(it)) } }
        }

        // Every selection from the filter menu runs onFilterSelected on this activity's lifecycle.
        viewModelFilter.selectedFilter.observe(this) { onFilterSelected(it) }
        // The buttons are also recomputed whenever the filter view model's filterState or the
        // editor's state or tool changes.
        viewModelFilter.filterState.asStateFlow().observe(this) { updateMenuButtons() }

        viewModel.currentState.asStateFlow().observe(this) { updateMenuButtons() }
        viewModel.currentTool.asStateFlow().observe(this) { updateMenuButtons() }
        // filterNotNull skips the unset value and distinctUntilChanged skips repeats, so the save
        // button is recomputed only when the usage value actually changes.
        viewModel.usageState.filterNotNull().distinctUntilChanged().observe(this) { updateSaveButtonState() }

        // The observers that put the editor state on screen, and the toolbar's reset.
        viewModel.saveGalleryState.observe(this, EditorStateObserver(this, 0))
        // Kinds 1 to 4 render the UI model, usage state, marker events and thumbnail uris. Kind 1
        // stores what it shows in lastEditorState.
        viewModel.uiModel.observe(this, EditorStateObserver(this, 1))
        viewModel.usageState.observe(this, EditorStateObserver(this, 2))
        viewModel.markerEvents.observe(this, EditorStateObserver(this, 3))
        // Reading filterViewModel.value forces both lazies, so the filter view model exists from
        // here on.
        filterViewModel.value.thumbnailUris.observe(this, EditorStateObserver(this, 4))
        binding.toolbar.imgReload.setOnClickListener(EditorToolbarClickListener(this, 1))
        // StickerMenuLoader is cast to a suspend block and launched in lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(block = StickerMenuLoader(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending filter apply left by applyFilter.
        loadJob?.cancel()
    }

    /** Back from another screen (the plans screen after a purchase), the save count is read again. */
    override fun onResume() {
        super.onResume()
        // Reloads the usage data, whose change reaches updateSaveButtonState through the
        // usageState observer.
        viewModel.refreshUsage()
    }

    private fun setOriginalImageVisible(isVisible: Boolean) {
        binding.imgOriginal.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The slider and its blurred backdrop are always shown or hidden together.
     */
    fun setFilterSliderVisible(isVisible: Boolean) {
        binding.sliderFilter.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.viewSliderBlur.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The limit check comes first, so a limited editor shows LIMIT even when there are unsaved
     * changes. Example: not limited and the current state missing from the history gives ENABLE.
     * Not limited and the current state in the history gives DISABLE.
     */
    fun updateSaveButtonState() {
        val changes = !viewModel.history.contains(viewModel.stateFlow.value)
        val state = if (viewModel.isLimited("editor")) {
            SaveButtonState.LIMIT
        } else if (changes) {
            SaveButtonState.ENABLE
        } else {
            SaveButtonState.DISABLE
        }
        binding.toolbar.saveButton.setState(state)
    }

    fun updateMenuButtons() {
        updateSaveButtonState()

        // The newest undo entry is the current state, so it does not count as something to undo
        val undoStates = viewModel.stateFlow.undoStack.toMutableList()
        if (undoStates.isNotEmpty()) {
            undoStates.removeAt(undoStates.lastIndex)
        }
        binding.undoButton.isEnabled = viewModel.canRestore(undoStates)
        // The redo stack is checked as it is, because none of its entries is the current state.
        binding.redoButton.isEnabled = viewModel.canRestore(viewModel.stateFlow.redoStack)

        // This list is built exactly like undoStates, so done is enabled in the same cases as
        // undo.
        val doneStates = viewModel.stateFlow.undoStack.toMutableList()
        if (doneStates.isNotEmpty()) {
            doneStates.removeAt(doneStates.lastIndex)
        }
        binding.toolbar.doneButton.isEnabled = viewModel.canRestore(doneStates)
    }

    /** The filter view model as a lazy value (FilterThumbnailUpdater reads it so). */
    @JvmField
    val filterViewModel: Lazy<FilterViewModel> = lazy(LazyThreadSafetyMode.NONE) { viewModelFilter }

    /** The state that EditorStateObserver kind 1 last put on screen. */
    var lastEditorState: EditorState? = null

    /** True while a save that the user asked for is running; such saves are counted. */
    var shouldCountSave: Boolean? = null

    /** Renders the current tool's edits into a new image file (EditorStateLoader); null when there are none. */
    suspend fun exportEditedImage(): Uri? = runAction()

    /** The edited image as it would be saved (EditorBitmapSaver). */
    fun renderBitmap(): Bitmap? = viewModel.sourceBitmap?.let { getPhotoEditorView().capture(viewModel.tool(), it) }

    /** The confirm popup (BaseActivity.showConfirmDialog). */
    fun showDialog(message: String, onYes: () -> Unit, onNo: () -> Unit) {
        // Delegates to BaseActivity.showConfirmDialog with this activity as the host. The two
        // lambdas are passed through unchanged.
        showConfirmDialog(this, null, message, null, onYes, onNo, 0)
    }

    /**
     * The handlers call this name for BaseActivity's hideLoading.
     */
    fun hideProgress() = hideLoading()

    /** The same refresh as updateMenuButtons (the handlers' names for it). */
    fun updateHistoryButtons() = updateMenuButtons()

    /**
     * Another name for updateMenuButtons, used by the handlers.
     */
    fun refreshEditorActions() = updateMenuButtons()

    /**
     * Public entry to the compare overlay's visibility for the handler classes.
     */
    fun showOriginal(isVisible: Boolean) = setOriginalImageVisible(isVisible)

    /** Shows the filter slider when [show] and the selected filter has one. */
    fun showFilterPreview(show: Boolean) {
        // The == true comparison counts a null filter as having no slider, so nothing is shown
        // when no filter is selected.
        setFilterSliderVisible(show && getEditorToolMenu().menuFilter.filter?.hasSlider == true)
    }

    /** Closes the save dialogs once their save is done. */
    fun closeMarker() {
        // dismissAllowingStateLoss avoids an exception when the activity's state has already been
        // saved. A tag that has no fragment, or whose fragment is not a DialogFragment, is
        // skipped.
        for (tag in listOf("editor", "DownloadEnhanceImageFragment")) {
            (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** Renders the edited image and saves it to the gallery (EditorBitmapSaver). */
        @JvmStatic
        fun launchSaveJob(activity: EditorActivity) {
            activity.shouldCountSave = true
            // Launched on the activity's lifecycleScope, so destroying the activity cancels a save
            // that is still running.
            activity.lifecycleScope.launch(block = EditorBitmapSaver(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
