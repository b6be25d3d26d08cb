/*
 * Static helpers shared by the screens. F and G tie a collecting block to a lifecycle, so it runs
 * only while the screen is started and runs again when it returns. R runs a Retrofit call and
 * folds every outcome into a CustomResult instead of throwing. V turns a bitmap into single-line
 * text.
 */
package com.facebook.appevents

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dorneria.soft.evvafen.network.model.CustomResult
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The app's own small helpers, under the name its callers use: collecting on a screen while it is
 * started (F, G), an API call turned into a CustomResult (R) and a bitmap as base64 text (V).
 */
object g_2 {
    /** Runs [block] in the activity's scope each time it is started, cancelled when it stops. */
    @JvmStatic
    fun F(activity: ComponentActivity, block: suspend CoroutineScope.() -> Unit) {
        // The outer launch lasts until the activity is destroyed; repeatOnLifecycle starts block
        // on every move to STARTED and cancels it on stop, so one block may run many times.
        activity.lifecycleScope.launch { activity.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }

    /** The same for a fragment's view. */
    @JvmStatic
    fun G(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) {
        // viewLifecycleOwner throws when the fragment has no view, so call G between onCreateView
        // and onDestroyView; collection then also ends when the view is destroyed.
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }

    /** Success with the body of a 2xx answer; else Error 1500 (5xx), 1600 (no network) or 1400. */
    @JvmStatic
    suspend fun <T> R(call: suspend () -> Response<T>): CustomResult<T> = try {
        val response = call()
        val body = response.body()
        // A 2xx with a null body is still an error; e.g. 503 with Retry-After "30" gives
        // Error(1500, 503, 30), 404 gives Error(1400, 404, null), and a non-numeric Retry-After
        // gives null.
        if (response.isSuccessful && body != null) CustomResult.Success(body)
        else CustomResult.Error(
            if (response.code() >= 500) 1500 else 1400,
            response.code(),
            response.headers()["Retry-After"]?.toLongOrNull()
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine still cancels it rather than producing
        // an Error.
        throw e
    } catch (e: IOException) {
        // Connection failures and timeouts arrive as IOException and carry no HTTP code.
        CustomResult.Error(1600, null, null)
    } catch (e: Exception) {
        CustomResult.Error(1400, null, null)
    }

    /** The bitmap as PNG, base64 without line breaks. */
    @JvmStatic
    fun V(bitmap: Bitmap, context: Context): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
