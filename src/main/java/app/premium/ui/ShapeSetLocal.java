package app.premium.ui;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;

import runtime.LocalKey;

/** material3's local for the theme's shapes (M2 LocalShapes). */
public final class ShapeSetLocal {
    private ShapeSetLocal() {
    }

    public static final LocalKey key = new LocalKey(ShapesKt.getLocalShapes(), value -> new ShapeSet((Shapes) value));
}
