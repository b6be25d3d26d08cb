/*
 * Before each test the photo is written to the cache as a PNG and set as the working file. A
 * selection with the imagen_anime_1 style goes into ResultHolder, and the ad flags are set. All of
 * this happens before the result screen exists, because it reads them on opening. The screen then
 * asks the backend stub to transform the photo. expectedResult recomputes the same variant by
 * calling the stub's image code reflectively, so pixels can be compared exactly.
 */
package dorneria.soft.evvafen.screen.anime

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.anime.task.AnimeImageResultFragment
import app.anime.task.AnimeResultViewModel
import app.anime.task.MediaType
import backend.BackendStub
import base.Prefs
import dialogs.MessageDialog
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.data.Effect
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity
import evvafen.jobs.ResultHolder
import evvafen.jobs.ServiceHolder
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import java.time.Duration
import javax.imageio.ImageIO
import model.AnimeSelection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The result screen: transform, results, video, save, and the rewarded-ad gate before a transform. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeResultTest {
    private lateinit var stub: BackendStub
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val style = "imagen_anime_1"
    private lateinit var photo: File

    @Before
    fun start() {
        stub = startBackend()
        // A reward counted as earned lets the transform start without the ask-to-watch popup. The
        // log is cleared so only this test's ad placements are checked.
        AdsManager.rewardEarned = true
        AdsManager.shownPlacements.clear()
        // a red square on white: the picked photo
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // x and y from 6 to 17 make a red 12 by 12 square, so (12, 12) is red while (0, 0) and
        // (20, 7) are white.
        for (x in 6 until 18) for (y in 6 until 18) bitmap.setPixel(x, y, Color.RED)
        photo = File(context.cacheDir, "photo.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        GlobalContext.get().get<ServiceHolder>().workingFile = photo
        GlobalContext.get().get<ResultHolder>().selection = AnimeSelection(Effect("Anime 1", null, false, style), "1")
    }

    @After
    fun stop() = stopBackend(stub)

    /** What the stand-in computes for the photo and the style (its first variant). */
    private fun expectedResult(): BufferedImage {
        // Looked up by name and made accessible, because the test cannot call it directly.
        val transform = Class.forName("backend.Images").getDeclaredMethod(
            "colourTransform", BufferedImage::class.java, String::class.java, Int::class.javaPrimitiveType
        ).apply { isAccessible = true }
        return transform.invoke(null, ImageIO.read(photo), style, 0) as BufferedImage
    }

    private fun openResult(): AnimeResultActivity = Robolectric.buildActivity(AnimeResultActivity::class.java).setup().get()

    @Test
    fun transformsThePhotoGeneratesTheVideoAndSavesBoth() {
        val activity = openResult()
        val viewModel: AnimeResultViewModel = activity.viewModel
        waitFor { viewModel.uiState.value.current != null }

        val result = File(viewModel.uiState.value.current!!.url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val expected = expectedResult()
        // One pixel from each region of the photo: the corner, the square's centre, and the white
        // beside the square.
        for ((x, y) in listOf(0 to 0, 12 to 12, 20 to 7)) assertEquals(expected.getRGB(x, y), result.getPixel(x, y))

        // refresh adds a second result, another picture of the photo and style; undo shows the first again
        activity.binding.refresh.performClick()
        waitFor { viewModel.uiState.value.history.size == 2 }
        val first = viewModel.uiState.value.history[0]
        val second = BitmapFactory.decodeFile(viewModel.uiState.value.history[1].url)
        // The centre pixel differs, so the refresh produced a different picture and not a copy of
        // the first.
        assertNotEquals(result.getPixel(12, 12), second.getPixel(12, 12))
        // The image page is found by its fragment tag to reach its undo button.
        val page = activity.supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") as AnimeImageResultFragment
        page.requireBinding().btnUndo.performClick()
        assertEquals(first, viewModel.uiState.value.current)

        // the video of the shown result, downloaded into the app's files
        activity.binding.btnVideo.performClick()
        waitFor { viewModel.uiState.value.current!!.videoPath.isNotEmpty() }
        val video = File(viewModel.uiState.value.current!!.videoPath)
        // Saved under filesDir/videos; the first four bytes, GIF8, mark a GIF file.
        assertEquals(File(context.filesDir, "videos"), video.parentFile)
        assertEquals("GIF8", String(video.readBytes().copyOf(4)))
        assertEquals(MediaType.VIDEO, viewModel.uiState.value.mediaType)

        // save the video, then the image: the interstitial shows, the image counter rises
        // (the screen's renderer shows each saved popup once and counts the video save)
        activity.binding.layoutAnimeResultShare.btnSave.performClick()
        waitFor { viewModel.uiState.value.current!!.savedVideoUri != null && !viewModel.uiState.value.showSavedVideo }
        // Only the video has been saved so far, and SAVED_ANIME_IMAGE_COUNT already reads 1.
        assertEquals(1, Prefs.getInt(Prefs.preferences(), "SAVED_ANIME_IMAGE_COUNT"))
        assertEquals("2", activity.binding.saveCounter.counter.text.toString()) // 3 a day, less this save
        activity.binding.btnImage.performClick()
        activity.binding.layoutAnimeResultShare.btnSave.performClick()
        waitFor { viewModel.uiState.value.current!!.savedUri != null && !viewModel.uiState.value.showSavedImage }
        assertEquals(2, Prefs.getInt(Prefs.preferences(), "SAVED_ANIME_IMAGE_COUNT"))
        // One interstitial per save, both under the same placement.
        assertEquals(listOf("INT_Save_AnimeAI", "INT_Save_AnimeAI"), AdsManager.shownPlacements.filter { it.startsWith("INT_") })
    }

    @Test
    fun anUnwatchedRewardedAdAsksToWatchItAndCancelLeaves() {
        AdsManager.rewardEarned = false
        val activity = openResult()
        // 600 ms of looper time lets the gate's delayed work run and show the ask-to-watch dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertTrue(AdsManager.shownPlacements.contains("RV_Transform_AnimeAI"))
        // Cancelling the popup finishes the screen instead of transforming.
        dialog.onCancel!!.invoke()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedTransformShowsRetryAndRetryTransformsAgain() {
        stub.stop() // the setting still points at it: nothing answers
        val activity = openResult()
        val viewModel: AnimeResultViewModel = activity.viewModel
        waitFor { viewModel.uiState.value.showRetry }
        // No result is kept from the failed call.
        assertEquals(null, viewModel.uiState.value.current)

        // the stand-in comes back on the same address
        stub = BackendStub(URI(stub.url()).port, context.getString(R.string.api_key))
        // Retry starts the transform again without reopening the screen.
        activity.binding.btnRetry.performClick()
        waitFor { viewModel.uiState.value.current != null }
        assertTrue(!viewModel.uiState.value.showRetry)
    }
}
