/*
 * Lists the filters the editor offers and builds a new GPUImage filter for each with preset
 * parameters.
 */
package filterkit

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.*

/**
 * The editor's filter kinds, each made into a GPUImage filter by [create].
 */
enum class FilterKind {
    BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE, HAZE, GAMMA, GRAYSCALE, HUE, WHITE_BALANCE, PIXELATION,
    SHARPEN, HIGHLIGHT_SHADOW, ZOOM_BLUR, KUWAHARA, MONOCHROME, DILATION, RGB_DILATION, GAUSSIAN_BLUR,
    BULGE_DISTORTION, BOX_BLUR, COLOR_BALANCE, POSTERIZE, SOLARIZE, TOON, SMOOTH_TOON, SKETCH, EMBOSS,
    LAPLACIAN, LUMINANCE_THRESHSOLD, SOBEL_EDGE_DETECTION, FILTER_GROUP, EXPOSURE, LUMINANCE, TRANSFORM2D,
    SWIRL, BILATERAL_BLUR, INVERT, GLASS_SPHERE, FALSE_COLOR, CROSSHATCH, CGA_COLORSPACE,
    NON_MAXIMUM_SUPPRESSION, SPHERE_REFRACTION, WEAK_PIXEL_INCLUSION, RGB, HALFTONE;

    // Each call returns a new filter object, so callers can change its parameters without touching
    // another; the when has no else, so a new constant without a branch does not compile.
    fun create(): GPUImageFilter = when (this) {
        // The tone filters start at GPUImage's no-change values: brightness, sharpen and exposure
        // at 0, and contrast, saturation and gamma at 1, so a new filter leaves the image as it is
        // until it is adjusted.
        BRIGHTNESS -> GPUImageBrightnessFilter(0f)
        CONTRAST -> GPUImageContrastFilter(1f)
        SATURATION -> GPUImageSaturationFilter(1f)
        // PointF(0.5f, 0.5f) is the middle of the image in GPUImage's 0 to 1 texture coordinates,
        // so the vignette, zoom blur, bulge, swirl, glass sphere and sphere refraction all start
        // centred.
        VIGNETTE -> GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0f, 0f, 0f), 0.3f, 0.75f)
        HAZE -> GPUImageHazeFilter(0.2f, 0f)
        GAMMA -> GPUImageGammaFilter(1f)
        GRAYSCALE -> GPUImageGrayscaleFilter()
        HUE -> GPUImageHueFilter(90f)
        WHITE_BALANCE -> GPUImageWhiteBalanceFilter(5000f, 0f)
        PIXELATION -> GPUImagePixelationFilter()
        SHARPEN -> GPUImageSharpenFilter(0f)
        HIGHLIGHT_SHADOW -> GPUImageHighlightShadowFilter(0f, 1f)
        ZOOM_BLUR -> GPUImageZoomBlurFilter(PointF(0.5f, 0.5f), 1f)
        // Kuwahara, dilation and posterize take whole numbers: a radius of 3, a radius of 2 and 10
        // colour levels.
        KUWAHARA -> GPUImageKuwaharaFilter(3)
        MONOCHROME -> GPUImageMonochromeFilter(1f, floatArrayOf(0.6f, 0.45f, 0.3f, 1f))
        DILATION -> GPUImageDilationFilter(2)
        RGB_DILATION -> GPUImageRGBDilationFilter(2)
        GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter(1f)
        BULGE_DISTORTION -> GPUImageBulgeDistortionFilter(0.25f, 0.5f, PointF(0.5f, 0.5f))
        BOX_BLUR -> GPUImageBoxBlurFilter(1f)
        COLOR_BALANCE -> GPUImageColorBalanceFilter()
        POSTERIZE -> GPUImagePosterizeFilter(10)
        SOLARIZE -> GPUImageSolarizeFilter(0.5f)
        TOON -> GPUImageToonFilter(0.2f, 10f)
        SMOOTH_TOON -> GPUImageSmoothToonFilter()
        SKETCH -> GPUImageSketchFilter()
        EMBOSS -> GPUImageEmbossFilter(1f)
        LAPLACIAN -> GPUImageLaplacianFilter()
        LUMINANCE_THRESHSOLD -> GPUImageLuminanceThresholdFilter(0.5f)
        SOBEL_EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter()
        // The group applies its filters in list order: contrast is raised to 1.5 first, and the
        // result is then turned grey.
        FILTER_GROUP -> GPUImageFilterGroup(listOf(GPUImageContrastFilter(1.5f), GPUImageGrayscaleFilter()))
        EXPOSURE -> GPUImageExposureFilter(0f)
        LUMINANCE -> GPUImageLuminanceFilter()
        TRANSFORM2D -> GPUImageTransformFilter()
        SWIRL -> GPUImageSwirlFilter(0.5f, 1f, PointF(0.5f, 0.5f))
        BILATERAL_BLUR -> GPUImageBilateralBlurFilter(8f)
        INVERT -> GPUImageColorInvertFilter()
        GLASS_SPHERE -> GPUImageGlassSphereFilter(PointF(0.5f, 0.5f), 0.25f, 0.71f)
        FALSE_COLOR -> GPUImageFalseColorFilter()
        CROSSHATCH -> GPUImageCrosshatchFilter(0.03f, 0.003f)
        CGA_COLORSPACE -> GPUImageCGAColorspaceFilter()
        NON_MAXIMUM_SUPPRESSION -> GPUImageNonMaximumSuppressionFilter()
        SPHERE_REFRACTION -> GPUImageSphereRefractionFilter(PointF(0.5f, 0.5f), 0.25f, 0.71f)
        WEAK_PIXEL_INCLUSION -> GPUImageWeakPixelInclusionFilter()
        // Multipliers of 1 keep each colour channel as it is.
        RGB -> GPUImageRGBFilter(1f, 1f, 1f)
        HALFTONE -> GPUImageHalftoneFilter(0.01f)
    }

}
