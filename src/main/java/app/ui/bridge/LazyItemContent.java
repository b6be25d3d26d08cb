/*
 * Composes one item of a lazy list: a centered Box whose width or height is fixed to a given size
 * and which is linked to a nested-scroll connection, with the caller's item content composed
 * inside it. The four-argument invoke unboxes the scope, index, composer and change flags and
 * forwards them to the typed invoke. That method uses the change bits and the composer's skipping
 * state to choose between recomposing and skipping. When it recomposes, it opens replaceable
 * groups, creates or reuses a layout node, sets the node's measure policy, density, layout
 * direction and view configuration, applies the modifier, then calls the item content. It then
 * closes the node and groups in reverse order.
 */
package app.ui.bridge;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.runtime.ComposablesKt;
import checks.NullSafety;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxKt;
import foundation.SizeModifiers;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.LayoutKt;
import lang.UnitValue;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import updaters.ComposeUpdaters;

public final class LazyItemContent extends Lambda implements Function4 {
    /**
     * Change flags of the composable that built this lambda. Only the bits kept by (>> 12) & 112
     * reach $itemContent.
     */
    public final int $$changed;
    /**
     * Despite its name, this holds the NestedScrollConnection given to nestedScroll. The Box's
     * content alignment is fixed to center below.
     */
    public final NestedScrollConnection $alignment;
    public final boolean $fillWidth;
    /**
     * Called once per recomposition of the item, with the boxed index, the composer and the
     * derived flags, inside the Box's node.
     */
    public final Function3 $itemContent;
    /**
     * The fixed extent passed to either width or height, depending on $fillWidth. LazyListContent
     * supplies its $verticalSpacing here.
     */
    public final float $size;

    public LazyItemContent(boolean fillWidth, float size, NestedScrollConnection alignment, Function3 itemContent, int changed) {
        super(4);
        this.$fillWidth = fillWidth;
        this.$size = size;
        this.$alignment = alignment;
        this.$itemContent = itemContent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(LazyItemScope items, int index, Composer composer, int changed) {
        int dirty;
        NullSafety.requireParameter(items, "$this$items");
        // Bits 16, 32 and 64 (mask 112) describe whether index is known. If the caller left them
        // all zero, the composer compares index with its last value and records 32 if it changed
        // or 16 if not. For example, changed 0 with an unchanged index gives dirty 16.
        if ((changed & 112) == 0) {
            dirty = changed | (((ComposerImpl) composer).changed(index) ? 32 : 16);
        } else {
            dirty = changed;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The item is skipped only when dirty & 721 is exactly 144, meaning bits 16 and 128 are
        // set and bits 1, 64 and 512 are clear, and the composer is also skipping. Dirty 16 gives
        // 16, not 144, so the item recomposes.
        if (((dirty & 721) ^ 144) != 0 || !composerImpl.getSkipping()) {
            Modifier.Companion modifier$iv$iv$iv$iv$iv = Modifier.Companion;
            Modifier sizedModifier;
            // fillWidth (the pager's isVertical) true fixes the height to $size. False fixes the width.
            if (!this.$fillWidth) {
                sizedModifier = SizeModifiers.width(modifier$iv$iv$iv$iv$iv, this.$size);
            } else {
                sizedModifier = SizeModifiers.height(modifier$iv$iv$iv$iv$iv, this.$size);
            }
            NullSafety.requireParameter(sizedModifier, "other");
            // The size modifier comes first and nestedScroll is added on top of it. No dispatcher
            // is passed.
            Modifier boxModifier = NestedScrollModifierKt.nestedScroll(sizedModifier, this.$alignment, null);
            Alignment contentAlignment$iv$iv$iv = Alignment.Companion.getCenter();
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy materialized$iv$iv = BoxKt.rememberBoxMeasurePolicy(contentAlignment$iv$iv$iv, false, composer, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            Density density$iv$iv = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection$iv$iv = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration$iv$iv = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            Function3 content = LayoutKt.materializerOf(boxModifier);
            // A node can be emitted only when the applier is an Applier. Otherwise invalidApplier
            // raises the error, and the throw null after it only ends that path.
            if (composerImpl.getApplier() instanceof Applier) {
                composerImpl.startReusableNode();
                // During insertion a new node is created from the ComposeUiNode constructor; on
                // recomposition the existing node is reused instead.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                composerImpl.disableReusing();
                ComposeUpdaters.set(composer, materialized$iv$iv, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeUpdaters.set(composer, density$iv$iv, ComposeUiNode.Companion.getSetDensity());
                ComposeUpdaters.set(composer, layoutDirection$iv$iv, ComposeUiNode.Companion.getSetLayoutDirection());
                ComposeUpdaters.set(composer, viewConfiguration$iv$iv, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl.enableReusing();
                // The modifier's materializer runs against a skippable updater before the item
                // content, so the node has its modifier before its children are composed.
                content.invoke(ComposeUpdaters.skippableUpdater(composer), composer, 0);
                composerImpl.startReplaceableGroup(2058660585);
                // (dirty >> 3) & 14 moves bits 16, 32 and 64 of dirty down to 2, 4 and 8, which
                // become the index flags for $itemContent. (this.$$changed >> 12) & 112 adds the
                // parent's bits. For example, dirty 32 contributes 4.
                this.$itemContent.invoke(Integer.valueOf(index), composer, Integer.valueOf((dirty >> 3) & 14 | ((this.$$changed >> 12) & 112)));
                composerImpl.endReplaceableGroup();
                // endNode closes the node opened by startReusableNode. The two endReplaceableGroup
                // calls then close the groups opened around rememberBoxMeasurePolicy, in reverse
                // order of opening.
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                return;
            }
            ComposablesKt.invalidApplier();
            throw null;
        }
        // When skipping, the item composed earlier stays in place and none of the work above runs.
        composerImpl.skipToGroupEnd();
    }
}
