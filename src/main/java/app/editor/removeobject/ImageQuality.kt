/*
 * Holds the JPEG quality, out of 100, that saveResultJob passes to compress.
 */
package app.editor.removeobject

/** The quality a result is saved at: BEST for premium users, HIGH after a rewarded ad. */
enum class ImageQuality(val jpegQuality: Int) {
    BEST(100),
    HIGH(85),
}

