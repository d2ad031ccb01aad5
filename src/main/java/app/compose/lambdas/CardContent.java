/*
 * Composes content inside a ColumnScope receiver: it emits one layout node with a top-arranged,
 * start-aligned column policy, and inside it an optional page indicator followed by a clickable
 * card. The card's content is built from the interests state, colour scope and item style held in
 * the fields, which are fixed at construction and read again on every invocation. invoke expects a
 * ColumnScope, a Composer and an Integer of changed flags, in that order, and returns Unit.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.color.ColorResolver;
import com.allevan.leapmobile.lorroren.color.Colors;

import components.ClickableCard;
import components.PageIndicator;

import kotlin.Unit;

import defaults.FallbackLambda;

import errors.ComposeErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.interests.InterestsState;

import internal.Intrinsics;

import app.serialization.ComposableLambda;
import lambda.ComposableLambdas;

import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.ColumnScope;
import layout.Padding;
import layout.PaddingValues;

import material.CardColors;
import material.CardDefaults;

import node.ComposeUiNode;

import onboarding.PageCounter;

import runtime.Applier;
import runtime.LocalMap;
import runtime.Updater;

import styles.InterestStyles;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierMaterializer;

public final class CardContent implements Function3 {
    /**
     * Page position for the indicator; the indicator is drawn only when this is non-null and its
     * total exceeds one.
     */
    public final PageCounter size;
    public final Colors.ColorScope colorScheme;
    /**
     * Passed unchanged to ClickableCard as the card's click callback.
     */
    public final Function0 onClick;
    public final InterestsState uiState;
    public final InterestStyles.ItemStyle itemState;

    public CardContent(PageCounter size, Colors.ColorScope colorScheme, Function0 onClick, InterestsState uiState, InterestStyles.ItemStyle itemState) {
        this.size = size;
        this.colorScheme = colorScheme;
        this.onClick = onClick;
        this.uiState = uiState;
        this.itemState = itemState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ColumnScope card = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        // Changed flags from the caller; bit 1 is passed to shouldExecute together with the skip
        // test below.
        int changed = (Integer) p3;
        Intrinsics.checkNotNullParameter(card, "$this$Card");
        // When shouldExecute returns false the previous output is kept through skipToGroupEnd and
        // nothing below runs.
        if (composer.shouldExecute(((changed & 17) != 16), changed & 1)) {
            ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.top, Alignment.Companion.start, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion.INSTANCE;
            Modifier modifier = ModifierMaterializer.materialize(composer, modifierCompanion);
            Function0 nodeFactory = ComposeUiNode.Companion.nodeFactory;
            Applier applier = composer.getApplier();
            PageCounter counter = null;
            // A null applier aborts through ComposeErrors.invalidApplier, and if that call
            // returns, throw null raises a NullPointerException, so no node is started without an
            // applier.
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // startReusableNode is balanced by the endNode at the end of this branch; while
            // inserting, a new node is created from the factory, and otherwise the existing node
            // is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are written to the node
            // before any child is emitted, so the children attach to a configured column.
            Updater.set(composer, ComposeUiNode.Companion.setMeasurePolicy, measurePolicy);
            Updater.set(composer, ComposeUiNode.Companion.setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            Updater.set(composer, ComposeUiNode.Companion.setKeyHash, keyHashValue);
            Updater.apply(composer, ComposeUiNode.Companion.deactivationCheck);
            Updater.set(composer, ComposeUiNode.Companion.setModifier, modifier);
            PageCounter pageCounter = this.size;
            // The page indicator is only shown when there is more than one page.
            if (pageCounter != null && pageCounter.total > 1) {
                counter = pageCounter;
            }
            Colors.ColorScope colors = this.colorScheme;
            // Both branches open a replace group with its own key, so the composer can tell the
            // shape with an indicator from the shape without one across recompositions; the empty
            // group still occupies a slot when nothing is drawn.
            if (counter == null) {
                composer.startReplaceGroup(1491631648);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1491631649);
                int total = counter.total;
                int current = counter.current;
                long highlight = colors.palette.highlight(composer);
                long foreground = colors.palette.foreground(composer);
                Modifier fullWidth = androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0F);
                float horizontal = 24;
                // The indicator gets the full-width modifier padded with 24, 32, 24 and 16 in the
                // argument order of Padding.paddingEach.
                PageIndicator.render(total, current, highlight, foreground, Padding.paddingEach(fullWidth, horizontal, 32, horizontal, 16), composer, 24576);
                composer.endReplaceGroup();
            }

            PaddingValues contentPadding = CardDefaults.contentPadding;
            ColorResolver resolver = colors.resolver;
            // The fallback lambda is created and stored only when the remembered slot holds
            // Composer.Companion.a, so later passes reuse the stored instance.
            Object fallback = composer.rememberedValue();
            if (fallback == Composer.Companion.a) {
                fallback = new FallbackLambda(3);
                composer.updateRememberedValue(fallback);
            }
            // The card background is resolved under the key "background" through the colour
            // scope's resolver, with the remembered fallback passed alongside.
            CardColors cardColors = CardDefaults.cardColors(resolver.resolve("background", (Function0) fallback, composer), 0L, composer, 14);
            // The card itself spans the full width with symmetric padding of 24 and 32.
            Modifier cardModifier = Padding.symmetric(androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0F), 24, 32);
            // The card body is wrapped as a remembered composable lambda built from the same
            // state, colours and item style, and is handed to ClickableCard as its content.
            ComposableLambda body = ComposableLambdas.remember(-175775278, new InterestsCardBody(this.uiState, colors, this.itemState), composer);
            ClickableCard.render(this.onClick, cardModifier, false, null, cardColors, null, null, null, null, body, composer, 48, 6, 1004);
            composer.endNode();
        } else {
            // Skipping leaves the node and its children exactly as the last executed pass emitted
            // them.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
