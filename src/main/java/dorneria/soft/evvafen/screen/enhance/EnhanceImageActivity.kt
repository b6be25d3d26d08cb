/*
 * Runs the image enhance screen. onCreate inflates the layout, checks that each required child
 * exists, builds the binding and wires click handlers to listener objects that take this activity
 * and an integer code. It then starts the event, startup and rewarded-ad coroutines. Choosing a
 * result model, scale or face updates the buttons and passes the choice to the view model, and
 * handleEvent starts the enhance job. The save button state comes from the daily limit and from
 * whether resultImagePath is non-empty. That state is worked out again when the plans screen
 * returns and after each save.
 */
package dorneria.soft.evvafen.screen.enhance

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.editor.handlers.SaveButtonState as SaveState
import buttons.UpgradeListener
import com.airbnb.epoxy.EpoxyRecyclerView
import state.ErrorType
import event.UiEvent
import databinding.ActivityEnhanceImageBinding
import nm.GuidedStepBinding
import kotlinx.coroutines.Dispatchers
import enhance.EnhanceActionListener
import enhance.EnhanceClickListener
import enhance.EnhanceEvent
import enhance.EnhanceFlowCallback
import enhance.EnhanceViewModel
import enhance.EnhanceJob
import enhance.EnhanceLifecycleCollector
import enhance.EnhanceStartupTask
import enhance.EnhanceStateHandler
import enhance.FacesListener
import enhance.RefreshJob
import enhance.RewardedAdChecker
import base.Prefs as AppUtils
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import slider.CompareSliderListener
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.customview.BeforeAfterImageSlider
import dorneria.soft.evvafen.customview.SaveButton
import dorneria.soft.evvafen.util.FlowObserver
import systembar.SystemBarUtils

class EnhanceImageActivity : BaseActivity(), FacesListener, UpgradeListener, CompareSliderListener {

    companion object {
        const val DEFAULT_ZERO: Int = 0

        /**
         * The limit check comes first, so the limit beats a ready result. With the limit reached
         * and a result, the state is LIMIT. With no limit and hasResult false, it is DISABLE.
         */
        fun updateEnhanceState(activity: EnhanceImageActivity, hasResult: Boolean) {
            val state = when {
                activity.viewModel.isLimitReached("enhance_image") -> SaveState.LIMIT
                hasResult -> SaveState.ENABLE
                else -> SaveState.DISABLE
            }
            activity.binding!!.tvSave.setState(state)
        }
    }

    /**
     * Set in onCreate. Members read it with !!, so calling them before onCreate throws.
     */
    var binding: ActivityEnhanceImageBinding? = null
    /**
     * Each use in this class goes through safe calls, so while this is null the tutorial and
     * anchor methods do nothing to these views.
     */
    var guidedStepBinding: GuidedStepBinding? = null
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var faceController: FacesController
    override val viewModel: EnhanceViewModel by viewModel()
    /**
     * Holds tvResult1 to tvResult3 in that order, so index + 1 is the option number. It stays
     * empty until onCreate, so loops over it before then do nothing.
     */
    var resultViews: List<TextView> = emptyList()

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires. The
     * callback ignores the result code and always recomputes the save state from the limit and
     * resultImagePath.
     */
    private val premiumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { updateEnhanceState(this, viewModel.resultImagePath.isNotEmpty()) }
    )

    override fun collectState() {
        // The collector gets this activity and runs in lifecycleScope, so it stops when the
        // activity is destroyed.
        lifecycleScope.launch(block = EnhanceLifecycleCollector(this))
    }

    override fun handleEvent(event: UiEvent) {
        // Events that are not an EnhanceEvent are dropped here.
        val enhanceEvent = event as? EnhanceEvent
        if (enhanceEvent != null) {
            val model = viewModel
            // Runs in viewModelScope on Dispatchers.IO, so the job is not cancelled when this
            // activity is recreated.
            model.viewModelScope.launch(Dispatchers.IO, block = EnhanceJob(model, enhanceEvent.option, false))
        }
    }

    override fun resetState() {
        super.resetState()
        // All buttons are enabled first and then the first is disabled. This leaves the same
        // button states as selectResultModel(1), but no enhance starts.
        resultViews.forEach { it.isEnabled = true }
        resultViews.firstOrNull()?.isEnabled = false
        val model = viewModel
        model.viewModelScope.launch(block = RefreshJob(model, null))
    }

    override fun showError(type: ErrorType, message: String?, retry: () -> Unit) {
        super.showError(type, message, retry)
        // Only NETWORK and API errors show the retry button. Other types leave its visibility
        // unchanged.
        if (type == ErrorType.NETWORK || type == ErrorType.API) {
            binding!!.btnRetry.visibility = View.VISIBLE
        }
    }

    fun hideModelAnchor() {
        guidedStepBinding?.rootView?.visibility = View.GONE
        SystemBarUtils.setStatusBarColor(this, android.R.color.transparent, true)
    }

    fun showTutorial() {
        // Sets the SHOWN_ENHANCE_MODELS_TUTORIAL flag to true each time this runs, before any view
        // is changed.
        AppUtils.putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true, AppUtils.preferences())
        val bundle = Bundle()
        ld.a_2.a().a.b(null, "TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", bundle, false)
        // Uses the same format string as the result buttons in onCreate, with 1, 2 and 3 for the
        // three lines.
        guidedStepBinding?.titleText?.text = getString(R.string.editor_enhance_option_title, 1)
        guidedStepBinding?.subtitleText?.text = getString(R.string.editor_enhance_option_title, 2)
        guidedStepBinding?.descriptionText?.text = getString(R.string.editor_enhance_option_title, 3)
        guidedStepBinding?.titleText?.setOnClickListener(EnhanceClickListener(this, 7))
        guidedStepBinding?.subtitleText?.setOnClickListener(EnhanceClickListener(this, 8))
        guidedStepBinding?.descriptionText?.setOnClickListener(EnhanceClickListener(this, 9))
        guidedStepBinding?.groupOne?.visibility = View.VISIBLE
        guidedStepBinding?.groupTwo?.visibility = View.GONE
        // Anchors the action button below line2, aligned to its start, with margin_2 and a
        // horizontal bias of 0. The params are assigned back so the view lays itself out again
        // with them.
        guidedStepBinding?.actionButton?.let { button ->
            val params = button.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = R.id.line2
            params.startToStart = R.id.line2
            params.setMarginStart(resources.getDimensionPixelSize(R.dimen.margin_2))
            params.horizontalBias = 0f
            button.layoutParams = params
        }
        guidedStepBinding?.footerText?.setText(R.string.tutorial_enhance_button_select_model)
        (guidedStepBinding?.actionButton as? TextView)?.setText(R.string.common_finish)
        guidedStepBinding?.actionButton?.setOnClickListener(EnhanceClickListener(this, 10))
        guidedStepBinding?.rootView?.setOnClickListener(EnhanceClickListener(this, 11))
    }

    override fun onBackPressed() {
        val bundle = Bundle()
        ld.a_2.a().a.b(null, "EDITOR_ENHANCE_CLICK_BACK", bundle, false)
        // While processing, back opens a confirm dialog instead of closing. Otherwise the default
        // back handling runs.
        if (viewModel.isProcessing) {
            val message = getString(R.string.popup_back_body)
            BaseActivity.showConfirmDialog(this, null, message, null, EnhanceActionListener(this, 0), {}, 13)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; it becomes the content view once the binding
        // is built.
        val view = layoutInflater.inflate(R.layout.activity_enhance_image, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is missing.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<View>(id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Children such as ivProBadge and vResults are only checked here and not kept. A missing
        // one still stops onCreate with a NullPointerException that names the resource.
        val blockView: LinearLayout = requireChild(R.id.blockView)
        val btnRetry: TextView = requireChild(R.id.btnRetry)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        val divider: View = requireChild(R.id.divider)
        val imgBack: ImageView = requireChild(R.id.imgBack)
        requireChild<ImageView>(R.id.ivProBadge)
        requireChild<LinearLayout>(R.id.layoutPreset)
        requireChild<LinearLayout>(R.id.layoutResultModels)
        val rvFace: EpoxyRecyclerView = requireChild(R.id.rvFace)
        val sliderModelAnchor: View = requireChild(R.id.sliderModelAnchor)
        val stubTutorial: ViewStub = requireChild(R.id.stubTutorial)
        val tvPreset2X: TextView = requireChild(R.id.tvPreset2X)
        val tvPreset4X: TextView = requireChild(R.id.tvPreset4X)
        val tvResult1: TextView = requireChild(R.id.tvResult1)
        val tvResult2: TextView = requireChild(R.id.tvResult2)
        val tvResult3: TextView = requireChild(R.id.tvResult3)
        val tvSave: SaveButton = requireChild(R.id.tvSave)
        val tvUnlockPro: TextView = requireChild(R.id.tvUnlockPro)
        requireChild<AppCompatTextView>(R.id.tvUpscaleLabel)
        val vHeader: ConstraintLayout = requireChild(R.id.vHeader)
        requireChild<ConstraintLayout>(R.id.vResults)
        val vSnapPad: BeforeAfterImageSlider = requireChild(R.id.vSnapPad)
        val vUnlockPro: LinearLayout = requireChild(R.id.vUnlockPro)

        // The arguments are positional, so their order must match the binding constructor's
        // parameters.
        binding = ActivityEnhanceImageBinding(
            rootLayout, blockView, btnRetry, divider, imgBack, rvFace, sliderModelAnchor, stubTutorial,
            tvPreset2X, tvPreset4X, tvResult1, tvResult2, tvResult3, tvSave, tvUnlockPro, vHeader,
            vSnapPad, vUnlockPro
        )
        setContentView(rootLayout)
        // The activity registers itself, so face picks come back through onFaceSelected.
        faceController = FacesController(this).apply {
            setListener(this@EnhanceImageActivity)
        }
        binding!!.rvFace.apply {
            layoutManager = LinearLayoutManager(this@EnhanceImageActivity, LinearLayoutManager.HORIZONTAL, false)
            setController(faceController)
        }
        binding!!.imgBack.setOnClickListener(EnhanceClickListener(this, 0))
        binding!!.tvSave.setOnClick(EnhanceActionListener(this, 2))
        binding!!.tvPreset2X.setOnClickListener(EnhanceClickListener(this, 1))
        binding!!.tvPreset4X.setOnClickListener(EnhanceClickListener(this, 2))
        resultViews = listOf(binding!!.tvResult1, binding!!.tvResult2, binding!!.tvResult3)
        // Each label takes index + 1, so tvResult2 gets the option title formatted with 2.
        resultViews.forEachIndexed { index, tv -> tv.text = getString(R.string.editor_enhance_option_title, index + 1) }
        binding!!.tvUnlockPro.setOnClickListener(EnhanceClickListener(this, 3))
        binding!!.btnRetry.setOnClickListener(EnhanceClickListener(this, 4))
        binding!!.vSnapPad.setListener(this)
        // onEach sends each event to EnhanceStateHandler. FlowObserver is handed the activity
        // together with that flow.
        val stateFlow = viewModel.events.onEach(EnhanceStateHandler(this))
        FlowObserver(this, stateFlow, EnhanceFlowCallback(null))
        lifecycleScope.launch(block = EnhanceStartupTask(this, null))
        val bundle = Bundle()
        ld.a_2.a().a.b(null, "EDITOR_ENHANCE_LAUNCH", bundle, false)
        // The stored count is read, raised by one and written back, so a stored 4 becomes 5.
        val openCount = AppUtils.getInt(AppUtils.preferences(), "OPEN_ENHANCE_IMAGE_COUNT") + 1
        AppUtils.putInt(AppUtils.preferences(), "OPEN_ENHANCE_IMAGE_COUNT", openCount)
        lifecycleScope.launch(block = RewardedAdChecker(this))
    }

    override fun openPremiumPlan() {
        premiumLauncher.launch(Intent().setClassName(this, "dorneria.soft.evvafen.screen.premium.PremiumPlanActivity").apply {
            putExtra("source", "select_enhance_download_popup")
            putExtra("enable_popup", false)
        })
    }

    override fun onFaceSelected(index: Int) {
        viewModel.applyFaceSelection(index)
    }

    /** Result model [option] (1 to 3): its button turns off, the others on, and it is enhanced. */
    fun selectResultModel(option: Int) {
        // For option 2, indexes 0, 1 and 2 become enabled, disabled and enabled. An option outside
        // 1 to 3 leaves every button enabled.
        resultViews.forEachIndexed { index, view -> view.isEnabled = index + 1 != option }
        handleEvent(EnhanceEvent(option))
    }

    /** The 2X or 4X preset: the scale of the next enhancement. */
    fun selectScale(scale: Int) {
        // The preset is looked up in faceScales, and the preset number itself is used when there
        // is no entry. So 4 with no mapping stays 4. Only a matching preset is marked selected, so
        // any other value deselects both.
        viewModel.scale = viewModel.faceScales[scale] ?: scale
        binding!!.tvPreset2X.isSelected = scale == 2
        binding!!.tvPreset4X.isSelected = scale == 4
    }

    /** Save: a free user past today's limit gets the plans; otherwise the result goes to the gallery. */
    fun saveResult() {
        // The limit check runs before any coroutine starts, so a blocked save never touches the
        // result.
        if (viewModel.isLimitReached("enhance_image")) {
            openPremiumPlan()
            return
        }
        lifecycleScope.launch {
            val uri = viewModel.saveResult()
            // A null uri skips the save message, but the save state below is still recomputed.
            if (uri != null) showSaveResult(uri, null, null)
            updateEnhanceState(this@EnhanceImageActivity, viewModel.resultImagePath.isNotEmpty())
        }
    }
}
