// Part of the backend stand-in (see BackendStub): the plain image work it does in place of the
// backend's models.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

final class Images {
    /** Colours closer than this (sum of channel differences) to the background count as background. */
    static final int BACKGROUND_DISTANCE = 60;

    private Images() {
    }

    static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int distance(int a, int b) {
        return Math.abs(((a >> 16) & 255) - ((b >> 16) & 255)) + Math.abs(((a >> 8) & 255) - ((b >> 8) & 255)) + Math.abs((a & 255) - (b & 255));
    }

    static int luminance(int rgb) {
        return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    /** The most common colour on the image's border. */
    static int background(BufferedImage img) {
        Map<Integer, Integer> counts = new HashMap<>();
        int w = img.getWidth(), h = img.getHeight();
        for (int x = 0; x < w; x++) {
            counts.merge(img.getRGB(x, 0) | 0xFF000000, 1, Integer::sum);
            counts.merge(img.getRGB(x, h - 1) | 0xFF000000, 1, Integer::sum);
        }
        for (int y = 0; y < h; y++) {
            counts.merge(img.getRGB(0, y) | 0xFF000000, 1, Integer::sum);
            counts.merge(img.getRGB(w - 1, y) | 0xFF000000, 1, Integer::sum);
        }
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }

    /** The 4-connected regions that differ from the background: boxes (l, t, r, b) and masks. */
    static void regions(BufferedImage img, List<int[]> boxes, List<boolean[]> masks) {
        int w = img.getWidth(), h = img.getHeight(), bg = background(img);
        boolean[] seen = new boolean[w * h];
        int min = Math.max(4, w * h / 1000);
        for (int start = 0; start < w * h; start++) {
            if (seen[start] || distance(img.getRGB(start % w, start / w), bg) <= BACKGROUND_DISTANCE) continue;
            boolean[] mask = new boolean[w * h];
            int[] box = {w, h, 0, 0};
            int size = 0;
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            queue.add(start);
            seen[start] = true;
            while (!queue.isEmpty()) {
                int p = queue.poll(), x = p % w, y = p / w;
                mask[p] = true;
                size++;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x + 1);
                box[3] = Math.max(box[3], y + 1);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q < 0 || seen[q] || distance(img.getRGB(q % w, q / w), bg) <= BACKGROUND_DISTANCE) continue;
                    seen[q] = true;
                    queue.add(q);
                }
            }
            if (size >= min) {
                boxes.add(box);
                masks.add(mask);
            }
        }
    }

    /** White opaque where the mask is set, transparent elsewhere. */
    static BufferedImage maskImage(boolean[] mask, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < mask.length; i++) if (mask[i]) out.setRGB(i % w, i / w, 0xFFFFFFFF);
        return out;
    }

    /** The light, opaque pixels of a mask image, scaled to w x h. */
    static boolean[] whiteMask(BufferedImage mask, int w, int h) {
        boolean[] out = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                out[y * w + x] = (argb >>> 24) > 127 && luminance(argb) > 127;
            }
        }
        return out;
    }

    /**
     * Dark pixels (luminance under 80). Wires: those on a dark run spanning half the image's width
     * or height; text: the others.
     */
    static boolean[] darkLines(BufferedImage img, boolean wires) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] dark = new boolean[w * h];
        for (int i = 0; i < dark.length; i++) dark[i] = (img.getRGB(i % w, i / w) >>> 24) > 127 && luminance(img.getRGB(i % w, i / w)) < 80;
        boolean[] line = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0, run = 0; x <= w; x++) {
                if (x < w && dark[y * w + x]) run++;
                else {
                    if (run * 2 >= w) for (int k = x - run; k < x; k++) line[y * w + k] = true;
                    run = 0;
                }
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0, run = 0; y <= h; y++) {
                if (y < h && dark[y * w + x]) run++;
                else {
                    if (run * 2 >= h) for (int k = y - run; k < y; k++) line[k * w + x] = true;
                    run = 0;
                }
            }
        }
        boolean[] out = new boolean[w * h];
        for (int i = 0; i < out.length; i++) out[i] = dark[i] && (wires == line[i]);
        return out;
    }

    /** Fills the masked pixels ring by ring with the mean of their already known neighbours. */
    static BufferedImage fill(BufferedImage img, boolean[] mask) {
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        boolean[] todo = Arrays.copyOf(mask, mask.length);
        boolean progress = true;
        while (progress) {
            progress = false;
            boolean[] done = new boolean[w * h];
            for (int p = 0; p < px.length; p++) {
                if (!todo[p]) continue;
                int x = p % w, y = p / w, n = 0, a = 0, r = 0, g = 0, b = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= w || ny >= h || todo[ny * w + nx]) continue;
                        int c = px[ny * w + nx];
                        a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                        n++;
                    }
                }
                if (n == 0) continue;
                px[p] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                done[p] = true;
                progress = true;
            }
            for (int p = 0; p < px.length; p++) if (done[p]) todo[p] = false;
        }
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    static BufferedImage scale(BufferedImage img, int factor) {
        BufferedImage out = new BufferedImage(img.getWidth() * factor, img.getHeight() * factor, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    static BufferedImage sharpen(BufferedImage img) {
        Kernel kernel = new Kernel(3, 3, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0});
        return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null).filter(img, null);
    }

    /** The background colour made transparent. */
    static BufferedImage clearBackground(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight(), bg = background(img);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y);
                out.setRGB(x, y, distance(c, bg) <= BACKGROUND_DISTANCE ? 0 : c | 0xFF000000);
            }
        }
        return out;
    }

    /** A 3x3 median (noise and scratches) followed by a stretch of the luminance range. */
    static BufferedImage restore(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] median = new int[w * h];
        int lo = 255, hi = 0;
        int[] r = new int[9], g = new int[9], b = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int c = img.getRGB(Math.min(w - 1, Math.max(0, x + dx)), Math.min(h - 1, Math.max(0, y + dy)));
                        r[n] = (c >> 16) & 255; g[n] = (c >> 8) & 255; b[n] = c & 255;
                        n++;
                    }
                }
                Arrays.sort(r); Arrays.sort(g); Arrays.sort(b);
                int c = r[4] << 16 | g[4] << 8 | b[4];
                median[y * w + x] = c;
                lo = Math.min(lo, luminance(c));
                hi = Math.max(hi, luminance(c));
            }
        }
        int range = Math.max(1, hi - lo);
        for (int i = 0; i < median.length; i++) {
            int c = median[i];
            int rr = clamp((((c >> 16) & 255) - lo) * 255 / range), gg = clamp((((c >> 8) & 255) - lo) * 255 / range), bb = clamp(((c & 255) - lo) * 255 / range);
            out.setRGB(i % w, i / w, rr << 16 | gg << 8 | bb);
        }
        return out;
    }

    /**
     * A hue turn and a posterization, both chosen by the style name and the variant; each further
     * variant turns the hue another 137 degrees, so that variants of one style look apart.
     */
    static BufferedImage colourTransform(BufferedImage img, String style, int variant) {
        int seed = Math.abs((style + "#" + variant).hashCode());
        float turn = (seed % 360 + 137L * variant) % 360 / 360f;
        int levels = 3 + seed % 4;
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        float[] hsb = new float[3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y);
                Color.RGBtoHSB((c >> 16) & 255, (c >> 8) & 255, c & 255, hsb);
                int rgb = Color.HSBtoRGB(hsb[0] + turn, hsb[1], Math.round(hsb[2] * (levels - 1)) / (float) (levels - 1));
                out.setRGB(x, y, (c & 0xFF000000) | (rgb & 0xFFFFFF));
            }
        }
        return out;
    }

    /** The blue-ish, light pixels connected to the top edge. */
    static BufferedImage skyMask(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] sky = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            if (isSky(img.getRGB(x, 0))) {
                sky[x] = true;
                queue.add(x);
            }
        }
        while (!queue.isEmpty()) {
            int p = queue.poll(), x = p % w, y = p / w;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q < 0 || sky[q] || !isSky(img.getRGB(q % w, q / w))) continue;
                sky[q] = true;
                queue.add(q);
            }
        }
        return maskImage(sky, w, h);
    }

    private static boolean isSky(int c) {
        int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
        return b > r + 10 && b >= g && luminance(c) > 80;
    }

    /** The centre cut to 35:45, 350 x 450, with the subject cut out as rmbg does (its background clear). */
    static BufferedImage passport(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int cw = Math.min(w, h * 35 / 45), ch = Math.min(h, w * 45 / 35);
        BufferedImage out = new BufferedImage(350, 450, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(clearBackground(img), 0, 0, 350, 450, (w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch, null);
        g.dispose();
        return out;
    }

    /** An animated GIF blending from one image into the other (the second is fitted to the first). */
    static byte[] crossFade(BufferedImage from, BufferedImage to, int frames) throws IOException {
        int w = from.getWidth(), h = from.getHeight();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int f = 0; f < frames; f++) {
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int a = from.getRGB(x, y), b = to.getRGB(x * to.getWidth() / w, y * to.getHeight() / h);
                        frame.setRGB(x, y, mix(a, b, f / (float) (frames - 1)));
                    }
                }
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }

    private static int mix(int a, int b, float t) {
        int r = Math.round(((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = Math.round(((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = Math.round((a & 255) * (1 - t) + (b & 255) * t);
        return r << 16 | g << 8 | bl;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
