package shapes;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

/** The app's name for compose-foundation's CircleShape. */
public final class RoundShapes {
    private RoundShapes() {
    }

    public static final Object circle = RoundedCornerShapeKt.getCircleShape();
}
