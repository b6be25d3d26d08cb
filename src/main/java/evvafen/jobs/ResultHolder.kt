/*
 * Keeps the current anime selection in a field shared across screens, and passes video downloads
 * to VideoDownloader with the shared ServiceHolder.
 */
package evvafen.jobs

import model.AnimeSelection

/**
 * The anime selection shared by the style picker (which writes it) and the result screen (which
 * reads it), and the download of a generated video (AnimeResultViewModel holds it as animeRepository).
 * One instance for the app (a Koin single).
 */
class ResultHolder(private val services: ServiceHolder) {

    /**
     * Volatile, so a selection written on one thread is seen by the next read on another.
     */
    @Volatile
    var selection: AnimeSelection = AnimeSelection(null, DEFAULT_RESULT_COUNT)

    /** Saves the video at [url] into the app's files; its path, or null when the answer was empty. */
    suspend fun downloadVideo(url: String): String? = VideoDownloader(services, url).download()

    companion object {
        /** Results asked of the server per transform (n_results). */
        const val DEFAULT_RESULT_COUNT = "1"
    }
}
