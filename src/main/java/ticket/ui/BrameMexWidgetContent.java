/*
 * Renders one tappable widget entry as Compose UI: an outer column holding a content row with an
 * icon, the title, a circular counter badge and a chevron, followed by a thin separator. All of
 * the work happens in invoke, which receives a Composer and change flags. It opens the column
 * node, nests the row node inside it, closes the row, draws the separator, then closes the column,
 * so each startReusableNode is matched by one endNode in that order. Colors are looked up in the
 * WidgetColors palette by string key, each with a supplier remembered in the composition, and text
 * styles come from WidgetStyleScope. The badge's inner content is handed to CounterLabelContent
 * with the same count, colors and styles.
 */
package ticket.ui;

import accessibility.SemanticsConfig;

import actions.CallbackWrapper;

import androidx.compose.runtime.a_2$a_3$a;
import kotlin.jvm.functions.Function0;

import chevrons.ChevronDefaults;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters;

import defaults.TitleDefaults;

import e3.j_2;

import androidx.compose.ui.Modifier;

import g3.e_2$a_2$a;
import g3.e_2$a_2$b;
import g3.e_2$a_2$e;
import g3.e_2$a_2$f;
import g3.e_2$a_2$g;

import app.dispatch6.c1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.lambdas.PainterKt;

import app.interaction.k_2;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;

import app.ui.compose.c6_2;
import app.ui.compose.p0_2;
import app.ui.compose.q0_2;
import app.ui.compose.y9_2;
import app.ui.compose.z0_2;

import n2.r_2;
import n2.y0_2;

import providers.FallbackProvider;
import app.dispatch.ProviderLambda;
import app.dispatch.ProviderSupplier2;
import app.dispatch.ScreenProviderSupplier;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import styles.StyleScopes;

import kotlin.Unit;

import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * Captures every input of the widget so this composable lambda can be invoked again on each
 * recomposition with only a Composer and flags; all fields are final and set once by the
 * constructor.
 */
public final class BrameMexWidgetContent implements Function2 {
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final ColorPalettes.WidgetColors colors;
    public final BrameMexWidgetParameters parameters;
    public final StyleScopes.WidgetStyleScope styles;
    public final String title;
    /**
     * Read once per composition and used twice: to choose the badge background (zero versus
     * non-zero scope) and as the label passed to CounterLabelContent.
     */
    public final int count;

    public BrameMexWidgetContent(Modifier modifier, kotlin.jvm.functions.Function0 onClick, ColorPalettes.WidgetColors colors,
            BrameMexWidgetParameters parameters, StyleScopes.WidgetStyleScope styles, String title, int count) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.parameters = parameters;
        this.styles = styles;
        this.title = title;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the two low bits of changed equal 2 the caller reports no changed inputs, and if
        // the composer also allows skipping the whole body is bypassed through skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.layout.b_2.d(this.modifier, 1.0F), 88);
            // Remembered slots are matched by the order of rememberedValue calls, so the sequence
            // of remember steps in this method must not be rearranged or a slot would hand back
            // another step's object; the Empty sentinel marks the first composition.
            Object rememberedSource = composer.rememberedValue();
            a_2$a_3$a empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            k_2 interactionSource = (k_2) (rememberedSource == empty ? gf.a_2.e(composer) : rememberedSource);
            androidx.compose.material3.d_2 indication = c6_2.a(0L, false, 0.0F, 7);
            kotlin.jvm.functions.Function0 onClick = this.onClick;
            // The click wrapper is rebuilt whenever the caller passes a different onClick,
            // otherwise the stored wrapper would keep invoking the old callback.
            boolean onClickChanged = composer.changed(onClick);
            Object rememberedClick = composer.rememberedValue();
            if (onClickChanged || rememberedClick == empty) {
                rememberedClick = new CallbackWrapper(onClick, 11);
                composer.updateRememberedValue(rememberedClick);
            }
            // This modifier, built from the interaction source, indication and remembered click
            // wrapper, is materialized for the outer column node below, not for the inner row.
            Modifier clickableModifier = androidx.compose.foundation.b_2.b(rowModifier, interactionSource, indication, false,
                    null, (kotlin.jvm.functions.Function0) rememberedClick, 28);

            // Column node: content row followed by the separator
            u_2 columnPolicy = s_2.a(n0.b_2.c, androidx.compose.ui.Alignment.a_2.m, composer, 0);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR of its two
            // halves, the form the key hash setter receives.
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickableModifier);
            Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // A layout node can only be emitted when the composer has an applier; invalidApplier
            // reports the failure and the throw marks that execution never continues past it.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition the composer is inserting and a new node is created with the
            // shared constructor; on recomposition the existing node is reused and only the
            // setters below update it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters are fetched once and reused for the row node, applied in the order
            // measure policy, composition locals, key hash, deactivated-node check, modifier.
            e_2$a_2$e setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compat.NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            e_2$a_2$g setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compat.NodeUpdater.set(composer, setLocals, columnLocals);
            Integer columnHashBoxed = columnHash;
            e_2$a_2$b setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            app.compat.NodeUpdater.set(composer, setHash, columnHashBoxed);
            e_2$a_2$a applyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            app.compat.NodeUpdater.reconcile(composer, applyHash);
            e_2$a_2$f setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compat.NodeUpdater.set(composer, setModifier, columnModifier);
            // The weight constant is 1.0, so weightSign is 1 and this guard passes; the same sign
            // is checked again before the title's weighted modifier is built.
            double weight = 1.0F;
            int weightSign = weight > 0.0 ? 1 : weight == 0.0 ? 0 : -1;
            if (weightSign <= 0) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }

            // Row node: icon, title, counter badge and chevron
            Modifier rowContentModifier = n0.x1_2.h(new i1_2(1.0F, true),
                    az.c_2.n(composer, com.allevan.nbaallstar.R.dimen.horizontal_margin), 0.0F, 2);
            // The row reuses the constructor and setter objects obtained for the column, so both
            // nodes are created and updated through identical paths.
            i2_2 rowPolicy = g2_2.a(n0.b_2.a, androidx.compose.ui.Alignment.a_2.k, composer, 48);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowContentModifier);
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compat.NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            app.compat.NodeUpdater.set(composer, setLocals, rowLocals);
            // This single call receives the row's key hash, the hash setter and the
            // deactivated-node check, standing in for the separate set and reconcile steps used
            // for the column.
            dj.a_2.i(rowHash, composer, setHash, composer, applyHash);
            app.compat.NodeUpdater.set(composer, setModifier, materializedRow);
            androidx.compose.ui.graphics.painter.Painter iconPainter = PainterKt.rememberIconPainter(this.parameters.icon, true, true, null, composer, 432, 8);
            ColorPalettes.WidgetColors colors = this.colors;
            ColorPalettes.WidgetColors.CounterColors counterColors = colors.counter;
            // The supplier for the icon color is created on first composition only; it has no key,
            // so it never changes for the life of this slot.
            Object iconDefault = composer.rememberedValue();
            if (iconDefault == empty) {
                iconDefault = new ProviderSupplier2(5);
                composer.updateRememberedValue(iconDefault);
            }
            long iconColor = colors.colorOf("icon", (kotlin.jvm.functions.Function0) iconDefault, composer);
            r_2 iconFilter = new r_2(5, iconColor);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The value 26 sizes both the leading icon and the trailing chevron, keeping them the
            // same width.
            float iconSize = 26;
            c1_2.a(iconPainter, null, androidx.compose.foundation.layout.b_2.j(modifierCompanion, iconSize), null,
                    j_2.a_2.a, 0.0F, iconFilter, composer, 25016, 40);
            Object titleDefault = composer.rememberedValue();
            if (titleDefault == empty) {
                titleDefault = new TitleDefaults(4);
                composer.updateRememberedValue(titleDefault);
            }
            long titleColor = colors.colorOf("title", (kotlin.jvm.functions.Function0) titleDefault, composer);
            StyleScopes.WidgetStyleScope styles = this.styles;
            TextStyle titleStyle = styles.styleOf("title", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
            if (weightSign <= 0) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            Modifier titleModifier = n0.x1_2.j(new i1_2(1.0F, true), 18, 0.0F, 14, 0.0F, 10);
            // The semantics configuration is remembered without a key and attached to the weighted
            // title modifier, so the title takes the row's remaining width after the fixed-size
            // children.
            Object semantics = composer.rememberedValue();
            if (semantics == empty) {
                semantics = new SemanticsConfig(6);
                composer.updateRememberedValue(semantics);
            }
            Modifier titleSemantics = o3.v_2.c(titleModifier, false, (Function1) semantics);
            y9_2.d(this.title, titleSemantics, titleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 0, 24960, 110584);

            // Counter badge, colored by whether the count is zero
            RoundedCornerShape badgeShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
            // Example: count 0 takes the zero branch and reads "background" from
            // counterColors.zero; count 3 takes the other branch and reads it from
            // counterColors.nonZero.
            int count = this.count;
            long backgroundColor;
            if (count == 0) {
                // Each branch opens a replace group with its own key, so the remembered supplier
                // of one branch is never returned to the other; when count moves between zero and
                // non-zero the old group is replaced.
                composer.startReplaceGroup(2021398582);
                ColorScope zeroColors = counterColors.zero;
                Object backgroundDefault = composer.rememberedValue();
                if (backgroundDefault == empty) {
                    backgroundDefault = new ProviderLambda(8);
                    composer.updateRememberedValue(backgroundDefault);
                }
                backgroundColor = zeroColors.colorOf("background", (kotlin.jvm.functions.Function0) backgroundDefault, composer);
            } else {
                composer.startReplaceGroup(2021399862);
                ColorScope nonZeroColors = counterColors.nonZero;
                Object backgroundDefault = composer.rememberedValue();
                if (backgroundDefault == empty) {
                    backgroundDefault = new FallbackProvider(7);
                    composer.updateRememberedValue(backgroundDefault);
                }
                backgroundColor = nonZeroColors.colorOf("background", (kotlin.jvm.functions.Function0) backgroundDefault, composer);
            }
            // Closes whichever replace group was opened above; both branches must end here for the
            // group structure to stay balanced.
            composer.endReplaceGroup();
            p0_2 cardColors = q0_2.a(backgroundColor, composer, 0);
            // The badge content is a remembered composable lambda with a fixed key, so the same
            // lambda object survives recomposition while its block is updated with a new
            // CounterLabelContent holding the current count.
            z0_2.a(n0.x1_2.j(modifierCompanion, 0.0F, 0.0F, 12, 0.0F, 11), badgeShape, cardColors, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(983743678, true, new CounterLabelContent(count, colors, styles), composer, 54), composer, 196614, 24);
            androidx.compose.ui.graphics.painter.Painter chevronPainter = m3.c_2.a(com.allevan.nbaallstar.R.drawable.ic_next, composer, 0);
            Object chevronDefault = composer.rememberedValue();
            if (chevronDefault == empty) {
                chevronDefault = new ChevronDefaults(4);
                composer.updateRememberedValue(chevronDefault);
            }
            long chevronColor = colors.colorOf("chevron", (kotlin.jvm.functions.Function0) chevronDefault, composer);
            r_2 chevronFilter = new r_2(5, chevronColor);
            c1_2.a(chevronPainter, null, androidx.compose.foundation.layout.b_2.j(modifierCompanion, iconSize), null, null,
                    0.0F, chevronFilter, composer, 440, 56);
            // Closes the row node; the separator that follows is therefore a sibling of the row
            // inside the column.
            composer.endNode();
            Modifier separatorModifier = androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0F), (float) 0.5);
            // The separator color supplier is the last remember step in the column, and its
            // "separator" key is looked up in the same WidgetColors as the rest of the widget.
            Object separatorDefault = composer.rememberedValue();
            if (separatorDefault == empty) {
                separatorDefault = new ScreenProviderSupplier(4);
                composer.updateRememberedValue(separatorDefault);
            }
            n0.j_2.a(h0.l_2.b(separatorModifier, colors.colorOf("separator", (kotlin.jvm.functions.Function0) separatorDefault, composer),
                    y0_2.a), composer, 0);
            // Closes the outer column node opened first, balancing the two startReusableNode
            // calls.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // The composable lambda contract returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
