/*
 * Logs each reported error through Timber under the tag LogService; nothing appears unless a
 * Timber tree is planted, and Java reads the shared instance as a plain field.
 */
package logging

import timber.log.Timber

/** Reports errors that the editor recovers from (crash reporting stand-in: the log). */
class ErrorReporter {
    fun report(error: Throwable) {
        Timber.tag("LogService").e(error)
    }

    companion object {
        @JvmField
        val instance = ErrorReporter()
    }
}
