package app.ui.bridge;

import alignment.AlignmentSpec;
import checks.NullSafety;
import composable.ComposableLambda;
import composables.ComposableLambdas;
import contenttypes.ContentTypes;
import functions.TriFunction;
import functions.UnaryFunction;
import lang.UnitValue;
import lazylayout.ListScope;
import support.LambdaBase;

public final class LazyListContent extends LambdaBase implements UnaryFunction {
    public final int $$changed;
    public final TriFunction $content;
    public final int $count;
    public final UnaryFunction $key;
    public final AlignmentSpec $verticalArrangement;
    public final boolean $vertical;
    public final float $verticalSpacing;

    public LazyListContent(int count, UnaryFunction key, boolean vertical, float verticalSpacing, AlignmentSpec verticalArrangement, TriFunction content, int changed) {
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
        ListScope LazyList = (ListScope) obj;
        NullSafety.requireParameter(LazyList, "$this$LazyList");
        // $vertical is passed as fillWidth, so a vertical list fixes each item's width to
        // $verticalSpacing and a horizontal one fixes its height. One item lambda serves all
        // $count items, and key gives each item its identity.
        ComposableLambda itemContent = ComposableLambdas.create(-901676327, new LazyItemContent(this.$vertical, this.$verticalSpacing, this.$verticalArrangement, this.$content, this.$$changed), true);
        LazyList.items(this.$count, this.$key, ContentTypes.DEFAULT, itemContent);
        return UnitValue.INSTANCE;
    }
}
