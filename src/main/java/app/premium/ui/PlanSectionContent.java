/*
 * Lays out a caller-supplied body inside a row centered on both axes, with a minimum size and the
 * stored insets, after first wrapping it in a text style. Instances chain by variant. Variant 1
 * provides the button style from the type scale and nests a variant 0 instance. Any other variant
 * above 2 reads the y2_2.a local and nests a variant 2 instance. Variants 0 and 2 emit the row
 * node, using ButtonMetrics minimums or the values of m_2.c and m_2.d, and call the body with
 * RowContext.INSTANCE as its scope. The insets, body and changed bits are fixed at construction
 * and copied unchanged into each nested instance.
 */
package app.premium.ui;

import androidx.compose.material3.v2_2;
import androidx.compose.material3.x2_2;
import androidx.compose.material3.y2_2;
import androidx.compose.ui.platform.d2_2;

import align.Alignments;
import callbacks.Callback2;
import callbacks.Callback3;
import composable.Lambdas;
import core.NoValue;
import factory.NodeFactory;
import helpers.ComposeSupport;
import lambda.ComposableBlock;
import layout.Arrangements;
import layout.FillSpec;
import layout.HorizontalArrangement;
import layout.Insets;
import layout.MinSize;
import layout.RowContext;
import layout.Rows;
import layout.Sizing;
import measure.MeasureRules;
import node.UiNode;
import node.UiNodeCompanion;
import runtime.LocalKey;
import runtime.NodeApplier;
import runtime.NodeUpdater;
import runtime.UiComposer;
import runtime.UiComposerImpl;
import support.ComposeKit;
import support.LambdaBase;
import ui.UiModifier;
import ui.VerticalAlignment;
import unit.DensityInfo;
import unit.Direction;

public final class PlanSectionContent extends LambdaBase implements Callback2 {
    /**
     * Picks the render branch; each wrapping branch (1 and the default) creates a nested instance
     * with a lower variant (0 or 2).
     */
    public final int variant;
    public final Insets padding;
    public final Callback3 body;
    /**
     * Caller's changed bits; only bits 28 to 30 survive the shift into the body flags.
     */
    public final int changed;

    /**
     * The Insets become padding, the Callback3 becomes body, the third int becomes changed and the
     * fourth int becomes variant.
     */
    public PlanSectionContent(Insets guard, Callback3 contentSlot, int content, int selectedPlanId) {
        super(2);
        this.variant = selectedPlanId;
        this.padding = guard;
        this.body = contentSlot;
        this.changed = content;
    }

    @Override
    public final Object call(Object composer, Object flags) {
        NoValue done = NoValue.INSTANCE;
        // Every case casts flags to int and calls render; the switch has no effect on the result,
        // which is always NoValue.INSTANCE.
        switch (variant) {
            case 0:
                render((UiComposer) composer, ((Number) flags).intValue());
                return done;
            case 1:
                render((UiComposer) composer, ((Number) flags).intValue());
                return done;
            case 2:
                render((UiComposer) composer, ((Number) flags).intValue());
                return done;
            default:
                render((UiComposer) composer, ((Number) flags).intValue());
                return done;
        }
    }

    /**
     * Copies the fields into locals; all four branches begin with the same skip test before
     * composing anything.
     */
    public final void render(UiComposer composer, int dirty) {
        RowContext rowScope = RowContext.INSTANCE;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        int current = variant;
        Callback3 bodyContent = body;
        int changedBits = changed;
        Insets insets = this.padding;
        switch (current) {
            case 0:
                {
                    // Skips only when dirty has bit 1 set with bits 0 and 3 clear, and the
                    // composer is currently skipping; for example, dirty = 2 can skip, while dirty
                    // = 10 (0xa & 0xb = 10) always renders.
                    if ((dirty & 0xb) == 2) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        if (impl.isSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    float minWidth = ButtonMetrics.minWidth;
                    float minHeight = ButtonMetrics.minHeight;
                    FillSpec fillWidth = Sizing.fillWidth;
                    // The stored insets are combined with a MinSize built from the ButtonMetrics
                    // minimums, so the row keeps that minimum size.
                    UiModifier modifier = ComposeKit.insetBy(new MinSize(minWidth, minHeight), insets);
                    HorizontalArrangement center = Arrangements.center;
                    // Bits 28 to 30 of changed land in bits 10 to 12, and 0x1b0 is always added;
                    // for example, changed = 0x10000000 gives 0x400 | 0x1b0 = 0x5b0, while changed
                    // = 0 gives 0x1b0.
                    int rowFlags = changedBits >> 18 & 0x1c00 | 0x1b0;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    impl.startGroup(693286680);
                    // The row measure rules center children horizontally and vertically.
                    MeasureRules rowRules = Rows.measurePolicy(center, centerVertically, composer);
                    impl.startGroup(-1323940314);
                    // Density, layout direction and the c1_2.p value are read here so they can be
                    // written into the node after it is created or reused.
                    DensityInfo density = (DensityInfo) impl.consume(androidx.compose.ui.platform.c1_2.e);
                    Direction direction = (Direction) impl.consume(androidx.compose.ui.platform.c1_2.k);
                    d2_2 viewConfig = (d2_2) impl.consume(androidx.compose.ui.platform.c1_2.p);
                    UiNode.companion.getClass();
                    NodeFactory nodeFactory = UiNodeCompanion.constructor;
                    ComposableBlock rowContent = androidx.compose.ui.layout.a_2.j(modifier);
                    // rowFlags always has bits 1 to 3 clear, so the masked term is 0 and
                    // contentFlags is always 6; the row content block therefore receives 0.
                    int contentFlags = (rowFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
                    // Node emission requires a NodeApplier; otherwise invalidApplier is called and
                    // the branch does not continue.
                    if (!(impl.applier instanceof NodeApplier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    impl.startReusableNode();
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    // Reusing stays off while the four setters run and is turned back on
                    // afterwards, before the content block runs.
                    impl.reusing = false;
                    // Pushes the measure rules, density, direction and c1_2.p value into the node
                    // through the companion setters, in that order.
                    ComposeSupport.update(composer, rowRules, UiNodeCompanion.setMeasureRules);
                    ComposeSupport.update(composer, density, UiNodeCompanion.setDensity);
                    ComposeSupport.update(composer, direction, UiNodeCompanion.setDirection);
                    ComposeSupport.update(composer, viewConfig, UiNodeCompanion.setViewConfig);
                    impl.enableReusing();
                    rowContent.call(new NodeUpdater(composer), composer, contentFlags >> 3 & 0x70);
                    impl.startGroup(2058660585);
                    // Body flags take bits 10 to 12 of rowFlags down to bits 4 to 6 and add 6;
                    // with rowFlags 0x5b0 this gives 0x10 | 6 = 0x16, and with 0x1b0 it gives 6.
                    bodyContent.call(rowScope, composer, rowFlags >> 6 & 0x70 | 6);
                    impl.endGroup(false);
                    // Closes, innermost first, the body group, the reusable node (the true flag
                    // pairs with startReusableNode), and the two outer row groups.
                    impl.endGroup(true);
                    impl.endGroup(false);
                    impl.endGroup(false);
                    return;
                }
            case 1:
                {
                    if ((dirty & 0xb) == 2) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        if (impl.isSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    LocalKey typographyKey = TypeScaleLocal.key;
                    // Variant 1 applies the type scale's button style and nests a variant 0
                    // instance, so the body ends up in the ButtonMetrics-sized row.
                    TextStyles.provide(((TypeScale) ((UiComposerImpl) composer).consume(typographyKey)).button,
                            Lambdas.create(composer, -630330208, new PlanSectionContent(insets, bodyContent, changedBits, 0)), composer, 48);
                    return;
                }
            case 2:
                {
                    if ((dirty & 0xb) == 2) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        if (impl.isSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Variant 2 matches variant 0 step for step except that its minimum width and
                    // height come from m_2.c and m_2.d.
                    float minWidth = androidx.compose.material3.m_2.c;
                    float minHeight = androidx.compose.material3.m_2.d;
                    FillSpec fillWidth = Sizing.fillWidth;
                    UiModifier modifier = ComposeKit.insetBy(new MinSize(minWidth, minHeight), insets);
                    HorizontalArrangement center = Arrangements.center;
                    // Same derivation as in variant 0: bits 28 to 30 of changed move to bits 10 to
                    // 12, and 0x1b0 is added.
                    int rowFlags = changedBits >> 18 & 0x1c00 | 0x1b0;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    impl.startGroup(693286680);
                    MeasureRules rowRules = Rows.measurePolicy(center, centerVertically, composer);
                    impl.startGroup(-1323940314);
                    DensityInfo density = (DensityInfo) impl.consume(androidx.compose.ui.platform.c1_2.e);
                    Direction direction = (Direction) impl.consume(androidx.compose.ui.platform.c1_2.k);
                    d2_2 viewConfig = (d2_2) impl.consume(androidx.compose.ui.platform.c1_2.p);
                    UiNode.companion.getClass();
                    NodeFactory nodeFactory = UiNodeCompanion.constructor;
                    ComposableBlock rowContent = androidx.compose.ui.layout.a_2.j(modifier);
                    int contentFlags = (rowFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
                    if (!(impl.applier instanceof NodeApplier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    impl.startReusableNode();
                    // Creates or reuses the row node exactly as variant 0 does.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    impl.reusing = false;
                    ComposeSupport.update(composer, rowRules, UiNodeCompanion.setMeasureRules);
                    ComposeSupport.update(composer, density, UiNodeCompanion.setDensity);
                    ComposeSupport.update(composer, direction, UiNodeCompanion.setDirection);
                    ComposeSupport.update(composer, viewConfig, UiNodeCompanion.setViewConfig);
                    impl.enableReusing();
                    rowContent.call(new NodeUpdater(composer), composer, contentFlags >> 3 & 0x70);
                    impl.startGroup(2058660585);
                    // Calls the body with the row scope, using the same flag arithmetic as variant
                    // 0.
                    bodyContent.call(rowScope, composer, rowFlags >> 6 & 0x70 | 6);
                    impl.endGroup(false);
                    impl.endGroup(true);
                    impl.endGroup(false);
                    impl.endGroup(false);
                    return;
                }
            default:
                {
                    if ((dirty & 0xb) == 2) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        if (impl.isSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    LocalKey typographyKey = y2_2.a;
                    // The default branch takes field m from the value held by the y2_2.a local and
                    // passes it to v2_2.a, together with a nested variant 2 instance and 48.
                    v2_2.a(((x2_2) ((UiComposerImpl) composer).consume(typographyKey)).m,
                            Lambdas.create(composer, -2136309793, new PlanSectionContent(insets, bodyContent, changedBits, 2)), composer, 48);
                    return;
                }
        }
    }
}
