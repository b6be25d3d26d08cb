/*
 * Holds the enhance screen's state and starts its background work on viewModelScope. Each piece of
 * screen state sits in a MutableStateFlow that is also exposed read-only, and one-off events go
 * through a buffered channel. Image loading starts from init, and the other steps are public calls
 * that launch task objects with this view model. Face tasks share the faceJob field and
 * progress-message tasks share processingJob; each call cancels the job already in its field
 * before launching a new one, so at most one job per field stays active. A finished result is read
 * back from resultImagePath when it is saved to the gallery.
 */
package enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import app.subscription.SubscriptionViewModel

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import common.Presets

import app.network.ApiService
import config.EnhanceMode

import evvafen.jobs.ServiceHolder

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import loader.BitmapLoader

import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.network.model.AdditionFaceResponse
import dorneria.soft.evvafen.repository.SubscriptionRepository

class EnhanceViewModel(
    val serviceHolder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    val appContext: Context,
    val apiService: ApiService,
    val enhanceService: ImageLoader,
) : SubscriptionViewModel(serviceHolder, subscriptionRepository, appContext, apiService) {

    var selectedIndex = 0
    /**
     * Every face here needs a non-null faceId, because applyFaceSelection dereferences each id
     * with !!.
     */
    var faces: List<AdditionFaceResponse> = emptyList()
    var sourceImagePath = ""

    val loadingState = MutableStateFlow<ProcessingStatus?>(null)
    val loadingStateFlow = loadingState.asStateFlow()
    val finishingState = MutableStateFlow<ProcessingStatus?>(null)
    val finishingStateFlow = finishingState.asStateFlow()
    val resultState = MutableStateFlow(FacesState(3, emptyList()))
    val resultStateFlow = resultState.asStateFlow()
    val errorState = MutableStateFlow<ErrorState?>(null)
    val errorStateFlow = errorState.asStateFlow()
    val adState = MutableStateFlow(false)
    val adStateFlow = adState.asStateFlow()
    /**
     * A buffered channel lets send return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to only one collector.
     */
    val _events = Channel<EnhanceEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()
    /**
     * Chooses which task updateState and applyFaceSelection launch: EditState and
     * EnhanceResultState each have their own tasks.
     */
    var uiState: EnhanceUiState = EditState

    var currentStep = 1
    var resultImagePath = ""
    val pendingFaces = mutableMapOf<Int, Int>()
    var faceScales: Map<Int, Int> = mapOf(2 to 2, 4 to 4)
    var processingJob: Job? = null
    var isProcessing = false
    var isWaitingForAd = false
    var faceJob: Job? = null
    var bitmapLoader: BitmapLoader? = null

    // Runs after every property above has been initialized.
    init {
        // Loading starts as soon as the view model is built, with no call needed from the screen.
        loadImage()
    }

    fun loadImage() {
        val bundle = Bundle()
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", bundle)

        // The job is not stored, so it ends only when it finishes or when viewModelScope is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO, block = LoadImageTask(this))
    }

    fun startEnhancing() {
        viewModelScope.launch(Dispatchers.IO, block = EnhanceTask(this))
    }

    fun updateState(state: EnhanceUiState) {
        // The old face task is cancelled before uiState changes, so it doesn't keep working
        // against the previous state.
        faceJob?.cancel(null)
        uiState = state

        // Either state's task is stored in faceJob, so a later call cancels it.
        if (state is EditState) {
            faceJob = viewModelScope.launch(block = EditStateTask(this))
        } else if (state is EnhanceResultState) {
            // Any other state launches nothing and leaves faceJob pointing at the cancelled job.
            faceJob = viewModelScope.launch(block = ResultStateTask(this, state))
        }
    }

    fun applyFaceSelection(index: Int) {
        faceJob?.cancel(null)
        // Set before the launch so the new task sees the new index.
        selectedIndex = index

        val state = uiState
        if (state is EditState) {
            // Every face gets the same index, e.g. ids 7 and 9 with index 2 give {7=2, 9=2}; a
            // repeated id keeps one entry.
            val scaleMap = faces.associate { face ->
                face.faceId!! to index
            }
            faceJob = viewModelScope.launch(Dispatchers.IO, block = FaceScaleTask(this, scaleMap))
        } else if (state is EnhanceResultState) {
            faceJob = viewModelScope.launch(block = ResultScaleTask(this, state))
        }
    }

    fun showProgressMessage(mode: EnhanceMode) {
        val messageRes = Ref.IntRef()
        // Every mode other than Presets.enhance gets the finishing message.
        messageRes.element = if (mode == Presets.enhance) R.string.popup_loading_enhancing
            else R.string.popup_loading_finishing

        // Cancelling first means a second call replaces the running message task instead of
        // running next to it.
        processingJob?.cancel(null)
        processingJob = viewModelScope.launch(Dispatchers.IO, block = ProgressMessageTask(this, messageRes))
    }

    suspend fun fetchEnhancedBitmap(imageUrl: String): Bitmap? {
        // allowHardware(false) makes Coil produce a software bitmap whose pixels can be read and
        // drawn on a Canvas.
        val request = ImageRequest.Builder(appContext)
            .data(imageUrl)
            .allowHardware(false)
            .scale(Scale.FILL)
            .build()
        // A failed request or a drawable that isn't a BitmapDrawable gives null instead of
        // throwing.
        val drawable = (enhanceService.execute(request) as? SuccessResult)?.drawable
        return (drawable as? BitmapDrawable)?.bitmap
    }

    /** The preset scale (2X or 4X) sent with the next enhancement. */
    var scale = 2

    /** Puts the result in the gallery and counts the save; the saved image's Uri, or null. */
    suspend fun saveResult(): android.net.Uri? = kotlinx.coroutines.withContext(Dispatchers.IO) {
        // decodeFile returns null for a missing or unreadable file, and then nothing is saved.
        val bitmap = android.graphics.BitmapFactory.decodeFile(resultImagePath) ?: return@withContext null
        // The timestamp keeps file names unique across saves, and the bitmap is written as JPEG at
        // quality 95 into the stream the gallery helper passes in.
        val uri = gallery.saveToGallery(appContext, "enhance_${System.currentTimeMillis()}.jpg", "image/jpeg") {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
        } ?: return@withContext null
        // The counter rises only after the gallery write has returned a Uri.
        dorneria.soft.evvafen.screen.restore.raiseSaveCounter("SAVED_ENHANCE_IMAGE_COUNT")
        uri
    }
}
