/*
 * Holds the enhance screen's event and state types, plus the suspend blocks that EnhanceViewModel
 * and EnhanceImageActivity launch. LoadImageTask sets the source path and EditState. EnhanceTask
 * (model 1) and RefreshJob (the last model) both run EnhanceJob, which uploads the photo,
 * downloads the result, caches it as JPEG and moves to EnhanceResultState. The state tasks publish
 * a FacesState into resultState, and StateChangeAction draws it as a before/after pair cropped to
 * the chosen face. EnhanceJob shares its flags with the view model: isProcessing, currentStep,
 * pendingFaces, sourceImagePath and resultImagePath.
 */
package enhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import base.Prefs
import com.airbnb.lottie.LottieAnimationView
import common.Presets
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.network.model.AdditionFaceResponse
import dorneria.soft.evvafen.screen.enhance.EnhanceImageActivity
import dorneria.soft.evvafen.util.FlowObserver
import event.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nm.GuidedStepBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import state.ErrorType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/** Enhance with result model [option] (1, 2 or 3). */
data class EnhanceEvent(val option: Int) : UiEvent

/** The progress message while a call runs. */
data class ProcessingStatus(val messageRes: Int)

/** The face list: [selected] is the chosen face (or result model) and [faces] the faces found. */
data class FacesState(val selected: Int, val faces: List<AdditionFaceResponse>)

/**
 * message is null when the result image could not be fetched, and holds the HTTP status message
 * when a call was rejected.
 */
data class ErrorState(val type: ErrorType, val message: String?)

/** The screen's state: editing the source photo, or showing an enhanced result. */
sealed class EnhanceUiState
object EditState : EnhanceUiState()
/**
 * option is the result model that produced resultPath.
 */
data class EnhanceResultState(val resultPath: String, val option: Int) : EnhanceUiState()

/** Tells the screen which face the user picked in the face list. */
fun interface FacesListener {
    fun onFaceSelected(index: Int)
}

/** Reads the picked image (ServiceHolder.workingFile) as the screen's source photo. */
class LoadImageTask(private val vm: EnhanceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = vm.serviceHolder.workingFile
        // With no readable file, the screen gets an error and stays in its previous state.
        if (file == null || !file.exists()) {
            vm.errorState.value = ErrorState(ErrorType.API, vm.appContext.getString(R.string.enhance_no_image))
            return
        }
        // Set before updateState, so whatever reacts to EditState already sees the path.
        vm.sourceImagePath = file.absolutePath
        vm.updateState(EditState)
    }
}

/** The first enhancement, with result model 1, once the rewarded ad is through. */
class EnhanceTask(private val vm: EnhanceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Always runs model 1 on the standard endpoint.
        EnhanceJob(vm, 1, false).invoke(scope)
    }
}

/**
 * Sends the source photo to api/enhance/v2 (result model 1) or api/enhance/v2/pro (the other
 * models, or [pro]), with the preset scale and the chosen faces, and shows what comes back.
 */
class EnhanceJob(private val vm: EnhanceViewModel, private val option: Int, private val pro: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a source nothing runs, not even the progress message.
        if (vm.sourceImagePath.isEmpty()) return
        // isProcessing keeps StartedAction's ad gate from starting a second enhancement while this
        // one runs.
        vm.isProcessing = true
        vm.errorState.value = null
        vm.showProgressMessage(Presets.enhance)
        try {
            val source = File(vm.sourceImagePath)
            val image = MultipartBody.Part.createFormData("image", source.name, source.asRequestBody("image/*".toMediaType()))
            // outputImage is sent as the plain form value "jpg", not as a file.
            val output = MultipartBody.Part.createFormData("outputImage", "jpg")
            val text = "text/plain".toMediaType()
            // Each option goes as its own text/plain part; scale is the view model's value at call
            // time.
            val options = mutableMapOf(
                "option" to option.toString().toRequestBody(text),
                "scale" to vm.scale.toString().toRequestBody(text),
            )
            if (vm.pendingFaces.isNotEmpty()) {
                // Faces go as id:value pairs joined by commas, so {0=2, 3=1} becomes "0:2,3:1".
                // With no pending faces, the part is left out.
                options["faces"] = vm.pendingFaces.entries.joinToString(",") { "${it.key}:${it.value}" }.toRequestBody(text)
            }
            // Model 1 without pro uses the standard endpoint; models 2 and 3 always use the pro
            // one.
            val response = if (pro || option > 1) vm.apiService.enhanceImagePro(image, output, options)
                else vm.apiService.enhanceImage(image, output, options)
            val body = response.body()
            // A non-2xx response, or a body without imageUrl, ends here. After this check, body is
            // known to be non-null.
            if (!response.isSuccessful || body?.imageUrl == null) {
                vm.errorState.value = ErrorState(ErrorType.API, response.message())
                return
            }
            val bitmap = vm.fetchEnhancedBitmap(body.imageUrl)
            if (bitmap == null) {
                vm.errorState.value = ErrorState(ErrorType.API, null)
                return
            }
            // There is one cache file per model, such as enhance_result_2.jpg, and it is
            // overwritten when that model runs again.
            val result = File(vm.appContext.cacheDir, "enhance_result_$option.jpg")
            FileOutputStream(result).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            vm.resultImagePath = result.absolutePath
            vm.faces = body.faces.orEmpty()
            // currentStep records the model, so RefreshJob retries with the same one.
            vm.currentStep = option
            // Only updateState is moved to the main dispatcher.
            withContext(Dispatchers.Main) { vm.updateState(EnhanceResultState(result.absolutePath, option)) }
        } catch (e: IOException) {
            vm.errorState.value = ErrorState(ErrorType.NETWORK, e.message)
        } finally {
            // Runs on every exit, early returns included. processingJob is cancelled, loadingState
            // is cleared so StartedAction hides the loading popup, and isProcessing is reset.
            vm.processingJob?.cancel()
            vm.loadingState.value = null
            vm.isProcessing = false
        }
    }
}

/** Retry: enhances again with the model the screen had. */
class RefreshJob(private val vm: EnhanceViewModel, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the error even when EnhanceJob returns early for an empty source path.
        vm.errorState.value = null
        EnhanceJob(vm, vm.currentStep, false).invoke(scope)
    }
}

/** Back to the source photo: no faces, no result. */
class EditStateTask(private val vm: EnhanceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty face list hides the face row in StateChangeAction, and selectedIndex is kept.
        vm.resultState.value = FacesState(vm.selectedIndex, emptyList())
    }
}

/** A result came: its faces go to the list, the first one chosen. */
class ResultStateTask(private val vm: EnhanceViewModel, private val state: EnhanceResultState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new result always starts from index 0.
        vm.selectedIndex = 0
        vm.resultState.value = FacesState(0, vm.faces)
    }
}

/** Before a result: remembers which face each face id is to be finished with. */
class FaceScaleTask(private val vm: EnhanceViewModel, private val scales: Map<Int, Int>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared first, so faces left out of scales are dropped rather than kept from an earlier
        // call. EnhanceJob sends this map as the faces part.
        vm.pendingFaces.clear()
        vm.pendingFaces.putAll(scales)
        vm.resultState.value = FacesState(vm.selectedIndex, vm.faces)
    }
}

/** With a result: shows the chosen face. */
class ResultScaleTask(private val vm: EnhanceViewModel, private val state: EnhanceResultState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.resultState.value = FacesState(vm.selectedIndex, vm.faces)
    }
}

/** Shows the progress message again every half second until the call ends. */
class ProgressMessageTask(private val vm: EnhanceViewModel, private val messageRes: Ref.IntRef) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // messageRes is read on each round, so changing its element shows the new message
            // within half a second. The loop ends only when its coroutine is cancelled, which
            // happens at delay.
            vm.loadingState.value = ProcessingStatus(messageRes.element)
            delay(500L)
        }
    }
}

/** What the screen collects while it is started: the face list, progress, errors and the ad gate. */
class StartedAction(private val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.viewModel
        // Each collector runs as its own child of scope, so one that suspends does not hold up the
        // others, and all of them end with scope.
        scope.launch { EnhanceStateCollector(activity).invoke(this) }
        scope.launch {
            // collectLatest drops an unfinished handling when a newer status arrives; null, set
            // when EnhanceJob ends, hides the popup.
            vm.loadingStateFlow.collectLatest { status ->
                if (status == null) activity.hideLoading() else activity.showLoading(activity.getString(status.messageRes))
            }
        }
        scope.launch {
            // resetState is handed to showError as its callback, and a null error shows nothing.
            vm.errorStateFlow.collectLatest { error ->
                if (error != null) activity.showError(error.type, error.message) { activity.resetState() }
            }
        }
        scope.launch {
            // All four conditions together keep a repeated true, such as one re-emitted on
            // returning to the screen, from enhancing again while a call runs or after a result
            // exists.
            vm.adStateFlow.collectLatest { watched ->
                if (watched && vm.uiState is EditState && !vm.isProcessing && vm.resultImagePath.isEmpty()) vm.startEnhancing()
            }
        }
    }
}

/** Draws the face list, the before/after pair and the save button for one state. */
class StateChangeAction(private val activity: EnhanceImageActivity) : suspend (FacesState) -> Unit {
    override suspend fun invoke(state: FacesState) {
        val vm = activity.viewModel
        // Nothing is drawn once the binding is gone.
        val binding = activity.binding ?: return
        activity.faceController.setData(state)
        // Both images are decoded from their files at every state, and an empty path skips that
        // side.
        val before = vm.sourceImagePath.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }
        val after = vm.resultImagePath.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }
        // getOrNull turns an out-of-range selection, including any index into an empty list, into
        // the whole photo.
        val face = state.faces.getOrNull(state.selected)?.box
        if (before != null) binding.vSnapPad.setBeforeImage(cropToFace(before, face))
        if (after != null) binding.vSnapPad.setAfterImage(cropToFace(after, face), false)
        binding.rvFace.visibility = if (state.faces.isEmpty()) View.GONE else View.VISIBLE
        // The enhanced state follows whether a result image could be read.
        EnhanceImageActivity.updateEnhanceState(activity, after != null)
    }

    /** The face's box (left, top, right, bottom, as fractions of the photo), or the whole photo. */
    private fun cropToFace(bitmap: Bitmap, box: FloatArray?): Bitmap {
        if (box == null || box.size < 4) return bitmap
        // For example, box [0.25, 0.1, 0.75, 0.6] on an 800×600 bitmap gives Rect(200, 60, 600,
        // 360), a 400×300 crop.
        val rect = Rect((box[0] * bitmap.width).toInt(), (box[1] * bitmap.height).toInt(),
            (box[2] * bitmap.width).toInt(), (box[3] * bitmap.height).toInt())
        // intersect clips a box that reaches past the edges. A box wholly outside, or empty after
        // clipping, yields the whole bitmap.
        if (!rect.intersect(0, 0, bitmap.width, bitmap.height) || rect.isEmpty) return bitmap
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }
}

/** Hands each event of the view model to the screen. */
class EnhanceStateHandler(private val activity: EnhanceImageActivity) : suspend (EnhanceEvent) -> Unit {
    override suspend fun invoke(event: EnhanceEvent) {
        activity.handleEvent(event)
    }
}

/** The events are handled on the way (EnhanceStateHandler); nothing is left to do here. */
class EnhanceFlowCallback(completion: kotlin.coroutines.Continuation<*>?) : FlowObserver.Handler {
    override suspend fun handle(value: Any?) {
    }
}

/** On opening: the models tutorial (once), and the result model buttons. */
class EnhanceStartupTask(private val activity: EnhanceImageActivity, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The buttons map index 0, 1 and 2 to models 1, 2 and 3.
        activity.resultViews.forEachIndexed { index, view ->
            view.setOnClickListener { activity.selectResultModel(index + 1) }
        }
        // Model 1's button starts disabled.
        activity.resultViews.firstOrNull()?.isEnabled = false
        // The tutorial stub is inflated only while the preference flag is false.
        if (!Prefs.getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false, Prefs.preferences())) {
            // requireViewById throws if the tutorial layout lacks any of these ids.
            val root = activity.binding!!.stubTutorial.inflate() as ConstraintLayout
            val button: Button = root.requireViewById(R.id.actionButton)
            val title: TextView = root.requireViewById(R.id.titleText)
            val subtitle: TextView = root.requireViewById(R.id.subtitleText)
            val description: TextView = root.requireViewById(R.id.descriptionText)
            val top: Guideline = root.requireViewById(R.id.topGuideline)
            val bottom: Guideline = root.requireViewById(R.id.bottomGuideline)
            val iconOne: ImageView = root.requireViewById(R.id.iconOne)
            val iconTwo: ImageView = root.requireViewById(R.id.iconTwo)
            val animation: LottieAnimationView = root.requireViewById(R.id.animationView)
            val groupOne: Group = root.requireViewById(R.id.groupOne)
            val groupTwo: Group = root.requireViewById(R.id.groupTwo)
            val buttonRow: LinearLayout = root.requireViewById(R.id.buttonRow)
            val footer: TextView = root.requireViewById(R.id.footerText)
            // The arguments are positional and must follow GuidedStepBinding's constructor order.
            activity.guidedStepBinding = GuidedStepBinding(root, button, title, subtitle, description, top, bottom,
                iconOne, iconTwo, animation, groupOne, groupTwo, buttonRow, footer)
            activity.showTutorial()
        }
    }
}

/** The screen's clicks, by kind. */
class EnhanceClickListener(private val activity: EnhanceImageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 5 and 6, and any other unlisted value, only hide the model anchor.
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            // Kinds 1 and 2 pick scales 2 and 4.
            1 -> activity.selectScale(2)
            2 -> activity.selectScale(4)
            3 -> activity.openPremiumPlan()
            4 -> activity.resetState()
            7, 8, 9 -> {
                activity.hideModelAnchor()
                // Kinds 7, 8 and 9 choose models 1, 2 and 3 (kind minus 6), after the model anchor
                // is hidden.
                activity.selectResultModel(kind - 6)
            }
            else -> activity.hideModelAnchor()
        }
    }
}

/** Confirmed leaving (0) or the save button (2). */
class EnhanceActionListener(private val activity: EnhanceImageActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 saves.
        if (kind == 0) activity.finish() else activity.saveResult()
    }
}

/** The must-watch-ad popup: watch again (1) or leave (2). */
class RewardDialogAction(private val activity: EnhanceImageActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            // Watching again reruns RewardedAdChecker in the activity's lifecycle scope; any kind
            // other than 1 leaves.
            activity.lifecycleScope.launch(block = RewardedAdChecker(activity))
        } else {
            activity.finish()
        }
    }
}
