package composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import callbacks.Callback2;
import callbacks.Callback3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import lambda.ComposableBlock;
import runtime.UiComposer;
import runtime.UiComposerImpl;

/**
 * The app's name for ComposableLambdaKt.composableLambda: remembers the app's lambda under the key
 * as a ComposableLambda that hands it a UiComposer.
 */
public final class Lambdas {
    private Lambdas() {
    }

    public static ComposableBlock create(UiComposer composer, int key, Object block) {
        return new ComposableBlock(ComposableLambdaKt.composableLambda(composer.real, key, true, adapt(block)));
    }

    /** The app's composable lambda as the Function2 / Function3 Compose calls. */
    public static Object adapt(Object block) {
        if (block instanceof Callback3) {
            Callback3 body = (Callback3) block;
            return (Function3<Object, Composer, Integer, Unit>) (scope, composer, flags) -> {
                body.call(scope, new UiComposerImpl(composer), flags);
                return Unit.INSTANCE;
            };
        }
        Callback2 body = (Callback2) block;
        return (Function2<Composer, Integer, Unit>) (composer, flags) -> {
            body.call(new UiComposerImpl(composer), flags);
            return Unit.INSTANCE;
        };
    }
}
