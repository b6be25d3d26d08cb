// Stand-in for GPUImage's OpenGL drawing (GPUImage.getBitmapWithFilterApplied) where no GL ES 2
// context exists, as on the JVM test host. It computes the filtered bitmap on the CPU from the
// filter objects the app built, reading each filter's own parameter values. Filters without a CPU
// form here come back unchanged.
package gpuimage

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.*
import kotlin.math.pow
import kotlin.math.sqrt

object CpuFilterRenderer {

    @JvmStatic
    fun apply(source: Bitmap, filter: GPUImageFilter): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        applyTo(pixels, w, h, filter)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun applyTo(p: IntArray, w: Int, h: Int, filter: GPUImageFilter) {
        when (filter) {
            is GPUImageFilterGroup -> filter.filters.forEach { applyTo(p, w, h, it) }
            is GPUImageBrightnessFilter -> { val b = f(filter, "brightness"); map(p) { it + b } }
            is GPUImageContrastFilter -> { val c = f(filter, "contrast"); map(p) { (it - 0.5f) * c + 0.5f } }
            is GPUImageExposureFilter -> { val e = 2f.pow(f(filter, "exposure")); map(p) { it * e } }
            is GPUImageGammaFilter -> { val g = f(filter, "gamma"); map(p) { it.coerceIn(0f, 1f).pow(g) } }
            is GPUImageColorInvertFilter -> map(p) { 1f - it }
            is GPUImagePosterizeFilter -> { val l = i(filter, "colorLevels").coerceAtLeast(1); map(p) { kotlin.math.floor(it * l + 0.5f) / l } }
            is GPUImageSolarizeFilter -> { val t = f(filter, "threshold"); rgb(p) { r, g, b -> val l = lum(r, g, b); if (l < t) floatArrayOf(r, g, b) else floatArrayOf(1 - r, 1 - g, 1 - b) } }
            is GPUImageLuminanceThresholdFilter -> { val t = f(filter, "threshold"); rgb(p) { r, g, b -> val v = if (lum(r, g, b) >= t) 1f else 0f; floatArrayOf(v, v, v) } }
            is GPUImageGrayscaleFilter, is GPUImageLuminanceFilter -> rgb(p) { r, g, b -> val l = lum(r, g, b); floatArrayOf(l, l, l) }
            is GPUImageSaturationFilter -> { val s = f(filter, "saturation"); rgb(p) { r, g, b -> val l = lum(r, g, b); floatArrayOf(l + (r - l) * s, l + (g - l) * s, l + (b - l) * s) } }
            is GPUImageRGBFilter -> { val k = floatArrayOf(f(filter, "red"), f(filter, "green"), f(filter, "blue")); rgb(p) { r, g, b -> floatArrayOf(r * k[0], g * k[1], b * k[2]) } }
            is GPUImageMonochromeFilter -> {
                // GPUImage's monochrome shader overlay-blends the grey value with the colour:
                // 2·l·c when the grey is below 0.5, else 1 − 2(1 − l)(1 − c). This stub always
                // uses 2·l·c, so brighter pixels differ: with l = 0.8 and c = 0.6 it gives 0.96
                // where GPUImage gives 0.84.
                val a = f(filter, "intensity"); val c = field(filter, "color") as FloatArray
                rgb(p) { r, g, b -> val l = lum(r, g, b); floatArrayOf(mix(r, l * c[0] * 2, a), mix(g, l * c[1] * 2, a), mix(b, l * c[2] * 2, a)) }
            }
            is GPUImageWhiteBalanceFilter -> {
                // warmer above 5000 K, cooler below; tint moves green
                val t = (f(filter, "temperature") - 5000f) / 5000f; val tint = f(filter, "tint") / 100f
                // This linear shift only follows the direction of GPUImage's white balance.
                // GPUImage's shader moves tint in YIQ space and blends toward a fixed warm colour
                // weighted by temperature, so the values differ.
                rgb(p) { r, g, b -> floatArrayOf(r + t * 0.2f, g + tint * 0.1f, b - t * 0.2f) }
            }
            is GPUImageHueFilter -> { val deg = f(filter, "hue"); hsv(p) { it[0] = (it[0] + deg) % 360f } }
            is GPUImageVignetteFilter -> {
                val c = field(filter, "vignetteCenter") as PointF; val col = field(filter, "vignetteColor") as FloatArray
                val start = f(filter, "vignetteStart"); val end = f(filter, "vignetteEnd")
                for (y in 0 until h) for (x in 0 until w) {
                    val dx = (x + 0.5f) / w - c.x; val dy = (y + 0.5f) / h - c.y
                    val d = sqrt(dx * dx + dy * dy)
                    val k = smoothstep(start, end, d)
                    val px = p[y * w + x]
                    p[y * w + x] = pack(px, mix(ch(px, 16), col[0], k), mix(ch(px, 8), col[1], k), mix(ch(px, 0), col[2], k))
                }
            }
            is GPUImageSharpenFilter -> { val s = f(filter, "sharpness"); if (s != 0f) sharpen(p, w, h, s) }
            is GPUImagePixelationFilter -> { val size = f(filter, "pixel").toInt().coerceAtLeast(1); pixelate(p, w, h, size) }
            else -> Unit
        }
    }

    private fun sharpen(p: IntArray, w: Int, h: Int, s: Float) {
        val src = p.copyOf()
        // The border row and column keep their original values here. On the GPU, GPUImage samples
        // clamped-to-edge neighbours, so the border pixels are sharpened as well.
        for (y in 1 until h - 1) for (x in 1 until w - 1) {
            val i = y * w + x
            fun c(j: Int, sh: Int) = ch(src[j], sh)
            val out = FloatArray(3) { k ->
                val sh = 16 - 8 * k
                c(i, sh) * (1 + 4 * s) - s * (c(i - 1, sh) + c(i + 1, sh) + c(i - w, sh) + c(i + w, sh))
            }
            p[i] = pack(src[i], out[0], out[1], out[2])
        }
    }

    private fun pixelate(p: IntArray, w: Int, h: Int, size: Int) {
        val src = p.copyOf()
        for (y in 0 until h) for (x in 0 until w) p[y * w + x] = src[(y / size * size) * w + (x / size * size)]
    }

    private fun map(p: IntArray, fn: (Float) -> Float) = rgb(p) { r, g, b -> floatArrayOf(fn(r), fn(g), fn(b)) }

    private fun rgb(p: IntArray, fn: (Float, Float, Float) -> FloatArray) {
        for (i in p.indices) {
            val px = p[i]
            val o = fn(ch(px, 16), ch(px, 8), ch(px, 0))
            p[i] = pack(px, o[0], o[1], o[2])
        }
    }

    private fun hsv(p: IntArray, fn: (FloatArray) -> Unit) {
        val hsv = FloatArray(3)
        for (i in p.indices) {
            Color.RGBToHSV(Color.red(p[i]), Color.green(p[i]), Color.blue(p[i]), hsv)
            fn(hsv)
            p[i] = (Color.HSVToColor(hsv) and 0x00FFFFFF) or (p[i] and 0xFF000000.toInt())
        }
    }

    private fun ch(px: Int, shift: Int) = ((px shr shift) and 0xFF) / 255f
    private fun pack(px: Int, r: Float, g: Float, b: Float): Int =
        (px and 0xFF000000.toInt()) or (q(r) shl 16) or (q(g) shl 8) or q(b)
    private fun q(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
    private fun lum(r: Float, g: Float, b: Float) = 0.2125f * r + 0.7154f * g + 0.0721f * b
    private fun mix(a: Float, b: Float, t: Float) = a + (b - a) * t
    private fun smoothstep(e0: Float, e1: Float, x: Float): Float {
        if (e1 == e0) return if (x < e0) 0f else 1f
        val t = ((x - e0) / (e1 - e0)).coerceIn(0f, 1f)
        return t * t * (3 - 2 * t)
    }

    private fun field(filter: Any, name: String): Any? {
        var c: Class<*>? = filter.javaClass
        while (c != null) {
            try {
                return c.getDeclaredField(name).also { it.isAccessible = true }.get(filter)
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        return null
    }

    private fun f(filter: Any, name: String) = (field(filter, name) as Number).toFloat()
    private fun i(filter: Any, name: String) = (field(filter, name) as Number).toInt()
}
