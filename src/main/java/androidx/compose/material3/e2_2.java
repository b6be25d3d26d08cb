package androidx.compose.material3;

import java.lang.reflect.Method;

import callbacks.Callback0;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import runtime.UiComposer;
import ui.UiModifier;

/** The app's (R8) name for material3's clickable Surface (JVM name mangled, reached by name). */
public final class e2_2 {
    private e2_2() {
    }

    private static Method surface;

    public static void b(Callback0 onClick, UiModifier modifier, boolean enabled, Object shape, long color, long contentColor,
                         float tonalElevation, float shadowElevation, Object border, Object interactionSource, Object content,
                         UiComposer composer, int changed, int defaults) {
        try {
            if (surface == null) {
                for (Method method : SurfaceKt.class.getMethods()) {
                    if (method.getName().equals("Surface-o_FOJdg")) {
                        surface = method;
                    }
                }
            }
            Function0<Unit> click = () -> {
                onClick.call();
                return Unit.INSTANCE;
            };
            surface.invoke(null, click, modifier.real, enabled, shape, color, contentColor, tonalElevation, shadowElevation,
                    border, interactionSource, content, composer.real, changed, 0, defaults);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("material3 Surface", error);
        }
    }
}
