/*
 * Renders either a subscription plan card or a text block with an optional action, choosing the
 * body by variant. The second constructor fixes variant 3, the default branch. That branch builds
 * a full-width box holding a column with a PlanTitle row, a price row, an optional monthly-price
 * subtitle, an optional note and a spacer. Inside the same box it passes the Callback0 and
 * PlanIcons.corner to e2_2.b, aligned top end. The first constructor takes the variant explicitly.
 * Variant 2 provides an alpha and nests variant 1, which applies the body2 style and nests variant
 * 0. Variant 0 picks one of three SnackbarLayouts calls, depending on whether the action is null
 * and on option.
 */
package app.premium.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.material3.e2_2;
import androidx.compose.material3.v2_2;
import androidx.compose.ui.platform.d2_2;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.measurement.m3_2;

import align.Alignments;
import billing.PlanOffer;
import callbacks.Callback0;
import callbacks.Callback2;
import checks.Checks;
import composable.Lambdas;
import core.Callable;
import core.NoValue;
import factory.NodeFactory;
import format.PriceFormat;
import graphics.ColorValue;
import groups.Groups;
import helpers.ComposeSupport;
import labels.PlanLabels;
import lambda.ComposableBlock;
import layout.Arrangements;
import layout.BoxChild;
import layout.Boxes;
import layout.Columns;
import layout.Rows;
import layout.Sizing;
import measure.MeasureRules;
import node.UiNode;
import node.UiNodeCompanion;
import premium.PlanIcons;
import premium.PlanTitle;
import runtime.LocalKey;
import runtime.LocalValue;
import runtime.NodeApplier;
import runtime.NodeUpdater;
import runtime.ProvidableLocal;
import runtime.UiComposer;
import runtime.UiComposerImpl;
import shapes.RoundShapes;
import style.Decoration;
import style.TextAlignment;
import support.ComposeKit;
import support.LambdaBase;
import support.RowLayouts;
import text.TextStyling;
import theme.Palette;
import ui.BoxAlignment;
import ui.EmptyModifier;
import ui.UiModifier;
import ui.VerticalAlignment;
import unit.DensityInfo;
import unit.Direction;

import dorneria.soft.evvafen.R;

public final class PlanSummaryContent extends LambdaBase implements Callback2 {
    public final int variant;
    /**
     * Holds a Callback2 action in variants 0 to 2, which may be null, or the Callback0 click
     * handler in variant 3.
     */
    public final Callable callback;
    public final int changed;
    /**
     * In variant 0 it chooses the action-below layout over action-beside; in variant 3 it is
     * passed to PlanTitle.
     */
    public final boolean option;
    /**
     * Holds the text Callback2 in variants 0 to 2, or the PlanOffer in variant 3.
     */
    public final Object payload;

    /**
     * The Callback2 arguments become callback and payload, the first int becomes changed, the
     * boolean becomes option and the last int becomes variant.
     */
    public PlanSummaryContent(Callback2 contentGuard, Callback2 descriptionSlot, int selectedPlanId, boolean description, int guard) {
        super(2);
        this.variant = guard;
        this.callback = contentGuard;
        this.payload = descriptionSlot;
        this.changed = selectedPlanId;
        this.option = description;
    }

    /**
     * The Callback0 becomes callback, the int becomes changed, the PlanOffer becomes payload and
     * the boolean becomes option; variant is always 3.
     */
    public PlanSummaryContent(Callback0 selectedPlanId, int description, PlanOffer contentGuard, boolean pay) {
        super(2);
        this.variant = 3;
        this.callback = selectedPlanId;
        this.changed = description;
        this.payload = contentGuard;
        this.option = pay;
    }

    @Override
    public final Object call(Object composer, Object flags) {
        NoValue done = NoValue.INSTANCE;
        // Every case forwards the int value of flags to render; the switch only repeats that call,
        // and NoValue.INSTANCE is always returned.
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

    public final void render(UiComposer composer, int dirty) {
        // Boxed zero, passed as the flags argument when the box, column and row content blocks are
        // called.
        Integer noFlags = 0;
        int current = variant;
        boolean enabled = option;
        int changedBits = changed;
        Object value = payload;
        Callable action = callback;
        // Each variant renders a different composable body.
        switch (current) {
            case 0:
                {
                    // Skips only when dirty has bit 1 set with bits 0 and 3 clear (for example 2)
                    // and the composer is skipping.
                    if ((dirty & 0xb) == 2) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        if (impl.isSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    Callback2 actionContent = (Callback2) action;
                    // A null action means text only; the action layouts are reached only when an
                    // action exists.
                    if (actionContent == null) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        impl.startGroup(59708346);
                        // Moves bits 22 to 24 of changed down to bits 1 to 3; for example, changed
                        // = 0x400000 gives 2.
                        SnackbarLayouts.textOnly((Callback2) value, composer, changedBits >> 21 & 0xe);
                        impl.endGroup(false);
                    } else if (enabled) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        impl.startGroup(59708411);
                        // Adds bits 4 to 6 of changed unmoved; for example, changed = 0x400030
                        // gives 2 | 0x30 = 0x32.
                        SnackbarLayouts.withActionBelow((Callback2) value, actionContent, composer, changedBits >> 21 & 0xe | changedBits & 0x70);
                        impl.endGroup(false);
                    } else {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        impl.startGroup(59708478);
                        SnackbarLayouts.withActionBeside((Callback2) value, actionContent, composer, changedBits >> 21 & 0xe | changedBits & 0x70);
                        impl.endGroup(false);
                    }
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
                    // Variant 1 applies the body2 style from the type scale and nests a variant 0
                    // instance, carrying the same action, text, changed bits and option.
                    TextStyles.provide(((TypeScale) ((UiComposerImpl) composer).consume(typographyKey)).body2,
                            Lambdas.create(composer, 225114541, new PlanSummaryContent((Callback2) action, (Callback2) value, changed, option, 0)), composer, 48);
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
                    ProvidableLocal alphaKey = AlphaLocal.key;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    impl.startGroup(629162431);
                    impl.startGroup(-1528360391);
                    // Both the content color and the light or dark check come from composition
                    // locals. For example, in a light theme, if a_2.j(contentColor) returned 0.7
                    // the test passes and alpha is 1.0, while 0.3 gives 0.87.
                    long contentColor = ((ColorValue) impl.consume(ColorLocal.key)).value;
                    // Higher alpha when the content color contrasts with the theme.
                    float alpha = (((ThemeColors) impl.consume(ThemeColorsLocal.key)).isLight() ? androidx.compose.ui.graphics.a_2.j(contentColor) > 0.5
                            : androidx.compose.ui.graphics.a_2.j(contentColor) < 0.5) ? 1.0F : 0.87F;
                    impl.endGroup(false);
                    impl.endGroup(false);
                    // The computed alpha is provided through AlphaLocal to the nested variant 1
                    // instance.
                    ComposeSupport.provide(new LocalValue[]{alphaKey.provides(alpha)},
                            Lambdas.create(composer, 1939362236, new PlanSummaryContent((Callback2) action, (Callback2) value, changed, option, 1)), composer, 56);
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
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    // Both the box and, later, the column fill the maximum width, starting from
                    // the same empty modifier.
                    UiModifier boxModifier = Sizing.fillMaxWidth(base);
                    Callback0 onClick = (Callback0) action;
                    PlanOffer plan = (PlanOffer) value;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    impl.startGroup(733328855);
                    // Box measure rules with top-start alignment; the false argument is passed
                    // unchanged to Boxes.measurePolicy.
                    MeasureRules boxRules = Boxes.measurePolicy(Alignments.topStart, false, impl);
                    impl.startGroup(-1323940314);
                    LocalKey densityKey = androidx.compose.ui.platform.c1_2.e;
                    DensityInfo density = (DensityInfo) impl.consume(densityKey);
                    LocalKey directionKey = androidx.compose.ui.platform.c1_2.k;
                    Direction direction = (Direction) impl.consume(directionKey);
                    LocalKey viewConfigKey = androidx.compose.ui.platform.c1_2.p;
                    d2_2 viewConfig = (d2_2) impl.consume(viewConfigKey);
                    UiNode.companion.getClass();
                    NodeFactory nodeFactory = UiNodeCompanion.constructor;
                    ComposableBlock boxContent = androidx.compose.ui.layout.a_2.j(boxModifier);
                    // The applier type is checked once and the result reused for the box, column
                    // and row nodes, since all three are emitted through the same composer.
                    boolean hasApplier = impl.applier instanceof NodeApplier;
                    // Stays null unless SkuDetails is present when the billing period is resolved
                    // further down.
                    String subscriptionPeriod = null;
                    if (!hasApplier) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    impl.startReusableNode();
                    // Creates the box node only while inserting, otherwise reuses it; the column
                    // and row below follow the same pattern.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    impl.reusing = false;
                    androidx.compose.material3.y_2 setMeasureRules = UiNodeCompanion.setMeasureRules;
                    ComposeSupport.update(impl, boxRules, setMeasureRules);
                    androidx.compose.material3.y_2 setDensity = UiNodeCompanion.setDensity;
                    ComposeSupport.update(impl, density, setDensity);
                    androidx.compose.material3.y_2 setDirection = UiNodeCompanion.setDirection;
                    ComposeSupport.update(impl, direction, setDirection);
                    androidx.compose.material3.y_2 setViewConfig = UiNodeCompanion.setViewConfig;
                    ComposeSupport.update(impl, viewConfig, setViewConfig);
                    impl.enableReusing();
                    // The box content block always receives zero flags, as do the column and row
                    // blocks below.
                    boxContent.call(new NodeUpdater(impl), impl, noFlags);
                    impl.startGroup(2058660585);
                    UiModifier columnModifier = Sizing.fillMaxWidth(base);
                    impl.startGroup(-483455358);
                    // Column measure rules stack children from the top and align them to the
                    // start.
                    MeasureRules columnRules = Columns.measurePolicy(Arrangements.top, Alignments.start, impl);
                    impl.startGroup(-1323940314);
                    DensityInfo columnDensity = (DensityInfo) impl.consume(densityKey);
                    Direction columnDirection = (Direction) impl.consume(directionKey);
                    d2_2 columnViewConfig = (d2_2) impl.consume(viewConfigKey);
                    ComposableBlock columnContent = androidx.compose.ui.layout.a_2.j(columnModifier);
                    if (!hasApplier) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    impl.reusing = false;
                    ComposeSupport.update(impl, columnRules, setMeasureRules);
                    ComposeSupport.update(impl, columnDensity, setDensity);
                    ComposeSupport.update(impl, columnDirection, setDirection);
                    ComposeSupport.update(impl, columnViewConfig, setViewConfig);
                    impl.enableReusing();
                    columnContent.call(new NodeUpdater(impl), impl, noFlags);
                    impl.startGroup(2058660585);
                    UiModifier titleBase = Sizing.fillMaxWidth(base);
                    float gap = 12;
                    float side = 14;
                    // The title row is full width and padded with side (14), gap (12), side, then
                    // 0.
                    UiModifier titleModifier = ComposeKit.padding(titleBase, side, gap, side, 0.0F, 8);
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    // The PlanTitle block receives the plan and option, so option affects how the
                    // title is rendered.
                    RowLayouts.row(titleModifier, null, centerVertically, 0, Lambdas.create(impl, 810272589, new PlanTitle(plan, enabled)), impl, 24960, 10);
                    float small = 2;
                    // The price row uses the same side padding but a smaller 2 in place of the 12
                    // used for the title row.
                    UiModifier priceRowModifier = Sizing.fillMaxWidth(ComposeKit.padding(base, side, small, side, 0.0F, 8));
                    impl.startGroup(693286680);
                    MeasureRules rowRules = Rows.measurePolicy(Arrangements.start, centerVertically, impl);
                    impl.startGroup(-1323940314);
                    DensityInfo rowDensity = (DensityInfo) impl.consume(densityKey);
                    Direction rowDirection = (Direction) impl.consume(directionKey);
                    d2_2 rowViewConfig = (d2_2) impl.consume(viewConfigKey);
                    ComposableBlock rowContent = androidx.compose.ui.layout.a_2.j(priceRowModifier);
                    if (!hasApplier) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    impl.reusing = false;
                    ComposeSupport.update(impl, rowRules, setMeasureRules);
                    ComposeSupport.update(impl, rowDensity, setDensity);
                    ComposeSupport.update(impl, rowDirection, setDirection);
                    ComposeSupport.update(impl, rowViewConfig, setViewConfig);
                    impl.enableReusing();
                    rowContent.call(new NodeUpdater(impl), impl, noFlags);
                    impl.startGroup(2058660585);
                    // The plan title is drawn first, using the w_2 value's f() color and style g
                    // from m3_2.f.
                    String title = plan.title();
                    TextStyling titleStyle = m3_2.f(impl).g;
                    v2_2.b(title, null, ((androidx.compose.material3.w_2) impl.consume(androidx.compose.material3.x_2.a)).f(), 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, impl, 0, 0, 65530);
                    impl.startGroup(-1214449805);
                    // A discounted plan also shows its full price, struck through and muted.
                    if (plan.hasDiscount()) {
                        String fullPrice = plan.fullPrice();
                        // Copies style i with only the decoration changed to a line-through;
                        // 4190207 is the mask passed along with the other default arguments.
                        TextStyling struckStyle = TextStyling.copy(m3_2.f(impl).i, 0L, null, null, 0L, Decoration.lineThrough, 0L, null, 4190207);
                        long muted = Palette.muted;
                        v2_2.b(fullPrice, ComposeKit.padding(base, 8, 0.0F, 0.0F, 0.0F, 14), muted, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, struckStyle, impl, 48, 0, 65528);
                    }
                    impl.endGroup(false);
                    impl.startGroup(-1278244926);
                    // One-time plans get no period suffix; only recurring plans get one.
                    if (!plan.isOneTime()) {
                        Resources resources = ((Context) impl.consume(androidx.compose.ui.platform.l0_2.b)).getResources();
                        Checks.notNullValue(resources, "getResources(...)");
                        String period = PriceFormat.periodName(plan.period(), resources);
                        // An empty period name is treated as missing. For example, if periodName
                        // returns "", the suffix becomes " / " followed by plan.periodLabel().
                        if ((period.length() > 0 ? 1 : 0) == 0) {
                            period = null;
                        }
                        String periodSuffix = " / ".concat(period == null ? plan.periodLabel() : period);
                        TextStyling periodStyle = m3_2.f(impl).n;
                        v2_2.b(periodSuffix, null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, periodStyle,
                                impl, 0, 0, 65530);
                    }
                    // With the following endGroup this closes, innermost first, the period group,
                    // the row content group, the row node (the true flag), and the row's two
                    // measure groups.
                    Groups.endGroups(impl, false, false, true, false);
                    impl.endGroup(false);
                    // The monthly price is computed from the raw micro-unit price, the currency
                    // code and a billing period resolved below.
                    long priceMicros = plan.priceMicros();
                    com.android.billingclient.api.i_2 phase = plan.pricingPhase();
                    String billingPeriod;
                    if (phase != null) {
                        billingPeriod = phase.d;
                    } else {
                        billingPeriod = null;
                    }
                    // Falls back from phase.d to the "subscriptionPeriod" entry read by optString,
                    // then to an empty string. For example, with no pricing phase and no
                    // SkuDetails, monthlyPrice receives "".
                    if (billingPeriod == null) {
                        SkuDetails skuDetails = plan.skuDetails;
                        if (skuDetails != null) {
                            subscriptionPeriod = skuDetails.b.optString("subscriptionPeriod");
                        }
                        if (subscriptionPeriod == null) {
                            billingPeriod = "";
                        } else {
                            billingPeriod = subscriptionPeriod;
                        }
                    }
                    // monthlyPrice may be null, and the subtitle below is drawn only when it is
                    // not.
                    String monthlyPrice = PriceFormat.monthlyPrice(billingPeriod, plan.currencyCode(), priceMicros);
                    impl.startGroup(-1278243835);
                    // The subtitle is suppressed for discounted plans even when a monthly price
                    // exists, because the struck full price already appears in the price row.
                    if (monthlyPrice != null && !plan.hasDiscount()) {
                        String subtitle = ComposeKit.stringResource(R.string.premium_plan_subtitle_monthly_price, new Object[]{monthlyPrice}, impl);
                        UiModifier subtitleModifier = ComposeKit.padding(base, side, small, side, 0.0F, 8);
                        TextStyling subtitleStyle = m3_2.f(impl).n;
                        v2_2.b(subtitle, subtitleModifier, Palette.muted, 0L, null, null, null, 0L, null, new TextAlignment(6), 0L, 0, false, 0, 0,
                                null, subtitleStyle, impl, 0, 0, 65016);
                    }
                    impl.endGroup(false);
                    // The note is drawn only when it is non-empty, with the same padding, muted
                    // color and alignment as the subtitle.
                    String note = PlanLabels.note(plan, impl);
                    impl.startGroup(-1278242852);
                    if ((note.length() > 0 ? 1 : 0) != 0) {
                        UiModifier noteModifier = ComposeKit.padding(base, side, small, side, 0.0F, 8);
                        TextStyling noteStyle = m3_2.f(impl).n;
                        v2_2.b(note, noteModifier, Palette.muted, 0L, null, null, null, 0L, null, new TextAlignment(6), 0L, 0, false, 0, 0,
                                null, noteStyle, impl, 0, 0, 65016);
                    }
                    impl.endGroup(false);
                    // A spacer of height gap (12) ends the column.
                    ComposeKit.spacer(Sizing.height(base, gap), impl, 6);
                    // Closes the column's content group, its node (the true flag) and its two
                    // measure groups.
                    impl.endGroup(false);
                    impl.endGroup(true);
                    impl.endGroup(false);
                    impl.endGroup(false);
                    BoxAlignment topEnd = Alignments.topEnd;
                    // Placed inside the box rather than the column, so BoxChild with top-end
                    // alignment puts it in the corner, padded by 16 and sized 24, with a circle
                    // shape and black color. The flags move bits 10 to 12 of changed to bits 1 to
                    // 3 and add 0x6000; for example, 0x400 gives 0x6002.
                    e2_2.b(onClick, Sizing.size(ComposeKit.padding(new BoxChild(topEnd), 0.0F, 0.0F, 16, 0.0F, 11), 24), false, RoundShapes.circle,
                            ColorValue.black, 0L, 0.0F, 0.0F, null, null, PlanIcons.corner, impl, changedBits >> 9 & 0xe | 0x6000, 996);
                    // Closes the box's content group, its node (the true flag) and its two measure
                    // groups, balancing everything this branch opened.
                    Groups.endGroups(impl, false, true, false, false);
                    return;
                }
        }
    }
}
