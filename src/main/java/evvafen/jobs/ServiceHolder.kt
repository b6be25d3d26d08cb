package evvafen.jobs

import android.content.Context
import app.network.ApiService
import java.io.File

/**
 * The first dependency of every screen's view model (SubscriptionViewModel): the app context,
 * the backend service, and the image the screen works on (workingFile).
 */
open class ServiceHolder(val context: Context, val api: ApiService) {

    /** The image file the screen is editing, or null before one is picked. */
    @Volatile
    var workingFile: File? = null
}
