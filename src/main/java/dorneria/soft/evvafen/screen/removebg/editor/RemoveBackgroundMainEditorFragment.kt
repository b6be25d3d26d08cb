/*
 * Runs the remove-background editing screen. It inflates and checks the layout's views, and it
 * wires the editor canvas, brush slider, erase/restore tabs and buttons to listener objects built
 * with this fragment. It also shows error and retry state coming from the models. An
 * activity-scoped RemoveBackgroundViewModel holds the shared undo/redo history, the current mode
 * and the result, while a fragment-scoped ResultViewModel loads images and runs processing.
 * onCreateView must fill binding before onViewCreated or any other method reads it through
 * binding!!, and onDestroyView clears it, so those methods work only while a view exists.
 */
package dorneria.soft.evvafen.screen.removebg.editor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.u_2
import androidx.appcompat.app.t_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.facebook.appevents.g_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.h_2

import analytics.EventLogger

import base.BaseActivity

import brush.BrushChangeListener

import callback.ErrorDialogCallback

import contract.ResultContract

import dialog.DismissAction

import editor.EditorCallback
import editor.EditorClickListener
import editor.EditorSnapshot
import editor.ErrorObserver
import editor.EventObserver
import editor.ExportAction
import editor.ExportCallback
import editor.HistoryObserver
import editor.LoadingObserver
import editor.NavigationObserver
import editor.RemoveBackgroundViewModel
import editor.ResultObserver
import editor.UiStateObserver

import app.editor.handlers.SliderChangeListener
import app.editor.handlers.SliderTouchListener

import java.util.Stack

import kotlinx.coroutines.launch

import listener.RetryClickListener

import model.ErrorState
import model.UiAction
import model.UiState

import result.ProcessAction
import result.ProcessTask
import result.ResultViewModel

import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.customview.MiniMapImageView
import dorneria.soft.evvafen.customview.SaveButton
import dorneria.soft.evvafen.screen.removebg.customview.BrushImageView
import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView

import tabs.TabSelectionListener

/**
 * The fragment keeps no view references outside binding, so all UI work goes through that one
 * nullable field and the two lazily created view models.
 */
class RemoveBackgroundMainEditorFragment : Fragment() {

    /**
     * Non-null only from the end of a successful onCreateView until onDestroyView. Every method
     * below dereferences it with !!, so calling one with no view throws a NullPointerException.
     */
    @JvmField var binding: RemoveBackgroundEditorBinding? = null

    /**
     * Scoped to the host activity, so every fragment of that activity asking for
     * RemoveBackgroundViewModel gets this same instance and its history. requireActivity throws if
     * this is first read while the fragment is detached, and NONE skips locking, so the first read
     * must come from a single thread.
     */
    val mainModel: RemoveBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(RemoveBackgroundViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so it survives view recreation and configuration changes along with
     * the fragment, and a new fragment instance gets a new one.
     */
    val editorModel: ResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ResultViewModel::class.java)
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; registering later, for example in onViewCreated, throws at
     * runtime.
     */
    val resultLauncher = this.registerForActivityResult(ResultContract(), t_2(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope belongs to the fragment, not its view, so this coroutine starts before
        // onCreateView has set binding and keeps running across view recreation until the fragment
        // is destroyed.
        lifecycleScope.launch(block = UiStateObserver(this, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each required child is looked up in turn, and the binding is built only when all
        // nineteen lookups succeed; the first lookup that returns null skips every remaining check
        // and falls through to the throw at the bottom.
        val inflate =
            inflater.inflate(R.layout.fragment_remove_background_main_editor, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.back
        val back = ViewBindings.findChildViewById<ImageButton>(inflate, R.id.back)
        if (back != null) {
            id = R.id.blockView
            val blockView = ViewBindings.findChildViewById<View>(inflate, R.id.blockView)
            if (blockView != null) {
                id = R.id.bottom_layout
                // bottom_layout is only checked for presence and is not passed into the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.bottom_layout) != null) {
                    id = R.id.brush_size
                    val brushSize = ViewBindings.findChildViewById<View>(inflate, R.id.brush_size)
                    if (brushSize != null) {
                        id = R.id.brush_size_title
                        val brushSizeTitle =
                            ViewBindings.findChildViewById<TextView>(inflate, R.id.brush_size_title)
                        if (brushSizeTitle != null) {
                            id = R.id.btn_crop
                            val btnCrop = ViewBindings.findChildViewById<ImageView>(inflate, R.id.btn_crop)
                            if (btnCrop != null) {
                                id = R.id.btn_refresh
                                val btnRefresh =
                                    ViewBindings.findChildViewById<ImageView>(inflate, R.id.btn_refresh)
                                if (btnRefresh != null) {
                                    id = R.id.btnRetry
                                    val btnRetry =
                                        ViewBindings.findChildViewById<TextView>(inflate, R.id.btnRetry)
                                    if (btnRetry != null) {
                                        id = R.id.edit_background
                                        val editBackground = ViewBindings.findChildViewById<MaterialButton>(
                                            inflate,
                                            R.id.edit_background
                                        )
                                        if (editBackground != null) {
                                            id = R.id.minimap
                                            val minimap = ViewBindings.findChildViewById<MiniMapImageView>(
                                                inflate,
                                                R.id.minimap
                                            )
                                            if (minimap != null) {
                                                id = R.id.preview
                                                val preview = ViewBindings.findChildViewById<ImageButton>(
                                                    inflate,
                                                    R.id.preview
                                                )
                                                if (preview != null) {
                                                    id = R.id.redo
                                                    val redo = ViewBindings.findChildViewById<ImageButton>(
                                                        inflate,
                                                        R.id.redo
                                                    )
                                                    if (redo != null) {
                                                        id = R.id.save
                                                        val save = ViewBindings.findChildViewById<SaveButton>(
                                                            inflate,
                                                            R.id.save
                                                        )
                                                        if (save != null) {
                                                            id = R.id.slider
                                                            val slider = ViewBindings.findChildViewById<Slider>(
                                                                inflate,
                                                                R.id.slider
                                                            )
                                                            if (slider != null) {
                                                                id = R.id.tab_layout
                                                                val tabLayout =
                                                                    ViewBindings.findChildViewById<TabLayout>(
                                                                        inflate,
                                                                        R.id.tab_layout
                                                                    )
                                                                if (tabLayout != null) {
                                                                    id = R.id.tab_layout_des
                                                                    val tabLayoutDes =
                                                                        ViewBindings.findChildViewById<TextView>(
                                                                            inflate,
                                                                            R.id.tab_layout_des
                                                                        )
                                                                    if (tabLayoutDes != null) {
                                                                        id = R.id.toolbar
                                                                        val toolbar =
                                                                            ViewBindings.findChildViewById<Toolbar>(
                                                                                inflate,
                                                                                R.id.toolbar
                                                                            )
                                                                        if (toolbar != null) {
                                                                            id = R.id.undo
                                                                            val undo =
                                                                                ViewBindings.findChildViewById<ImageButton>(
                                                                                    inflate,
                                                                                    R.id.undo
                                                                                )
                                                                            if (undo != null) {
                                                                                id = R.id.vSnapPad
                                                                                val vSnapPad =
                                                                                    ViewBindings.findChildViewById<RemoveBackgroundEditorView>(
                                                                                        inflate,
                                                                                        R.id.vSnapPad
                                                                                    )
                                                                                if (vSnapPad != null) {
                                                                                    // The layout's root must be a ConstraintLayout; any
                                                                                    // other root type makes this cast throw
                                                                                    // ClassCastException.
                                                                                    val root = inflate as ConstraintLayout
                                                                                    binding = RemoveBackgroundEditorBinding(
                                                                                        root,
                                                                                        back, blockView, brushSize,
                                                                                        brushSizeTitle, btnCrop,
                                                                                        btnRefresh, btnRetry,
                                                                                        editBackground, minimap,
                                                                                        preview, redo, save, slider,
                                                                                        tabLayout, tabLayoutDes,
                                                                                        toolbar, undo, vSnapPad
                                                                                    )
                                                                                    return root
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's resource. For
        // example, if redo is missing, the message carries the full resource name of R.id.redo, so
        // the crash names the exact view absent from the layout.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the inflated views while the fragment itself may stay alive, for example on the
        // back stack; the next onCreateView builds a fresh binding.
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so each new view adds its own callback, and
        // the previous one is removed when the previous view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            u_2(this),
        )

        binding!!.undoButton.setOnClickListener(EditorClickListener(this, 3))

        binding!!.saveButton.setOnClick(EditorCallback(this, 1))

        binding!!.aiToolView.setOnClickListener(EditorClickListener(this, 4))

        binding!!.previewImage.setOnClickListener(EditorClickListener(this, 5))

        binding!!.redoButton.setOnTouchListener(h_2(this, 7))

        binding!!.removeObjectButton.setOnClickListener(EditorClickListener(this, 1))

        binding!!.secondaryButton.setOnClickListener(EditorClickListener(this, 2))

        // Loads the activity-scoped undo and redo stacks into the canvas, or empty stacks when the
        // model has none yet. This runs before refreshActionStates so the buttons reflect the
        // loaded history.
        binding!!.editorView.setHistory(
            mainModel.undoStack ?: Stack(),
            mainModel.redoStack ?: Stack()
        )
        refreshActionStates()
        // custom_tab_layout's root must be a TextView, or the cast throws. The label and a
        // left-side icon replace the default tab content, and if the layout has no tab at this
        // index, getTabAt returns null and the block is skipped.
        binding!!.tabLayout.getTabAt(0)?.let { tab ->
            val string = getString(R.string.remove_background_subtitle_erase)
            val tabView = LayoutInflater.from(requireContext())
                .inflate(R.layout.custom_tab_layout, null, false)
                ?: throw NullPointerException("rootView")
            val textView = tabView as TextView
            textView.text = string
            textView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_eraser,
                0,
                0,
                0
            )
            tab.setCustomView(textView)
        }
        // Same construction as the first tab, with the restore label and icon.
        binding!!.tabLayout.getTabAt(1)?.let { tab ->
            val string = getString(R.string.remove_background_subtitle_restore)
            val tabView = LayoutInflater.from(requireContext())
                .inflate(R.layout.custom_tab_layout, null, false)
                ?: throw NullPointerException("rootView")
            val textView = tabView as TextView
            textView.text = string
            textView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_revert,
                0,
                0,
                0
            )
            tab.setCustomView(textView)
        }
        // The listener is attached before the initial select below, so that selection is delivered
        // to it. When mode.ordinal is 0, the first tab is already selected, and TabLayout reports
        // a reselection instead of a selection.
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 6))

        // The mode enum's declaration order must match the tab order: ordinal 0 selects the erase
        // tab and 1 the restore tab, while an ordinal with no tab selects nothing.
        binding!!.tabLayout.getTabAt(mainModel.uiState.value.mode.ordinal)?.select()

        binding!!.sliderView.let {
            it.addOnSliderTouchListener(SliderTouchListener(this, 4))
            it.addOnChangeListener(SliderChangeListener(this, 5))
        }

        // Starts hidden; setBrushSize only resizes it.
        binding!!.brushSize.visibility = View.GONE
        binding!!.editorView.setOnBrushChangeListener(BrushChangeListener(this, 22))
        binding!!.editorView.setMiniMapView(binding!!.minimap)

        binding!!.primaryButton.setOnClickListener(EditorClickListener(this, 0))

        g_2.G(this, ResultObserver(this, null))
        g_2.G(this, LoadingObserver(this, null))
        g_2.G(this, HistoryObserver(this, null))
        g_2.G(this, ErrorObserver(this, null))
        g_2.G(this, EventObserver(this, null))
        g_2.G(this, NavigationObserver(this, null))
    }

    /**
     * Each history button is enabled from two sources, the brush view's own path stacks and the
     * model's history. For example, with no brush strokes but one entry in history.undo,
     * removeObjectButton is enabled; with both empty, it is disabled. The canvas's brushView must
     * be a BrushImageView, or the cast throws.
     */
    fun refreshActionStates() {
        binding!!.removeObjectButton.isEnabled =
            (binding!!.editorView.binding.brushView as BrushImageView).undoPaths.isNotEmpty() ||
                mainModel.history.undo.isNotEmpty()
        binding!!.secondaryButton.isEnabled =
            (binding!!.editorView.binding.brushView as BrushImageView).redoPaths.isNotEmpty() ||
                mainModel.history.redo.isNotEmpty()
    }

    /**
     * Only two action types are handled, and any other UiAction is ignored. ProcessTask runs on
     * editorModel's viewModelScope, so it keeps going if the view is destroyed and is cancelled
     * only when that ViewModel is cleared.
     */
    fun handleAction(action: UiAction) {
        if (action is ProcessAction) {
            val model = editorModel
            model.viewModelScope.launch(block = ProcessTask(model, null))
        } else if (action is ExportAction) {
            binding!!.editorView.export(ExportCallback(this, 0))
        }
    }

    /**
     * With no result yet, the user is asked to confirm leaving; with a result, the activity
     * finishes right away. If there is no result and the host is not a BaseActivity, no dialog is
     * shown and the screen stays open.
     */
    fun onBackClicked() {
        if (mainModel.uiState.value.result == null) {
            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                BaseActivity.showConfirmDialog(
                    baseActivity,
                    null,
                    getString(R.string.popup_back_body),
                    null,
                    EditorCallback(this, 0),
                    DismissAction.INSTANCE,
                    13,
                )
            }
        } else {
            // finish closes the whole host activity, not just this fragment; the safe call does
            // nothing if the fragment is already detached.
            activity?.finish()
        }
        // The back-click event is logged in both branches, including when the dialog is only shown
        // and the user later stays on the screen.
        val bundle = Bundle()
        EventLogger.get().client.logEvent(null, "REMOVEBG_RESULT_CLICK_BACK", bundle, false)
    }

    /**
     * Reloads the snapshot's image, path and crop rectangle into editorModel, then replaces the
     * canvas history with the snapshot's own stacks, so undo and redo start from that snapshot's
     * state.
     */
    fun restoreSnapshot(snapshot: EditorSnapshot) {
        editorModel.loadImage(
            snapshot.image,
            snapshot.imagePath,
            snapshot.cropRect,
            false
        )
        binding!!.editorView.setHistory(snapshot.undoStack, snapshot.redoStack)
    }

    /**
     * Resizes the indicator view to a width-by-width square. The canvas keeps the on-screen width,
     * while the brush view keeps half of it divided by the current zoom. For example, width 60 at
     * scale 2 gives brushWidth 60f and brushRadius 60 / 2 / 2 = 15f, and the brush view also
     * receives scale 2 so it can map the radius back to screen size.
     */
    fun setBrushSize(width: Int) {
        val brushSize = binding!!.brushSize
        val layoutParams = brushSize.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = width
        brushSize.layoutParams = layoutParams

        val editorView = binding!!.editorView
        val size = width.toFloat()
        editorView.brushWidth = size
        val brushView = editorView.binding.brushView as BrushImageView
        val scale = editorView.engine.currentScale()
        // The brush radius is kept in image coordinates, so undo the current zoom
        brushView.brushRadius = size / scale / 2
        brushView.scale = scale
    }

    /** The screen's model, as the state renderers call it. */
    fun getViewModel(): RemoveBackgroundViewModel = mainModel

    companion object {
        /** The slider listeners' kind for this fragment. */
        const val DEFAULT_KEY = 5

        /**
         * Switches the error overlay from a state. On ErrorState it shows the error dialog through
         * BaseActivity when the host is one, then shows blockView and the retry button; on any
         * other state both are hidden. Like the instance methods, it needs a live binding.
         */
        @JvmStatic
        fun handleError(
            fragment: RemoveBackgroundMainEditorFragment,
            state: UiState,
        ) {
            if (state is ErrorState) {
                (fragment.activity as? BaseActivity)?.showError(
                    state.error,
                    state.detail,
                    ErrorDialogCallback(
                        11,
                        fragment,
                        state
                    )
                )
                // blockView and the retry button are shown even when the host is not a
                // BaseActivity and no dialog appeared.
                fragment.binding!!.blockView.visibility = View.VISIBLE
                val btnRetry = fragment.binding!!.btnRetry
                btnRetry.visibility = View.VISIBLE
                // The retry listener is replaced on every error, so a tap always acts on the most
                // recent ErrorState rather than an earlier one.
                btnRetry.setOnClickListener(RetryClickListener(9, fragment, state))
            } else {
                // Any non-error state hides both views, so the next successful state clears an
                // overlay left by an earlier error.
                fragment.binding!!.btnRetry.visibility = View.GONE
                fragment.binding!!.blockView.visibility = View.GONE
            }
        }
    }
}
