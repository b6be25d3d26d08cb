/*
 * Helpers shared by the anime tests. startBackend runs a BackendStub on port 0 with the app's
 * api_key and points BACKEND_PROPERTY at it. stopBackend clears the property, then stops the stub.
 * waitFor polls a condition.
 */
package dorneria.soft.evvafen.screen.anime

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.BACKEND_PROPERTY
import backend.BackendStub
import dorneria.soft.evvafen.R
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for a test, reached through the app's own setting. */
fun startBackend(): BackendStub {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    return BackendStub(0, context.getString(R.string.api_key)).also { System.setProperty(BACKEND_PROPERTY, it.url()) }
}

fun stopBackend(stub: BackendStub) {
    System.clearProperty(BACKEND_PROPERTY)
    stub.stop()
}

/** Runs the main looper (and waits for the stand-in's answers) until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    // Gives up after 15 seconds with the IllegalStateException from check. The 20 ms sleep lets
    // the stub's replies arrive between looper runs.
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not reached" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
