package app.ui.bridge;

import androidx.compose.ui.platform.c1_2;
import androidx.compose.ui.platform.d2_2;

import alignment.AlignmentSpec;
import boxdefaults.BoxDefaults;
import checks.NullSafety;
import composable.ComposableLambda;
import foundation.BoxPolicies;
import foundation.SizeModifiers;
import functions.QuadFunction;
import functions.TriFunction;
import groups.GroupEnds;
import lang.UnitValue;
import layoutmods.AlignModifiers;
import lazylayout.ItemScope;
import measure.MeasurePolicy;
import modifier.Alignment;
import modifier.Modifier;
import modifier.ModifierCompanion;
import node.NodeSetters;
import nodefactory.NodeFactory;
import runtime.Applier;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.SkippableUpdater;
import support.LambdaBase;
import units.Density;
import units.LayoutDirection;
import updaters.ComposeUpdaters;

/**
 * Composable body for one lazy list item. It is a box fixed to $size along one axis, aligned with
 * $alignment, and it wraps $itemContent.
 */
public final class LazyItemContent extends LambdaBase implements QuadFunction {
    public final int $$changed;
    public final AlignmentSpec $alignment;
    public final boolean $fillWidth;
    public final TriFunction $itemContent;
    public final float $size;

    public LazyItemContent(boolean fillWidth, float size, AlignmentSpec alignment, TriFunction itemContent, int changed) {
        super(4);
        this.$fillWidth = fillWidth;
        this.$size = size;
        this.$alignment = alignment;
        this.$itemContent = itemContent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((ItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(ItemScope items, int index, Composer composer, int changed) {
        int dirty;
        NullSafety.requireParameter(items, "$this$items");
        // When the caller gave no change bits for index (bits 112 are zero), the composer is
        // asked: 32 means changed, 16 means unchanged.
        if ((changed & 112) == 0) {
            dirty = changed | (((ComposerImpl) composer).changed(index) ? 32 : 16);
        } else {
            dirty = changed;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body is skipped only when the masked bits mark nothing as changed and the composer
        // is skipping. Otherwise it recomposes.
        if (((dirty & 721) ^ 144) != 0 || !composerImpl.getSkipping()) {
            ModifierCompanion modifier$iv$iv$iv$iv$iv = ModifierCompanion.INSTANCE;
            Modifier sizedModifier;
            // fillWidth true fixes the width to $size. False fixes the height.
            if (this.$fillWidth) {
                sizedModifier = SizeModifiers.width(modifier$iv$iv$iv$iv$iv, this.$size);
            } else {
                sizedModifier = SizeModifiers.height(modifier$iv$iv$iv$iv$iv, this.$size);
            }
            NullSafety.requireParameter(sizedModifier, "other");
            Modifier boxModifier = AlignModifiers.align(sizedModifier, this.$alignment, null);
            Alignment contentAlignment$iv$iv$iv = BoxDefaults.contentAlignment;
            // These group keys must stay fixed and be paired with the group ends below, or the
            // composer cannot match groups across recompositions.
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy materialized$iv$iv = BoxPolicies.measurePolicy(contentAlignment$iv$iv$iv, false, composer);
            composerImpl.startReplaceableGroup(-1323940314);
            Density density$iv$iv = (Density) composerImpl.consume(c1_2.e);
            LayoutDirection layoutDirection$iv$iv = (LayoutDirection) composerImpl.consume(c1_2.k);
            d2_2 viewConfiguration$iv$iv = (d2_2) composerImpl.consume(c1_2.p);
            NodeFactory nodeConstructor = NodeSetters.nodeConstructor;
            ComposableLambda content = androidx.compose.ui.layout.a_2.j(boxModifier);
            // Only an Applier-backed composer can hold this node. Any other makes invalidApplier
            // throw.
            if (composerImpl.applier instanceof Applier) {
                composerImpl.startReusableNode();
                // A new node is created on first insertion. On recomposition the existing node is
                // reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                composerImpl.reusing = false;
                ComposeUpdaters.set(composer, materialized$iv$iv, NodeSetters.setMeasurePolicy);
                ComposeUpdaters.set(composer, density$iv$iv, NodeSetters.setDensity);
                ComposeUpdaters.set(composer, layoutDirection$iv$iv, NodeSetters.setLayoutDirection);
                ComposeUpdaters.set(composer, viewConfiguration$iv$iv, NodeSetters.setViewConfiguration);
                composerImpl.endNode();
                content.invoke(new SkippableUpdater(composer), composer, 0);
                composerImpl.startReplaceableGroup(2058660585);
                // The index change bits move into the first parameter slot and the outer bits into
                // the second, e.g. dirty 32 gives (32 >> 3) & 14 = 4.
                this.$itemContent.invoke(Integer.valueOf(index), composer, Integer.valueOf((dirty >> 3) & 14 | ((this.$$changed >> 12) & 112)));
                GroupEnds.endGroups(composerImpl, false, true, false, false);
                return;
            }
            ComposeUpdaters.invalidApplier();
            throw null;
        }
        composerImpl.skipToGroupEnd();
    }
}
