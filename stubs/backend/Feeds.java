// Part of the backend stand-in (see BackendStub): the CDN's catalogues (stickers, backgrounds,
// styles). Each entry's image is served by the stand-in itself under /feeds/, drawn from its name.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Feeds {
    private static final String[] STICKER_CATEGORIES = {"Shapes", "Badges"};
    private static final String[] STYLE_CATEGORIES = {"Anime", "Paint"};
    private static final int PER_CATEGORY = 3;

    private Feeds() {
    }

    static Map<String, Object> stickers(String host) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (String category : STICKER_CATEGORIES) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 1; i <= PER_CATEGORY; i++) {
                String file = "sticker_" + category.toLowerCase() + "_" + i + ".png";
                items.add(Map.of("url", host + "feeds/" + file, "fileName", file));
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", category);
            c.put("thumbnail", items.get(0).get("url"));
            c.put("stickers", items);
            categories.add(c);
        }
        return Map.of("categories", categories);
    }

    /** Backgrounds of a screen ("sky" or "removebg"); the last one is premium. */
    static Map<String, Object> backgrounds(String host, String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= PER_CATEGORY * 2; i++) {
            String id = kind + "_bg_" + i;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", id);
            b.put("name", kind + " " + i);
            b.put("url", host + "feeds/" + id + ".png");
            b.put("thumbnail", host + "feeds/" + id + "_thumb.png");
            b.put("isPremium", i == PER_CATEGORY * 2);
            list.add(b);
        }
        return Map.of("backgrounds", list);
    }

    /** Style categories of a screen ("restyle" or "imagen"); the last style of each is premium. */
    static Map<String, Object> styles(String host, String kind) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (String category : STYLE_CATEGORIES) {
            List<Map<String, Object>> effects = new ArrayList<>();
            for (int i = 1; i <= PER_CATEGORY; i++) {
                String id = kind + "_" + category.toLowerCase() + "_" + i;
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("name", category + " " + i);
                e.put("thumbnail_url", host + "feeds/" + id + ".png");
                e.put("is_premium", i == PER_CATEGORY);
                e.put("style_id", id);
                effects.add(e);
            }
            categories.add(Map.of("name", category, "effects", effects));
        }
        return Map.of("categories", categories);
    }

    /** A feed entry's picture: a solid disc (stickers) or square in a colour taken from its name. */
    static BufferedImage art(String file) {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((file.hashCode() & 0xFFFF) / 65536f, 0.7f, 0.9f));
        if (file.startsWith("sticker_")) g.fillOval(8, 8, 112, 112);
        else g.fillRect(0, 0, 128, 128);
        g.dispose();
        return img;
    }
}
