/*
 * Supplies the items of a lazy list. When invoked with the list scope, it wraps a LazyItemContent
 * built from the captured fields in a composable lambda and registers $count items on the scope.
 * The lambda receives each item's index.
 */
package app.ui.bridge;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import checks.NullSafety;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import lang.UnitValue;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.internal.Lambda;

public final class LazyListContent extends Lambda implements Function1 {
    /**
     * Change flags from the enclosing composable, passed on unchanged to the LazyItemContent.
     */
    public final int $$changed;
    public final Function3 $content;
    public final int $count;
    public final Function1 $key;
    public final NestedScrollConnection $verticalArrangement;
    public final boolean $vertical;
    public final float $verticalSpacing;

    public LazyListContent(int count, Function1 key, boolean vertical, float verticalSpacing, NestedScrollConnection verticalArrangement, Function3 content, int changed) {
        super(1);
        this.$count = count;
        this.$key = key;
        this.$vertical = vertical;
        this.$verticalSpacing = verticalSpacing;
        this.$verticalArrangement = verticalArrangement;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope LazyList = (LazyListScope) obj;
        NullSafety.requireParameter(LazyList, "$this$LazyList");
        // $vertical is passed as fillWidth, so a vertical list fixes each item's height to
        // $verticalSpacing and a horizontal one fixes its width. One item lambda serves all
        // $count items, and key gives each item its identity.
        ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(-901676327, true, new LazyItemContent(this.$vertical, this.$verticalSpacing, this.$verticalArrangement, this.$content, this.$$changed));
        // The content-type function returns null for every index, so no item declares a content
        // type.
        LazyList.items(this.$count, this.$key, index -> null, (kotlin.jvm.functions.Function4) itemContent);
        return UnitValue.INSTANCE;
    }
}
