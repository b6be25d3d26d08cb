/*
 * Runs the remove-object editor screen. onCreate inflates the layout and looks up each required
 * child view, throwing a NullPointerException that names the first one that is absent; it then
 * wires the click, touch and tool listeners, starts coroutine jobs and calls loadImage on the view
 * model. Editor state lives in two places, the lazily created RemoveObjectViewModel and the pad
 * view's drawing (its paths, undone paths and wire or text masks), and refreshEditorState reads
 * both to set the remove, undo, redo, save and preview controls. A tutorial overlay held in
 * tutorialBinding is shown or hidden by the tutorial methods, which set the SHOWN_AI_TUTORIAL and
 * show_brush flags that the gate in onCreate checks. View model events arrive through handleEvent,
 * returning from a launched activity re-runs refreshEditorState, and every method that touches
 * binding must run after onCreate has assigned it.
 */
package dorneria.soft.evvafen.screen.editor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import app.subscription.ViewModelCreator;

import nm.RemoveObjectBinding;
import databinding.TutorialBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import event.UiEvent;

import fd.b_2;

import listener.SwitchClickAdapter;

import systembar.SystemBarUtils;

import app.editor.removeobject.ActivityListener;
import removeobject.ClickActionLambda;
import app.editor.removeobject.DialogActionLambda;
import app.editor.removeobject.InterstitialDelayJob;
import removeobject.LongClickLambda;
import removeobject.PreviewTouchListener;
import app.editor.removeobject.MaskSelectLambda;
import app.editor.removeobject.RemoveObjectUiModel;
import app.editor.removeobject.RemoveObjectViewModel;
import app.editor.removeobject.RepeatOnCreatedJob;
import removeobject.RequestPadEvent;
import removeobject.SaveResultEvent;
import removeobject.SubmitEvent;
import app.editor.removeobject.ToolbarActionLambda;
import app.editor.removeobject.TooltipShowJob;

import sj.j_2;
import sj.k_2;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.BottomToolsView;
import dorneria.soft.evvafen.customview.ManualToolsView;
import dorneria.soft.evvafen.customview.MiniMapImageView;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.customview.SuperEraseSwitchView;

import app.editor.handlers.AutoAiTab;
import app.editor.handlers.LazyInflater;
import app.editor.handlers.SaveButtonState;
import app.editor.handlers.ViewPosition;
import tools.ToolMode;

import tooltip.TooltipManager;
import tooltip.TooltipType;

/**
 * binding is assigned only in onCreate. tutorialBinding and suggestionMessageController are public
 * mutable fields, so code outside this class can read or replace them.
 */
public final class RemoveObjectActivity extends BaseActivity {

    public static final int NO_RESULT = 0;

    public final String tag = "RemoveObjectActivity";

    /**
     * Built with ViewModelCreator and LazyThreadSafetyMode.NONE, a mode whose contract gives no
     * locking on first access, so getViewModel belongs on a single thread.
     */
    private final Lazy<RemoveObjectViewModel> viewModel = b_2.K(
            LazyThreadSafetyMode.NONE,
            new ViewModelCreator(this, 3)
    );

    public RemoveObjectBinding binding;
    public TutorialBinding tutorialBinding;
    public LazyInflater suggestionMessageController;

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, as the AndroidX result API requires; registering from a later
     * callback would throw. The returned result is ignored: any return just re-reads editor state
     * through refreshEditorState, which needs binding to be set already.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> refreshEditorState());

    /**
     * Delegates to the view model; the back-confirmation popup passes this value under session_id.
     */
    public final String getSessionId() {
        return getViewModel().getSessionId();
    }

    @Override
    public final RemoveObjectViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Handles three UI event types; any other UiEvent matches no branch and is ignored.
     * SubmitEvent and SaveResultEvent go straight back to the view model, while RequestPadEvent
     * asks the pad view for its output and passes a ToolbarActionLambda bound to this activity as
     * the callback.
     */
    @Override
    public final void handleEvent(UiEvent event) {
        if (event instanceof SubmitEvent) {
            getViewModel().submitProcessing();
        } else if (event instanceof RequestPadEvent) {
            binding.editorView.requestOutput(new ToolbarActionLambda(this, 4));
        } else if (event instanceof SaveResultEvent) {
            getViewModel().saveResult(((SaveResultEvent) event).result);
        }
    }

    @Override
    public final void resetPrompt() {
        setPrompt("");
    }

    /**
     * Hides the overlay and sets SHOWN_AI_TUTORIAL but leaves show_brush unchanged, so the
     * onCreate gate, which needs both flags true to skip, still opens the tutorial next time
     * unless show_brush is already true. When tutorialBinding is null the overlay step is skipped,
     * but the status bar call and the flag write still run.
     */
    public final void dismissAiTutorial() {
        SystemBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        if (tutorialBinding != null && tutorialBinding.root != null) {
            tutorialBinding.root.setVisibility(View.GONE);
        }

        j_2.D("SHOWN_AI_TUTORIAL", true, j_2.j());
    }

    /**
     * Same steps as dismissAiTutorial but sets both flags, so on the next launch the onCreate gate
     * finds SHOWN_AI_TUTORIAL and show_brush true and goes straight to runManualModeCheck.
     */
    public final void dismissAiTutorialAndShowBrush() {
        SystemBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        if (tutorialBinding != null && tutorialBinding.root != null) {
            tutorialBinding.root.setVisibility(View.GONE);
        }

        j_2.D("SHOWN_AI_TUTORIAL", true, j_2.j());
        j_2.D("show_brush", true, j_2.j());
    }

    /**
     * Sets only show_brush. If SHOWN_AI_TUTORIAL is still false, the gate in onCreate opens the
     * tutorial again on the next launch.
     */
    public final void dismissBrushTutorial() {
        SystemBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        if (tutorialBinding != null && tutorialBinding.root != null) {
            tutorialBinding.root.setVisibility(View.GONE);
        }

        j_2.D("show_brush", true, j_2.j());
    }

    /**
     * Sets up the overlay for the AutoAI step: makes root and the animation visible, shows
     * aiGroup, hides brushGroup with INVISIBLE so it keeps its layout space, and plays the autoai
     * animation. Each view is null-checked on its own, so a partly bound tutorialBinding updates
     * the views that exist and skips the rest.
     */
    public final void showAiTutorial() {
        if (tutorialBinding != null && tutorialBinding.root != null) {
            tutorialBinding.root.setVisibility(View.VISIBLE);
        }

        if (tutorialBinding != null && tutorialBinding.nextButton != null) {
            tutorialBinding.nextButton.setText(R.string.common_next);
        }

        if (tutorialBinding != null && tutorialBinding.promptText != null) {
            tutorialBinding.promptText.setText(R.string.tutorial_prompt_select_autoai);
        }

        if (tutorialBinding != null && tutorialBinding.brushGroup != null) {
            tutorialBinding.brushGroup.setVisibility(View.INVISIBLE);
        }

        if (tutorialBinding != null && tutorialBinding.aiGroup != null) {
            tutorialBinding.aiGroup.setVisibility(View.VISIBLE);
        }

        if (tutorialBinding != null && tutorialBinding.animationView != null) {
            tutorialBinding.animationView.setVisibility(View.VISIBLE);
        }

        if (tutorialBinding != null && tutorialBinding.animationView != null) {
            tutorialBinding.animationView.setAnimation(R.raw.autoai_anim);
        }

        if (tutorialBinding != null && tutorialBinding.animationView != null) {
            tutorialBinding.animationView.playAnimation();
        }
    }

    /**
     * Switches the overlay to the brush step by swapping which group is visible and loading and
     * playing the brush animation. Unlike showAiTutorial it does not touch the visibility of root
     * or animationView, so the overlay shows only if it was already visible.
     */
    public final void showBrushTutorial() {
        Bundle bundle = new Bundle();

        // Passes the TUTORIAL_VIEW_BRUSH_LAUNCH name with an empty Bundle before any overlay view
        // is changed.
        ld.a_2.a().a.b(
                null,
                "TUTORIAL_VIEW_BRUSH_LAUNCH",
                bundle,
                false
        );

        if (tutorialBinding != null && tutorialBinding.nextButton != null) {
            tutorialBinding.nextButton.setText(R.string.common_next);
        }

        if (tutorialBinding != null && tutorialBinding.promptText != null) {
            tutorialBinding.promptText.setText(R.string.tutorial_prompt_select_brush);
        }

        if (tutorialBinding != null && tutorialBinding.brushGroup != null) {
            tutorialBinding.brushGroup.setVisibility(View.VISIBLE);
        }

        if (tutorialBinding != null && tutorialBinding.aiGroup != null) {
            tutorialBinding.aiGroup.setVisibility(View.INVISIBLE);
        }

        if (tutorialBinding != null && tutorialBinding.animationView != null) {
            tutorialBinding.animationView.setAnimation(R.raw.brush_anim);
        }

        if (tutorialBinding != null && tutorialBinding.animationView != null) {
            tutorialBinding.animationView.playAnimation();
        }
    }

    /**
     * Launches TooltipShowJob only while the bottom tool view's current tool is MANUAL; for any
     * other tool it does nothing. launchWhenCreated holds the job until the lifecycle is at least
     * CREATED, so calling this from onCreate is fine.
     */
    public final void runManualModeCheck() {
        boolean isManual = binding.bottomToolsView.currentTool
                == ToolMode.MANUAL;
        if (isManual) {

            k_2
                    .u(this)
                    .launchWhenCreated(new TooltipShowJob(this, null));
        }
    }

    /**
     * Recomputes the editor controls in a fixed order: remove button, undo and redo, save button
     * state, then the preview button, which is VISIBLE only when the view model has edit history
     * and GONE otherwise. It is called in onCreate right after binding is assigned and again on
     * each activity result; it dereferences binding, so an earlier call would throw.
     */
    public final void refreshEditorState() {
        updateRemoveButton();
        updateActionButtons();
        updateRemoveState();

        binding.btnPreview.setVisibility(getViewModel().hasEditHistory() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the remove button when there is something to remove and the pad is not processing.
     * Three sources count: selected ids on the pad, drawn mask paths, or a wire or text mask that
     * is present and shown while the drawing is in the matching mode. Example: mode WIRE,
     * wireMaskShown true, wireMask set, no selections and no paths gives VISIBLE; the same inputs
     * with isProcessing true give INVISIBLE.
     */
    public final void updateRemoveButton() {
        boolean hasLabels = binding.editorView.getSelectedIds().size() > 0;
        // Drawn paths count whether or not the view model has any edit history.
        boolean hasMask = !binding.editorView.binding.videoView.paths.isEmpty();
        boolean isWireOrTextHasMask;

        var pad = binding.editorView;
        var drawing = pad.binding.videoView;
        // A mask counts only in the drawing's current mode, so a shown text mask is ignored while
        // mode is WIRE.
        isWireOrTextHasMask = (drawing.mode == AutoAiTab.WIRE && drawing.wireMaskShown && drawing.wireMask != null)
                || (drawing.mode == AutoAiTab.TEXT && drawing.textMaskShown && drawing.textMask != null);

        // The three sources are joined with OR and then gated by isProcessing, so no source can
        // show the button while the pad is processing; INVISIBLE keeps the button's layout space.
        int visibility = (hasLabels || hasMask || isWireOrTextHasMask) && !pad.isProcessing ? View.VISIBLE : View.INVISIBLE;

        binding.vRemove.setVisibility(visibility);

        View vRemove = binding.vRemove;
        // Reads back the visibility just set, so the tooltip logic runs only when the button is
        // shown and SHOWN_REMOVAL_TUTORIAL is not yet true. Once the flag is true, later refreshes
        // skip this block.
        if (vRemove.getVisibility() == View.VISIBLE
                && !j_2.m("SHOWN_REMOVAL_TUTORIAL"
                , false, j_2.j())) {
            // When a suggestion message is due, the flag is set without showing the tooltip. The
            // tooltip then never appears for this flag. The else branch shows the tooltip, and
            // closing it sets the flag.
            if (((RemoveObjectUiModel) getViewModel().removeState.getValue()).shouldShowSuggestionMessage) {
                // mark the removal tutorial as shown without showing the tooltip
                j_2.D("SHOWN_REMOVAL_TUTORIAL"
                        , true
                        , j_2.j()
                );
            } else {
                // The callback is a Kotlin function type, so this Java lambda has to return
                // Unit.INSTANCE after it sets the flag.
                TooltipManager.show(
                        binding.removalToolTipAnchor,
                        TooltipType.REMOVAL,
                        80,
                        () -> { j_2.D("SHOWN_REMOVAL_TUTORIAL", true, j_2.j()); return kotlin.Unit.INSTANCE; }
                );
            }
        }
    }

    /**
     * Picks the save button state with the limit checked first, so a reached limit wins over
     * history.
     */
    public final void updateRemoveState() {
        var undoAllowed = getViewModel().hasEditHistory();
        var limitReached = getViewModel().isLimitReached("remove_object");

        // Example: history present and the remove_object limit reached gives LIMIT, not ENABLE. No
        // limit with history gives ENABLE, and no limit without history gives DISABLE.
        var state = limitReached
                ? SaveButtonState.LIMIT
                : undoAllowed
                ? SaveButtonState.ENABLE
                : SaveButtonState.DISABLE;

        binding.saveButton.setState(state);
    }

    /**
     * Undo and redo are each enabled from two sources: the view model's history and the pad
     * drawing's own path lists.
     */
    public final void updateActionButtons() {
        var editor = binding;
        var hasHistory = getViewModel().hasEditHistory();

        // Undo stays enabled with empty view model history as long as one drawn path exists; no
        // history and no paths disables it.
        boolean canBack = hasHistory || !editor.editorView.binding.videoView.paths.isEmpty();

        editor.secondaryButton.setEnabled(canBack);

        // Redo is enabled when either the view model's redoStack or the drawing's undonePaths is
        // non-empty; it is disabled only when both are empty.
        editor.redoButton.setEnabled(
                (!getViewModel().editHistory.redoStack.isEmpty())
                        || !editor.editorView.binding.videoView.undonePaths.isEmpty()
        );
    }

    /** After the brush tooltip, the lasso tooltip (once). */
    public final void onBrushTooltipDismissed() {
        // Has an effect only when the current tool is MANUAL, because runManualModeCheck checks
        // that first.
        runManualModeCheck();
    }

    /** Closes the tutorial overlay. */
    public final void onDialogClosed() {
        dismissAiTutorial();
    }

    /**
     * Asks for confirmation only when there is edit history and the view model is not awaiting a
     * result; otherwise the activity finishes at once. Example: history present with
     * awaitingResult true finishes without the popup, and so does an empty history.
     */
    @Override
    public final void onBackPressed() {
        var model = getViewModel();
        var shouldShowWarning = model.hasEditHistory() && !model.awaitingResult;

        if (shouldShowWarning) {
            // The bundle carries the session id under session_id and is passed together with the
            // POPUP_BACK_LAUNCH name.
            Bundle bundle = na.a_2.h("session_id", getSessionId());

            ld.a_2.a().a.b(
                    null,
                    "POPUP_BACK_LAUNCH",
                    bundle,
                    false
            );
            var msg = getString(R.string.popup_back_body);

            // The two DialogActionLambda variants, 4 and 5, bound to this activity are handed to
            // the dialog; this branch does not call finish itself.
            showConfirmDialog(
                    this,
                    null,
                    msg,
                    null,
                    new DialogActionLambda(this, 4),
                    new DialogActionLambda(this, 5),
                    13
            );
        } else {
            finish();
        }
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and idView is set to
     * that view's id just before its lookup. If any lookup returns null, control falls out of the
     * nesting to the end, where idView still holds the failed id and a NullPointerException is
     * thrown. Only the path where every view is found sets the content view, wires the screen and
     * returns.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches the root once every
        // child view has been found.
        View viewBinding = getLayoutInflater().inflate(R.layout.activity_remove_object, null, false);
        int idView = R.id.auto_ai_tool_view;
        AutoAiToolView aiToolView = (AutoAiToolView) j_2.g(R.id.auto_ai_tool_view, viewBinding);
        if (aiToolView != null) {
            idView = R.id.bottom_tools_view;
            BottomToolsView bottomToolsView = (BottomToolsView) j_2.g(R.id.bottom_tools_view, viewBinding);
            if (bottomToolsView != null) {
                idView = R.id.btnPreview;
                ImageButton btnZoom = (ImageButton) j_2.g(R.id.btnPreview, viewBinding);
                if (btnZoom != null) {
                    idView = R.id.btnRedo;
                    ImageButton btnRedo = (ImageButton) j_2.g(R.id.btnRedo, viewBinding);
                    if (btnRedo != null) {
                        idView = R.id.btnUndo;
                        ImageButton btnUndo = (ImageButton) j_2.g(R.id.btnUndo, viewBinding);
                        if (btnUndo != null) {
                            // The root is cast to ConstraintLayout here, so a root of another type
                            // throws ClassCastException instead of the missing-view error.
                            ConstraintLayout rootView = (ConstraintLayout) viewBinding;
                            idView = R.id.imgBack;
                            ImageView backImage = (ImageView) j_2.g(R.id.imgBack, viewBinding);
                            if (backImage != null) {
                                idView = R.id.minimap;
                                MiniMapImageView previewImage = (MiniMapImageView) j_2.g(R.id.minimap, viewBinding);
                                if (previewImage != null) {
                                    idView = R.id.removalToolTipAnchor;
                                    View tooltipAnchor = j_2.g(R.id.removalToolTipAnchor, viewBinding);
                                    if (tooltipAnchor != null) {
                                        idView = R.id.stubTutorial;
                                        ViewStub tutorialStub = (ViewStub) j_2.g(R.id.stubTutorial, viewBinding);
                                        if (tutorialStub != null) {
                                            idView = R.id.suggestion_message_view_stub;
                                            ViewStub suggestionStub = (ViewStub) j_2.g(R.id.suggestion_message_view_stub, viewBinding);
                                            if (suggestionStub != null) {
                                                idView = R.id.super_erase_switch_view;
                                                SuperEraseSwitchView tabSwitcher = (SuperEraseSwitchView) j_2.g(R.id.super_erase_switch_view, viewBinding);
                                                if (tabSwitcher != null) {
                                                    idView = R.id.tool_setup;
                                                    FrameLayout settingContainer = (FrameLayout) j_2.g(R.id.tool_setup, viewBinding);
                                                    if (settingContainer != null) {
                                                        idView = R.id.tvSave;
                                                        SaveButton saveButton = (SaveButton) j_2.g(R.id.tvSave, viewBinding);
                                                        if (saveButton != null) {
                                                            idView = R.id.vEditor;
                                                            ManualToolsView manualToolsView = (ManualToolsView) j_2.g(R.id.vEditor, viewBinding);
                                                            if (manualToolsView != null) {
                                                                idView = R.id.vHeader;
                                                                ConstraintLayout headerLayout = (ConstraintLayout) j_2.g(R.id.vHeader, viewBinding);
                                                                if (headerLayout != null) {
                                                                    idView = R.id.vRemove;
                                                                    RemoveObjectButton removeObjectButton = (RemoveObjectButton) j_2.g(R.id.vRemove, viewBinding);
                                                                    if (removeObjectButton != null) {
                                                                        idView = R.id.vSliderSize;
                                                                        View sliderSizeView = j_2.g(R.id.vSliderSize, viewBinding);
                                                                        if (sliderSizeView != null) {
                                                                            idView = R.id.vSnapPad;
                                                                            SnapEditPadView editPadView = (SnapEditPadView) j_2.g(R.id.vSnapPad, viewBinding);
                                                                            if (editPadView != null) {
                                                                                // The argument order must match the
                                                                                // RemoveObjectBinding constructor; from here on the
                                                                                // code reads the views through that binding's
                                                                                // fields, not through these locals.
                                                                                binding = new RemoveObjectBinding(rootView, aiToolView, bottomToolsView, btnZoom, btnRedo,
                                                                                        btnUndo, backImage, previewImage, tooltipAnchor, tutorialStub, suggestionStub,
                                                                                        tabSwitcher, settingContainer, saveButton, manualToolsView, headerLayout,
                                                                                        removeObjectButton, sliderSizeView, editPadView);
                                                                                setContentView(rootView);

                                                                                // Runs before any listener is set and before
                                                                                // loadImage, so the first state shown reflects the
                                                                                // view model as it stands at creation.
                                                                                refreshEditorState();

                                                                                // A missing tab extra is treated as an empty string,
                                                                                // so only the exact value auto_ai skips the tutorial
                                                                                // gate.
                                                                                String tab = getIntent().getStringExtra("tab");
                                                                                if (!"auto_ai".equals(tab != null ? tab : "")) {
                                                                                    // The tutorial opens unless both flags are true.
                                                                                    // Example: SHOWN_AI_TUTORIAL true with show_brush
                                                                                    // false still opens it, while both true go to
                                                                                    // runManualModeCheck.
                                                                                    if (!j_2.m("SHOWN_AI_TUTORIAL", false, j_2.j())
                                                                                            || !j_2.m("show_brush", false, j_2.j())) {
                                                                                        DialogActionLambda showTutorial =
                                                                                                new DialogActionLambda(this, 9);
                                                                                        // If the overlay is not bound yet, the stub gets an
                                                                                        // inflate listener that carries the showTutorial
                                                                                        // action, and it is inflated now; if tutorialBinding
                                                                                        // already exists, the AutoAI step is shown directly.
                                                                                        if (tutorialBinding == null) {
                                                                                            binding.primaryButton.setOnInflateListener(new dorneria.soft.evvafen.screen.anime.effects.StubInflateListener(this, showTutorial, 1));
                                                                                            binding.primaryButton.inflate();
                                                                                        } else {
                                                                                            showAiTutorial();
                                                                                        }
                                                                                    } else {
                                                                                        runManualModeCheck();
                                                                                    }
                                                                                } else {
                                                                                    runManualModeCheck();
                                                                                }

                                                                                binding.editorView.setMiniMapView(binding.minimap);

                                                                                ViewStub suggestionMessageViewStub = binding.suggestionMessageViewStub;
                                                                                ViewPosition config = ViewPosition.DEFAULT;

                                                                                DialogActionLambda onSuggestionShown =
                                                                                        new DialogActionLambda(this, 10);
                                                                                this.suggestionMessageController = new LazyInflater(suggestionMessageViewStub, config, onSuggestionShown,
                                                                                        k_2.u(this)
                                                                                );

                                                                                ToolbarActionLambda superEraseToggle = new ToolbarActionLambda(this, 6);
                                                                                var btnTab = binding.tabLayout;
                                                                                btnTab.setOnSwitchClickListener(new SwitchClickAdapter(1, superEraseToggle));

                                                                                ClickActionLambda previewClick = new ClickActionLambda(this, 0);
                                                                                binding.previewImage.setOnClickListener(previewClick);

                                                                                ClickActionLambda secondaryClick = new ClickActionLambda(this, 1);
                                                                                binding.secondaryButton.setOnClickListener(secondaryClick);
                                                                                LongClickLambda secondaryLongClick = new LongClickLambda(this);
                                                                                binding.secondaryButton.setOnLongClickListener(secondaryLongClick);

                                                                                ClickActionLambda redoClick = new ClickActionLambda(this, 2);
                                                                                binding.redoButton.setOnClickListener(redoClick);

                                                                                DialogActionLambda saveClick = new DialogActionLambda(this, 3);
                                                                                binding.saveButton.setOnClick(saveClick);

                                                                                ClickActionLambda removeClick = new ClickActionLambda(this, 3);
                                                                                binding.vRemove.setOnClickListener(removeClick);

                                                                                View.OnTouchListener touchListener = new PreviewTouchListener(this);
                                                                                binding.btnPreview.setOnTouchListener(touchListener);

                                                                                binding.bottomToolsView.setOnToolSelectedListener(new ActivityListener(this));

                                                                                binding.toolbar.setOnBrushSizeChanged(new MaskSelectLambda(this, 3));
                                                                                binding.toolbar.setOnBrushTypeChanged(new ToolbarActionLambda(this, 2));
                                                                                binding.toolbar.setOnTabChanged(new ToolbarActionLambda(this, 3));
                                                                                binding.aiToolView.setOnObjectSelect(new MaskSelectLambda(this, 0));
                                                                                binding.aiToolView.setOnSelectAll(new MaskSelectLambda(this, 1));
                                                                                binding.aiToolView.setOnTabChanged(new ToolbarActionLambda(this, 0));

                                                                                var editPad = binding.editorView;
                                                                                editPad.setToggleMaskSelect(new MaskSelectLambda(this, 2));
                                                                                editPad.setOnBrushChange(new DialogActionLambda(this, 0));

                                                                                b_2.J(
                                                                                        k_2.u(this),
                                                                                        kotlinx.coroutines.Dispatchers.getMain(),
                                                                                        0,
                                                                                        new RepeatOnCreatedJob(this, null),
                                                                                        2
                                                                                );

                                                                                // A missing SERVICE extra defaults to remove_object,
                                                                                // which maps to the OBJECTS tab below.
                                                                                String service = getIntent().getStringExtra("SERVICE");
                                                                                if (service == null) {
                                                                                    service = "remove_object";
                                                                                }

                                                                                AutoAiTab mode = AutoAiTab.OBJECTS;
                                                                                // Cases are first matched by hashCode and then
                                                                                // confirmed with equals, so a different string that
                                                                                // shares a case hash keeps OBJECTS from the
                                                                                // initializer. Example: remove_wire selects WIRE,
                                                                                // remove_text selects TEXT, and remove_object or any
                                                                                // other value ends on OBJECTS.
                                                                                switch (service.hashCode()) {
                                                                                    case -293554168:
                                                                                        if (service.equals("remove_text")) {
                                                                                            mode = AutoAiTab.TEXT;
                                                                                        }
                                                                                        break;
                                                                                    case -293461152:
                                                                                        if (service.equals("remove_wire")) {
                                                                                            mode = AutoAiTab.WIRE;
                                                                                        }
                                                                                        break;
                                                                                    default:
                                                                                        mode = AutoAiTab.OBJECTS;
                                                                                }

                                                                                // The tab is set before the auto_ai branch below
                                                                                // reads it back through getCurrentTab.
                                                                                binding.aiToolView.setCurrentTab(mode);

                                                                                String shownTab = getIntent().getStringExtra("tab");
                                                                                // For tab auto_ai the AUTO tool is selected. If the
                                                                                // current tab is OBJECTS and onTabSelected is set,
                                                                                // that callback is invoked by hand with the tab.
                                                                                // Example: SERVICE remove_wire with tab auto_ai
                                                                                // selects AUTO but skips the invoke while
                                                                                // getCurrentTab reports WIRE.
                                                                                if ("auto_ai".equals(shownTab != null ? shownTab : "")) {
                                                                                    binding.bottomToolsView.selectTool(ToolMode.AUTO);
                                                                                    if (binding.aiToolView.getCurrentTab() == AutoAiTab.OBJECTS) {
                                                                                        kotlin.jvm.functions.Function1 onObjectSelect = binding.aiToolView.onTabSelected;
                                                                                        if (onObjectSelect != null) {
                                                                                            var selectedTab = binding.aiToolView.getCurrentTab();
                                                                                            onObjectSelect.invoke(selectedTab);
                                                                                        }
                                                                                    }
                                                                                }

                                                                                // Image loading starts only after the listeners, the
                                                                                // suggestion controller and RepeatOnCreatedJob have
                                                                                // been set up.
                                                                                getViewModel().loadImage();

                                                                                k_2.u(this)
                                                                                        .launchWhenCreated(new InterstitialDelayJob(null));

                                                                                Bundle bundle = new Bundle();

                                                                                ld.a_2.a().a.b(
                                                                                        null,
                                                                                        "REMOVE_OBJECT_LAUNCH",
                                                                                        bundle,
                                                                                        false
                                                                                );
                                                                                // Returning here on success means the code below
                                                                                // runs only when some lookup returned null.
                                                                                return;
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
        // idView holds the id of the lookup that returned null, and getResourceName turns it into
        // a full package:type/entry name for the exception message.
        String missingId = viewBinding.getResources().getResourceName(idView);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
