/*
 * Runs the app's Koin-provided ApiService and OkHttpClient under Robolectric against a local
 * BackendStub that each test starts afresh. The tests check the bearer and purchase tokens, one
 * refresh after a refused token, and longer timeouts for enhance calls.
 */
package app.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import base.Prefs
import dorneria.soft.evvafen.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's own client (Koin's networkModule) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {
    private lateinit var stub: BackendStub
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startBackend() {
        stub = BackendStub(0, context.getString(R.string.api_key))
        System.setProperty(BACKEND_PROPERTY, stub.url())
    }

    @After
    fun stopBackend() {
        // Clearing the property before stopping keeps later code from being handed the url of a
        // stopped stub.
        System.clearProperty(BACKEND_PROPERTY)
        stub.stop()
    }

    /**
     * Builds a 20 x 20 white image with a red square covering pixels 5 to 14 on both axes. Pixel
     * (0, 0) lies in the background and (10, 10) inside the object.
     */
    private fun imagePart(name: String): MultipartBody.Part {
        // a red square on a white background
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 5 until 15) for (y in 5 until 15) bitmap.setPixel(x, y, Color.RED)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return MultipartBody.Part.createFormData(name, "$name.png", out.toByteArray().toRequestBody("image/png".toMediaType()))
    }

    @Test
    fun requestCarriesFreshBearerAndPurchaseToken() = runBlocking {
        // Only the purchase token is stored here. The test expects the stub to refuse nothing and
        // to see that token, and the client to save a future expiry for the access token it
        // obtains.
        Prefs.putString(Prefs.preferences(), "PURCHASE_TOKEN", "purchase-1")
        val api = GlobalContext.get().get<ApiService>()

        val response = api.removeBackground(imagePart("image"))

        assertTrue(response.isSuccessful)
        assertEquals(0, stub.refused.get())
        assertEquals("purchase-1", stub.lastPurchaseToken)
        assertTrue(Prefs.getLong(Prefs.preferences(), "ACCESS_TOKEN_EXPIRED_AT") > System.currentTimeMillis())
        val bytes = Base64.decode(response.body()!!.image, Base64.DEFAULT)
        val result = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Alpha 0 at the corner shows that the background was removed, while the centre pixel
        // stays exactly red.
        assertEquals(0, Color.alpha(result.getPixel(0, 0)))
        assertEquals(Color.RED, result.getPixel(10, 10))
    }

    @Test
    fun refusedTokenIsRefreshedAndRetried() = runBlocking {
        // The token is junk, but its expiry is one hour (3,600,000 ms) ahead, so the client sends
        // it as valid. The stub refuses it exactly once, and the response succeeds only if the
        // client fetches a new token and retries.
        Prefs.putString(Prefs.preferences(), "ACCESS_TOKEN", "not-a-token")
        Prefs.putLong(System.currentTimeMillis() + 3_600_000, Prefs.preferences(), "ACCESS_TOKEN_EXPIRED_AT")
        val api = GlobalContext.get().get<ApiService>()

        val response = api.restoreImage(imagePart("image"))

        assertTrue(response.isSuccessful)
        assertEquals(1, stub.refused.get())
        assertNotEquals("not-a-token", Prefs.getString(Prefs.preferences(), "ACCESS_TOKEN"))
    }

    @Test
    fun enhanceRequestsGetDoubledTimeouts() {
        val timeouts = mutableListOf<List<Int>>()
        // A network interceptor added to a copy of the shared client records the timeouts each
        // request actually goes out with, after the copy's existing interceptors have run.
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { chain ->
                timeouts += listOf(chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis())
                chain.proceed(chain.request())
            }.build()
        val base = context.getString(R.string.base_endpoint)
        fun post(path: String) = client.newCall(
            Request.Builder().url(base + path)
                .post(MultipartBody.Builder().setType(MultipartBody.FORM).addPart(imagePart("image")).build()).build()
        ).execute().use { it.code }

        assertEquals(200, post("api/enhance/v2"))
        assertEquals(200, post("api/restore/v1"))

        // The enhance request goes out with 60 s for connect, read and write, twice the 30 s that
        // the restore request gets. The list order follows the order of the calls.
        assertEquals(listOf(listOf(60_000, 60_000, 60_000), listOf(30_000, 30_000, 30_000)), timeouts)
    }
}
