/*
 * Holds a color, insets and a content callback, and when invoked as a two-argument callback
 * renders one of two bodies chosen by variant. The constructor sets variant to 1, so call reaches
 * the default branch of render. That branch provides the stored color as a ColorValue local and
 * hands the insets, the content callback and the changed bits to a PlanSectionContent built with
 * variant 3. The case 0 branch instead assembles a ButtonColorSet from theme locals and passes it
 * to Buttons.button, together with a remembered InteractionState and a label block.
 */
package app.premium.ui;

import callbacks.Callback2;
import callbacks.Callback3;
import composable.Lambdas;
import content.TextBlock;
import controls.Buttons;
import core.NoValue;
import graphics.ColorValue;
import guards.Guards;
import helpers.ComposeSupport;
import interaction.InteractionState;
import lambda.ComposableBlock;
import layout.Insets;
import runtime.LocalKey;
import runtime.LocalValue;
import runtime.UiComposer;
import runtime.UiComposerImpl;
import state.Slots;
import support.LambdaBase;
import ui.EmptyModifier;

public final class PlanCardContent extends LambdaBase implements Callback2 {
    /**
     * Picks the render branch.
     */
    public final int variant;
    /**
     * Packed color; the default branch wraps it in a ColorValue, and case 0 uses it as the second
     * ButtonColorSet argument.
     */
    public final long color;
    /**
     * Receives the Insets argument; the default branch casts it back to Insets before handing it
     * on.
     */
    public final Object padding;
    public final Object content;
    /**
     * Changed bits, forwarded unmodified to PlanSectionContent, which shifts them into its row and
     * body flags.
     */
    public final int changed;

    /**
     * The long becomes color, the Insets become padding, the Callback3 becomes content and the int
     * becomes changed; variant is not taken from any argument.
     */
    public PlanCardContent(long guard, Insets onPlanSelected, Callback3 callback, int isLargeLayout) {
        super(2);
        this.variant = 1;
        this.color = guard;
        this.padding = onPlanSelected;
        this.content = callback;
        this.changed = isLargeLayout;
    }

    @Override
    public final Object call(Object composer, Object flags) {
        NoValue done = NoValue.INSTANCE;
        // Both branches cast flags from Number to int and forward to render, and call returns
        // NoValue.INSTANCE either way.
        switch (variant) {
            case 0:
                render((UiComposer) composer, ((Number) flags).intValue());
                return done;
            default:
                render((UiComposer) composer, ((Number) flags).intValue());
                return done;
        }
    }

    public final void render(UiComposer composer, int dirty) {
        int current = this.variant;
        Object second = this.content;
        Object first = this.padding;
        switch (current) {
            case 0:
                {
                    // The mask keeps bits 0, 1 and 3, so only a value like dirty = 2 (2 & 0xb = 2)
                    // lets the group be skipped, and then only while the composer reports it is
                    // skipping; dirty = 3 gives 3 and renders.
                    if ((dirty & 0xb) == 2) {
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        if (impl.isSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    Insets defaultPadding = ButtonMetrics.contentPadding;
                    long color = this.color;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    impl.startGroup(182742216);
                    long transparent = ColorValue.transparent;
                    LocalKey colorsKey = ThemeColorsLocal.key;
                    // onSurface is read before the nested groups because the disabled content
                    // color is derived from it at 38% alpha.
                    long onSurface = ((ThemeColors) impl.consume(colorsKey)).onSurface();
                    impl.startGroup(621183615);
                    impl.startGroup(-1528360391);
                    long contentColor = ((ColorValue) impl.consume(ColorLocal.key)).value;
                    if (((ThemeColors) impl.consume(colorsKey)).isLight()) {
                        androidx.compose.ui.graphics.a_2.j(contentColor);
                    } else {
                        androidx.compose.ui.graphics.a_2.j(contentColor);
                    }
                    impl.endGroup(false);
                    impl.endGroup(false);
                    long disabledContent = ColorValue.withAlpha(onSurface, 0.38F);
                    // The four colors go in this order: transparent, the stored color, transparent
                    // again, and the dimmed onSurface.
                    ButtonColorSet colors = new ButtonColorSet(transparent, color, transparent, disabledContent);
                    impl.endGroup(false);
                    Guards.check(first);
                    ButtonAction onClick = new ButtonAction(1);
                    String text = (String) second;
                    ComposableBlock label = Lambdas.create(composer, -929149933, new TextBlock(text, 2));
                    UiComposerImpl buttonComposer = (UiComposerImpl) composer;
                    buttonComposer.startGroup(288797557);
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    buttonComposer.startGroup(-492369756);
                    // The InteractionState is created only while the remembered slot still holds
                    // Slots.EMPTY, so the same instance survives recomposition.
                    Object remembered = buttonComposer.rememberedValue();
                    if (remembered == Slots.EMPTY) {
                        remembered = new InteractionState();
                        buttonComposer.updateRememberedValue(remembered);
                    }
                    buttonComposer.endGroup(false);
                    Buttons.button(onClick, modifier, true, (InteractionState) remembered, null, ((ShapeSet) buttonComposer.consume(ShapeSetLocal.key)).small, null, colors,
                            ButtonMetrics.textPadding, label, buttonComposer, 805306368, 0);
                    // Closes the group opened just before the modifier and the remembered
                    // interaction state.
                    buttonComposer.endGroup(false);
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
                    // A one-element array because ComposeSupport.provide installs a list of local
                    // values for the block composed inside it; here it carries only the stored
                    // color.
                    LocalValue[] values = {androidx.compose.material3.b0_2.a.provides(new ColorValue(this.color))};
                    Insets insets = (Insets) first;
                    Callback3 body = (Callback3) second;
                    int changedBits = changed;
                    // Variant 3 sends PlanSectionContent to its default branch, which nests a
                    // variant 2 instance, so the insets, body and changed bits travel two levels
                    // down before the row is emitted.
                    ComposeSupport.provide(values, Lambdas.create(composer, 1582292974, new PlanSectionContent(insets, body, changedBits, 3)), composer, 56);
                    return;
                }
        }
    }
}
