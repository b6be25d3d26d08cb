/*
 * Calls the jobs in evvafen.jobs directly against a BackendStub server, taking ServiceHolder and
 * SubscriptionRepository from the app's running Koin graph. setUp paints a 60x40 PNG with known
 * shapes and makes it the holder's working file, which ObjectScanner, TextDetector and video
 * generation then use. scan() runs ObjectScanner and also hands later tests a sessionId for
 * FetchPreviewImageJob and generateAnimeVideo. Masks and crops arrive as Base64 images, which
 * decode() turns into bitmaps so pixels can be checked.
 */
package evvafen.jobs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import app.network.BACKEND_PROPERTY
import backend.BackendStub
import detection.DetectionResult
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.network.model.ScanObjectModel
import dorneria.soft.evvafen.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The jobs of evvafen/jobs through the app's Koin graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private lateinit var stub: BackendStub
    private lateinit var holder: ServiceHolder

    @Before
    fun setUp() {
        // GlobalContext.get() throws when Koin has not been started, so the app must have started
        // it when Robolectric created the application.
        val koin = GlobalContext.get()
        stub = BackendStub(0, koin.get<android.app.Application>().getString(R.string.api_key))
        System.setProperty(BACKEND_PROPERTY, stub.url())
        holder = koin.get()
        // white, a red square (20 x 20), a blue and a black dot (3 x 3) and a black wire across
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // Red square at x and y 5..24, 400 pixels.
        for (x in 5 until 25) for (y in 5 until 25) bitmap.setPixel(x, y, Color.RED)
        for (x in 0 until 3) for (y in 0 until 3) {
            // Blue dot at x 40..42, y 5..7; black dot at x 45..47, y 20..22; 9 pixels each.
            bitmap.setPixel(40 + x, 5 + y, Color.BLUE)
            bitmap.setPixel(45 + x, 20 + y, Color.BLACK)
        }
        // The wire is the whole of row 35, 60 pixels, touching neither dot.
        for (x in 0 until 60) bitmap.setPixel(x, 35, Color.BLACK)
        // Same cache file name as ScreenTestSupport.pickedPhoto uses, so whichever test runs last
        // owns its content.
        val file = File(holder.context.cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        holder.workingFile = file
    }

    @After
    fun tearDown() {
        System.clearProperty(BACKEND_PROPERTY)
        stub.stop()
    }

    private fun decode(base64: String?): Bitmap =
        Base64.decode(base64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    private fun scan(): DetectionResult = runBlocking {
        ((ObjectScanner(null, holder).scan() as CustomResult.Success).data as DetectionResult)
    }

    @Test
    fun objectScanSortsSuggestedAndLargestFirstWithCrops() {
        val result = scan()

        // found in reading order: red 1, blue 2, black dot 3, wire 4; suggested (2% of the image): 1 and 4
        assertEquals(listOf(1, 4), result.suggestedObjectIds)
        // 2% of 2400 pixels is 48: the red square (400) and the wire (60) pass and come first,
        // then the 9-pixel dots follow. The dots tie in size and keep their ids' order, 2 then 3.
        assertEquals(listOf(1, 4, 2, 3), result.objects.map { it.id })
        assertTrue(result.found)
        val crop = decode(result.objects[0].maskImageBase64)
        // The crop has the square's 20-pixel width, and (10,10) falls inside the red.
        assertEquals(20, crop.width)
        assertEquals(Color.RED, crop.getPixel(10, 10))
    }

    @Test
    fun textAndWireDetectionSplitTheDarkPixels() = runBlocking {
        val text = (TextDetector(null, holder).detect() as CustomResult.Success).data as DetectionResult
        // The preview job is handed a session id from a fresh scan, not the image itself.
        val request = ScanObjectModel().apply { setSessionId(scan().sessionId!!) }
        val wires = FetchPreviewImageJob(holder, request)().body()!!

        assertTrue(text.found)
        val textMask = decode(text.mask)
        // (46,21) is inside the black dot and (10,35) on the wire. The text mask is white on the
        // dot and transparent on the wire, and the wire mask is the reverse, so the two jobs split
        // the dark pixels between them.
        assertEquals(Color.WHITE, textMask.getPixel(46, 21))
        assertEquals(0, Color.alpha(textMask.getPixel(10, 35)))
        val wireMask = decode(wires.mask)
        assertEquals(Color.WHITE, wireMask.getPixel(10, 35))
        assertEquals(0, Color.alpha(wireMask.getPixel(46, 21)))
    }

    @Test
    fun videoDownloadSavesTheGeneratedFile() = runBlocking {
        val id = scan().sessionId!!
        val videoUrl = holder.api.generateAnimeVideo(id, id, "style").body()!!.videoUrl!!

        // The URL the server returned is downloaded; the !! fails the test when download gives
        // null.
        val path = VideoDownloader(holder, videoUrl).download()!!

        val bytes = File(path).readBytes()
        // The file is written under the app's private files dir, in videos.
        assertTrue(path.startsWith(holder.context.filesDir.absolutePath + "/videos/"))
        assertEquals("GIF8", String(bytes, 0, 4))
        // the frames have the input image's size
        assertEquals(60, (bytes[6].toInt() and 255) or (bytes[7].toInt() and 255 shl 8))
    }

    @Test
    fun deviceSubscriptionPostsTheTransaction() = runBlocking {
        val repository = GlobalContext.get().get<SubscriptionRepository>()

        // Ten positional arguments; DE, Pixel, 15 and brand are not checked below.
        val response = SubscribeDeviceJob(repository, "device-1", "sub-1", "DE", 1234L, "Pixel", "15", "brand", 2, "tx-9")()

        assertTrue(response.isSuccessful)
        // registrations holds the forms the server received, newest last, so this is the form just
        // posted.
        val form = stub.registrations.last()
        // os is always android here; current_time, extend and signature carry the 1234, 2 and tx-9
        // passed in.
        assertEquals(listOf("device-1", "android", "sub-1", "1234", "2", "tx-9"),
            listOf(form["deviceID"], form["os"], form["sub_id"], form["current_time"], form["extend"], form["signature"]))
    }
}
