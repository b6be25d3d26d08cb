// Stand-in for the app's backend (its AI image services, its own apps API, the CDN feeds and
// ipinfo.io), which can't be had here: a small local HTTP server on the loopback address. Each
// answer is computed from the request with plain image work in place of the models. Requests under
// /api/ (the base endpoint's, not /api/apps/) need a bearer JWT signed with the app's api_key (401
// when missing, wrong or expired). The app reaches it through the system property evvafen.backend.
// Start: java backend.BackendStub [port] [values xml holding api_key]; see the README.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Jwts;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendStub {
    private final HttpServer server;
    private final byte[] key;
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger();
    /** The next variant of an imagen transform: a generation service answers each request anew. */
    private final AtomicInteger variants = new AtomicInteger();
    /** Uploaded and computed images by id (session ids and image ids). */
    private final Map<String, BufferedImage> images = new ConcurrentHashMap<>();
    /** Files served under /files/. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The forms posted to the apps API (transaction, register_token), oldest first. */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    /** How many requests were refused for their token, and the last X-PURCHASE-TOKEN seen. */
    public final AtomicInteger refused = new AtomicInteger();
    public volatile String lastPurchaseToken;

    public BackendStub(int port, String base64Key) throws IOException {
        key = Base64.getDecoder().decode(base64Key);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to set as evvafen.backend, e.g. http://localhost:8089/. */
    public String url() {
        return "http://" + server.getAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String values = new String(Files.readAllBytes(Paths.get(args.length > 1 ? args[1] : "src/main/res/values/network.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"api_key\"[^>]*>([^<]+)</string>").matcher(values);
        if (!m.find()) throw new IllegalArgumentException("no api_key in the values file");
        BackendStub stub = new BackendStub(port, m.group(1).trim());
        System.out.println("Backend stand-in at " + stub.url() + " (run the app with -Devvafen.backend=" + stub.url() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            lastPurchaseToken = ex.getRequestHeaders().getFirst("X-PURCHASE-TOKEN");
            if (path.startsWith("/api/") && !path.startsWith("/api/apps/") && !authorized(ex)) {
                refused.incrementAndGet();
                send(ex, 401, "application/json", "{\"message\":\"invalid or expired token\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = route(ex, path);
            if (answer == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (FileAnswer f) {
            send(ex, 200, f.type, f.bytes);
        } catch (IllegalArgumentException e) {
            send(ex, 400, "application/json", gson.toJson(Map.of("message", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", gson.toJson(Map.of("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return false;
        try {
            Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(auth.substring(7));
            return true;
        } catch (RuntimeException e) {
            return false; // bad signature, malformed or expired
        }
    }

    private Map<String, Object> route(HttpExchange ex, String path) throws IOException {
        String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        switch (path) {
            case "/api/object_removal/v7/auto_suggest": return suggest(multipart(ex));
            case "/api/object_removal/v5/text_detection": return detectLines(multipart(ex), false);
            case "/api/object_removal/v6/wire_detection": return detectLines(multipart(ex), true);
            case "/api/object_removal/v5/erase": return erase(multipart(ex));
            case "/api/enhance/v2": return enhance(multipart(ex), 2, host);
            case "/api/enhance/v2/pro": return enhance(multipart(ex), 4, host);
            case "/api/imagen/v1": return imagen(multipart(ex));
            case "/api/video/v1/generate": return video(form(ex), host);
            case "/api/rmbg/v1": return Map.of("image", png(Images.clearBackground(image(multipart(ex), "image"))));
            case "/api/restore/v1": return restore(image(multipart(ex), "image"));
            case "/api/restyle/v1": {
                Map<String, Part> parts = multipart(ex);
                return Map.of("image", png(Images.colourTransform(image(parts, "image"), text(parts, "style"), 0)));
            }
            case "/api/sky/v1": return Map.of("mask", png(Images.skyMask(image(multipart(ex), "image"))));
            case "/api/passport/v1": return Map.of("image", png(Images.passport(image(multipart(ex), "image"))));
            case "/api/apps/transaction.php": return register(form(ex), "deviceID", "os", "sub_id", "current_time", "signature");
            case "/api/apps/register_token.php": return register(form(ex), "deviceID", "token_id", "package");
            case "/stickers/stickers.json": return Feeds.stickers(host);
            case "/skywizard/backgrounds.json": return Feeds.backgrounds(host, "sky");
            case "/removebg/backgrounds.json": return Feeds.backgrounds(host, "removebg");
            case "/restyle/styles.json": return Feeds.styles(host, "restyle");
            case "/imagen/styles.json": return Feeds.styles(host, "imagen");
            case "/json": return ipInfo(ex);
            default:
                if (path.startsWith("/files/")) {
                    byte[] bytes = files.get(path.substring(7));
                    if (bytes != null) throw new FileAnswer(path.endsWith(".gif") ? "image/gif" : "image/png", bytes);
                }
                if (path.startsWith("/feeds/")) throw new FileAnswer("image/png", Images.encode(Feeds.art(path.substring(7))));
                return null;
        }
    }

    // ---- jobs -------------------------------------------------------------------------------

    /** Objects: the connected regions that differ from the background colour, largest suggested. */
    private Map<String, Object> suggest(Map<String, Part> parts) {
        String session = session(parts);
        BufferedImage img = images.get(session);
        List<int[]> boxes = new ArrayList<>();
        List<boolean[]> masks = new ArrayList<>();
        Images.regions(img, boxes, masks);
        List<Map<String, Object>> objects = new ArrayList<>();
        List<Integer> suggested = new ArrayList<>();
        long total = (long) img.getWidth() * img.getHeight();
        for (int i = 0; i < boxes.size(); i++) {
            int[] b = boxes.get(i);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", i + 1);
            o.put("box", new float[]{b[0], b[1], b[2], b[3]});
            o.put("requiredMaskId", String.valueOf(i + 1));
            o.put("mask", png(Images.maskImage(masks.get(i), img.getWidth(), img.getHeight())));
            objects.add(o);
            // an object covering at least 2% of the image is suggested
            if ((long) (b[2] - b[0]) * (b[3] - b[1]) * 50 >= total) suggested.add(i + 1);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sessionId", session);
        answer.put("objects", objects);
        answer.put("suggestObjectIds", suggested);
        return answer;
    }

    /** Text: dark pixels off long lines; wires: dark pixels on lines spanning half the image. */
    private Map<String, Object> detectLines(Map<String, Part> parts, boolean wires) {
        String session = session(parts);
        boolean[] mask = Images.darkLines(images.get(session), wires);
        boolean any = false;
        for (boolean m : mask) any |= m;
        BufferedImage img = images.get(session);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sessionId", session);
        answer.put("mask", png(Images.maskImage(mask, img.getWidth(), img.getHeight())));
        answer.put("havingText", any);
        return answer;
    }

    /** Fills the masked pixels from their unmasked neighbours, ring by ring. */
    private Map<String, Object> erase(Map<String, Part> parts) {
        String session = parts.containsKey("session_id") ? text(parts, "session_id") : null;
        BufferedImage img = parts.containsKey("image") ? image(parts, "image") : images.get(session);
        if (img == null) throw new IllegalArgumentException("no image");
        BufferedImage maskImg = image(parts, "maskImage");
        BufferedImage out = Images.fill(img, Images.whiteMask(maskImg, img.getWidth(), img.getHeight()));
        if (session == null) session = store(img);
        String result = store(out);
        Map<String, Object> edited = new LinkedHashMap<>();
        edited.put("image", png(out));
        edited.put("mask", png(maskImg));
        edited.put("imageId", result);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sessionId", session);
        answer.put("resultSessionId", result);
        answer.put("editedImage", edited);
        return answer;
    }

    /**
     * Enlarges (by the "scale" part, else 2x, pro 4x) and sharpens; the result is served as a file.
     * The "faces" are the photo's distinct regions (as in auto_suggest), boxes in fractions of the photo.
     */
    private Map<String, Object> enhance(Map<String, Part> parts, int scale, String host) {
        BufferedImage in = image(parts, "image");
        if (parts.containsKey("scale")) scale = Integer.parseInt(text(parts, "scale").trim());
        BufferedImage out = Images.sharpen(Images.scale(in, scale));
        String id = store(out);
        files.put(id + ".png", Images.encode(out));
        List<int[]> boxes = new ArrayList<>();
        Images.regions(in, boxes, new ArrayList<>());
        List<Map<String, Object>> faces = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            int[] b = boxes.get(i);
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("faceId", i + 1);
            face.put("box", new float[] {(float) b[0] / in.getWidth(), (float) b[1] / in.getHeight(),
                    (float) b[2] / in.getWidth(), (float) b[3] / in.getHeight()});
            faces.add(face);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imageUrl", host + "files/" + id + ".png");
        answer.put("faces", faces);
        return answer;
    }

    /**
     * n_results colour transforms of the input for the style, each a variant not given before (the
     * first request's first is variant 0); the input keeps its image id.
     */
    private Map<String, Object> imagen(Map<String, Part> parts) {
        String inputId = parts.containsKey("image_id") ? text(parts, "image_id") : store(image(parts, "input_image"));
        BufferedImage input = images.get(inputId);
        if (input == null) throw new IllegalArgumentException("unknown image_id " + inputId);
        String style = parts.containsKey("style") ? text(parts, "style") : "";
        int n = parts.containsKey("n_results") ? Integer.parseInt(text(parts, "n_results").trim()) : 1;
        List<Map<String, Object>> outputs = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            BufferedImage out = Images.colourTransform(input, style, variants.getAndIncrement());
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("image", png(out));
            o.put("imageId", store(out));
            outputs.add(o);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imageId", inputId);
        answer.put("outputImages", outputs);
        return answer;
    }

    /** The restored photo, with the ids of the photo and of the result (the two images of its video). */
    private Map<String, Object> restore(BufferedImage in) {
        BufferedImage out = Images.restore(in);
        return Map.of("image", png(out), "imageId", store(in), "outputImageId", store(out));
    }

    /** A cross-fade from the input to the output image, as an animated GIF file. */
    private Map<String, Object> video(Map<String, String> form, String host) throws IOException {
        BufferedImage from = images.get(form.get("image_id"));
        BufferedImage to = images.get(form.get("output_image_id"));
        if (from == null || to == null) throw new IllegalArgumentException("unknown image id");
        String id = "video" + ids.incrementAndGet();
        files.put(id + ".gif", Images.crossFade(from, to, 6));
        return Map.of("videoUrl", host + "files/" + id + ".gif");
    }

    private Map<String, Object> register(Map<String, String> form, String... required) {
        for (String name : required) {
            String v = form.get(name);
            if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + name);
        }
        registrations.add(form);
        return Map.of();
    }

    /** The country of the client's language (Accept-Language), else of this server's locale. */
    private Map<String, Object> ipInfo(HttpExchange ex) {
        // Here the country comes from the first Accept-Language tag (for "de-CH,de;q=0.9" it is
        // CH), or from this server's default locale when that tag names no country, and the answer
        // holds only that one field; ipinfo.io's /json instead locates the caller by its IP
        // address and also answers with fields such as ip, city and region.
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        String country = lang != null ? Locale.forLanguageTag(lang.split(",")[0].trim()).getCountry() : "";
        if (country.isEmpty()) country = Locale.getDefault().getCountry();
        return Map.of("country", country);
    }

    // ---- requests ---------------------------------------------------------------------------

    private static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private static final class FileAnswer extends RuntimeException {
        final String type;
        final byte[] bytes;

        FileAnswer(String type, byte[] bytes) {
            super(null, null, false, false);
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The session's stored image id: the session_id part, or the image part stored anew. */
    private String session(Map<String, Part> parts) {
        if (parts.containsKey("session_id")) {
            String id = text(parts, "session_id");
            if (!images.containsKey(id)) throw new IllegalArgumentException("unknown session " + id);
            return id;
        }
        return store(image(parts, "image"));
    }

    private String store(BufferedImage img) {
        String id = "img" + ids.incrementAndGet();
        images.put(id, img);
        return id;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        if (p == null) throw new IllegalArgumentException("missing part " + name);
        String s = new String(p.data, StandardCharsets.UTF_8);
        // Gson-converted parts arrive as JSON strings
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static BufferedImage image(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        if (p == null) throw new IllegalArgumentException("missing part " + name);
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
            if (img == null) throw new IllegalArgumentException("part " + name + " is not an image");
            return img;
        } catch (IOException e) {
            throw new IllegalArgumentException("part " + name + " is not an image");
        }
    }

    private static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (m == null || !m.find()) throw new IllegalArgumentException("not multipart");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // less the CRLF before the delimiter
            if (name.find()) parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, data));
            at = next;
        }
        return parts;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String png(BufferedImage img) {
        return Base64.getEncoder().encodeToString(Images.encode(img));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
