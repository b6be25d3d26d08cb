/*
 * Maps a slider value onto a GPUImage filter's own parameter through one of two setter tables,
 * both resolved once when the adjuster is made. The slider's minValue alone picks the table: the
 * centred one when it is below zero, else the percent one. adjust normalises the value for that
 * table and calls its setter. A filter missing from the chosen table is left untouched.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter

import jp.co.cyberagent.android.gpuimage.filter.*

/**
 * Sets a slider value on a GPUImage filter. Adjustments whose range goes below zero (-100..100)
 * are centred: 0 leaves the image as it is. Filters (0..100) map the value onto the filter's own
 * parameter range.
 */
class FilterAdjuster(@JvmField val filter: GPUImageFilter, private val minValue: Float, private val maxValue: Float) {

    // Both setters are fixed at construction, so a filter in only one table adjusts only with a
    // matching minValue. For example, a hue filter with a negative minValue has no setter.
    private val centred = centredSetter(filter)
    private val percent = percentSetter(filter)

    /** False when the filter has no parameter to adjust. */
    val canAdjust: Boolean
        get() = (if (minValue < 0f) centred else percent) != null

    fun adjust(value: Float) {
        if (minValue < 0f) {
            // t is the value divided by the larger end of the range, then clamped. With -100..100,
            // a value of 50 gives 0.5, which a brightness filter receives as 0.25.
            val t = value / maxOf(-minValue, maxValue)
            centred?.invoke(t.coerceIn(-1f, 1f))
        } else {
            val span = maxValue - minValue
            // p is the value's percentage of the range. With 0..100, a value of 25 gives 25, so a
            // contrast filter receives (2 - 0.2) * 0.25 + 0.2 = 0.65. An empty range gives 0.
            percent?.invoke(if (span > 0f) (value - minValue) * 100f / span else 0f)
        }
    }

    // t runs from -1 to 1. At t = 0 the setters pass 0 for brightness, sharpness and exposure, 1
    // for contrast and saturation, and 5000 for white balance. White balance itself spans
    // 3000..7000.
    private fun centredSetter(filter: GPUImageFilter): ((Float) -> Unit)? = when (filter) {
        is GPUImageBrightnessFilter -> { t -> filter.setBrightness(t * 0.5f) }
        is GPUImageContrastFilter -> { t -> filter.setContrast(1f + t * 0.5f) }
        is GPUImageSaturationFilter -> { t -> filter.setSaturation(1f + t) }
        is GPUImageWhiteBalanceFilter -> { t -> filter.setTemperature(5000f + t * 2000f) }
        is GPUImageSharpenFilter -> { t -> filter.setSharpness(t * 2f) }
        is GPUImageExposureFilter -> { t -> filter.setExposure(t) }
        is GPUImageVignetteFilter -> { t ->
            val strength = maxOf(t, 0f)
            // Negative t is cut to 0. t = 1 gives start 0.3 and end 0.75, while t ≤ 0 leaves both
            // at 1.
            filter.setVignetteStart(1f - 0.7f * strength)
            filter.setVignetteEnd(1f - 0.25f * strength)
        }
        else -> null
    }

    private fun percentSetter(filter: GPUImageFilter): ((Float) -> Unit)? = when (filter) {
        is GPUImageVignetteFilter -> { p ->
            filter.setVignetteStart(1f - 0.7f * p / 100f)
            // p = 0 leaves start and end at 1; p = 100 moves them to 0.3 and 0.75, as the centred
            // case does at t = 1.
            filter.setVignetteEnd(1f - 0.25f * p / 100f)
        }
        is GPUImageBrightnessFilter -> { p -> filter.setBrightness(range(p, -0.5f, 0.5f)) }
        is GPUImageContrastFilter -> { p -> filter.setContrast(range(p, 0.2f, 2f)) }
        is GPUImageSaturationFilter -> { p -> filter.setSaturation(range(p, 0f, 2f)) }
        is GPUImageHazeFilter -> { p -> filter.setDistance(range(p, -0.3f, 0.3f)) }
        is GPUImageGammaFilter -> { p -> filter.setGamma(range(p, 0.2f, 2f)) }
        is GPUImageHueFilter -> { p -> filter.setHue(range(p, 0f, 360f)) }
        is GPUImageWhiteBalanceFilter -> { p -> filter.setTemperature(range(p, 2000f, 8000f)) }
        is GPUImagePixelationFilter -> { p -> filter.setPixel(range(p, 1f, 50f)) }
        is GPUImageSharpenFilter -> { p -> filter.setSharpness(range(p, -2f, 2f)) }
        is GPUImageHighlightShadowFilter -> { p -> filter.setShadows(range(p, 0f, 1f)) }
        is GPUImageZoomBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 2.5f)) }
        is GPUImageKuwaharaFilter -> { p -> filter.setRadius(range(p, 1f, 8f).toInt()) }
        is GPUImageMonochromeFilter -> { p -> filter.setIntensity(range(p, 0f, 1f)) }
        is GPUImageGaussianBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 2f)) }
        is GPUImageBulgeDistortionFilter -> { p -> filter.setScale(range(p, -1f, 1f)) }
        is GPUImageBoxBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 2f)) }
        is GPUImagePosterizeFilter -> { p -> filter.setColorLevels(range(p, 1f, 50f).toInt()) }
        is GPUImageSolarizeFilter -> { p -> filter.setThreshold(range(p, 0f, 1f)) }
        is GPUImageToonFilter -> { p -> filter.setThreshold(range(p, 0f, 1f)) }
        is GPUImageSmoothToonFilter -> { p -> filter.setThreshold(range(p, 0f, 1f)) }
        is GPUImageEmbossFilter -> { p -> filter.setIntensity(range(p, 0f, 4f)) }
        is GPUImageLuminanceThresholdFilter -> { p -> filter.setThreshold(range(p, 0f, 1f)) }
        is GPUImageSobelEdgeDetectionFilter -> { p -> filter.setLineSize(range(p, 0f, 5f)) }
        is GPUImageExposureFilter -> { p -> filter.setExposure(range(p, -2f, 2f)) }
        is GPUImageSwirlFilter -> { p -> filter.setAngle(range(p, 0f, 2f)) }
        is GPUImageBilateralBlurFilter -> { p -> filter.setDistanceNormalizationFactor(range(p, 0f, 15f)) }
        is GPUImageGlassSphereFilter -> { p -> filter.setRadius(range(p, 0f, 1f)) }
        is GPUImageCrosshatchFilter -> { p -> filter.setCrossHatchSpacing(range(p, 0.01f, 0.06f)) }
        is GPUImageSphereRefractionFilter -> { p -> filter.setRadius(range(p, 0f, 1f)) }
        is GPUImageRGBFilter -> { p -> filter.setRed(range(p, 0f, 1f)) }
        is GPUImageHalftoneFilter -> { p -> filter.setFractionalWidthOfAPixel(range(p, 0f, 0.05f)) }
        else -> null
    }

    // A linear map of 0..100 onto start..end, so range(50, 0.2f, 2f) gives 1.1.
    private fun range(percent: Float, start: Float, end: Float): Float = (end - start) * percent / 100f + start
}
