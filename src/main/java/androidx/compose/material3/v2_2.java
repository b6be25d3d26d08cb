package androidx.compose.material3;

import androidx.compose.ui.Modifier;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function2;
import lambda.ComposableBlock;
import runtime.UiComposer;
import style.TextAlignment;
import text.TextStyling;
import ui.UiModifier;

/**
 * The app's (R8) names for material3's ProvideTextStyle (a) and Text (b). Text's JVM name is
 * mangled (its Color and TextUnit arguments are value classes), so b reaches it by name.
 */
public final class v2_2 {
    private v2_2() {
    }

    private static Method text;

    @SuppressWarnings("unchecked")
    public static void a(TextStyling style, ComposableBlock content, UiComposer composer, int changed) {
        TextKt.ProvideTextStyle(style.real, (Function2) content.real, composer.real, changed);
    }

    public static void b(String value, UiModifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
                         Object fontFamily, long letterSpacing, Object decoration, TextAlignment align, long lineHeight,
                         int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout, TextStyling style,
                         UiComposer composer, int changed, int changed1, int defaults) {
        try {
            if (text == null) {
                for (Method method : TextKt.class.getMethods()) {
                    if (method.getName().equals("Text--4IGK_g") && method.getParameterTypes()[0] == String.class) {
                        text = method;
                    }
                }
            }
            text.invoke(null, value, modifier != null ? modifier.real : Modifier.Companion, color, fontSize, fontStyle,
                    fontWeight, fontFamily, letterSpacing, decoration, align != null ? align.toTextAlign() : null, lineHeight,
                    overflow, softWrap, maxLines, minLines, onTextLayout, style != null ? style.real : null, composer.real, changed, changed1, defaults);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("material3 Text", error);
        }
    }
}
