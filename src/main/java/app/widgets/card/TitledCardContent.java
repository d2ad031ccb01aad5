/*
 * Composable content, run with a ColumnScope receiver, that emits two nested layout nodes: an
 * outer one holding the painter from colors, and an inner one carrying backgroundColor that holds
 * a localized title and an optional localized body. Each node follows the same inline sequence:
 * read the composite key hash and composition locals, materialize the modifier, check the applier,
 * start a reusable node, create or reuse it, then push the policy, locals, hash and modifier onto
 * it. Text for both lines comes from localizer lookups of titleKey and bodyKey, styled through the
 * shared StyleRegistry scope.
 */
package app.widgets.card;

import kotlin.jvm.functions.Function0;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import e3.j_2;

import androidx.compose.ui.Modifier;

import g3.e_2$a_2$a;

import app.dispatch6.c1_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.b_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;
import androidx.compose.foundation.layout.ColumnScope;

import app.ui.compose.y9_2;

import n2.y0_2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import localization.Localizer;

import app.consent.ConsentUtils;
import app.styles.StyleRegistry;

/*
   Handles composite slot content for OutlinedCard elements
*/

public final class TitledCardContent implements Function3 {
    /**
     * This painter is passed as the first argument to c1_2.a inside the outer node.
     */
    public final androidx.compose.ui.graphics.painter.Painter colors;
    public final long backgroundColor;
    public final Localizer localizer;
    public final String titleKey;
    public final long titleColor;
    public final String bodyKey;
    public final long bodyColor;

    public TitledCardContent(androidx.compose.ui.graphics.painter.Painter colors, long backgroundColor, Localizer localizer, String titleKey, long titleColor, String bodyKey, long bodyColor) {
        this.colors = colors;
        this.backgroundColor = backgroundColor;
        this.localizer = localizer;
        this.titleKey = titleKey;
        this.titleColor = titleColor;
        this.bodyKey = bodyKey;
        this.bodyColor = bodyColor;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        ColumnScope $this$OutlinedCard = (ColumnScope) obj1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int flags = (Integer) obj3;
        Intrinsics.checkNotNullParameter($this$OutlinedCard, "$this$OutlinedCard");

        // The body runs unless the bits under mask 0x11 equal exactly 16; otherwise skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            u_2 measurePolicy = s_2.a(b_2.c, androidx.compose.ui.Alignment.a_2.m, composer, 0);

            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            g3.e_2.P.getClass();
            // setHash holds the factory from ComposeUiNode.Companion.getConstructor() and is
            // reused to create the inner node.
            Function0 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // A null applier makes throwInvalidApplier run; should that call return, throw null
            // raises NullPointerException, so node creation is never reached.
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }

            composer.startReusableNode();
            // createNode is used when the node is first inserted; otherwise useNode attaches to
            // the node already in the slot table.
            if (composer.getInserting()) {
                composer.createNode(setHash);
            } else {
                composer.useNode();
            }

            // The same five updates, in the same order, are repeated for the inner node below.
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocals);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(hash));
            e_2$a_2$a reusableNodeInit = androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            app.compat.NodeUpdater.reconcile(composer, reusableNodeInit);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), modifier);

            Modifier fillModifier = androidx.compose.foundation.layout.b_2.d(Modifier.Companion, 1.0f);
            // This call runs inside the outer node, before the inner node starts.
            c1_2.a(this.colors, null, fillModifier, null, j_2.a_2.d, 0.0f, null, composer, 25016, 104);

            // cardModifier affects only the inner node; the outer node got a bare
            // Modifier.Companion.
            Modifier cardModifier = n0.x1_2.g(h0.l_2.b(androidx.compose.foundation.layout.b_2.d(Modifier.Companion, 1.0f), this.backgroundColor, y0_2.a), 12, 8);
            u_2 cardPolicy = s_2.a(b_2.c, androidx.compose.ui.Alignment.a_2.m, composer, 0);

            int cardHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, cardModifier);

            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setHash);
            } else {
                composer.useNode();
            }

            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), cardPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cardLocals);

            // dj.a_2.i receives the card hash, the composite-key-hash setter and reusableNodeInit,
            // the same inputs the outer node passed separately to NodeUpdater.set and reconcile.
            dj.a_2.i(cardHash, composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, reusableNodeInit);

            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), contentModifier);

            String title = ConsentUtils.lookupOrDefault(this.localizer, this.titleKey);
            StyleScope styleScope = StyleRegistry.styleScope;
            // getClass() throws NullPointerException here if the shared scope is null, before
            // composeTextStyle is reached.
            styleScope.getClass();
            TextStyle titleStyle = styleScope.composeTextStyle("title", TextStyles.TextStyleSizes.titleS, new TextStyles[0], composer);

            // The title is passed on every execution; ConsentUtils.lookupOrDefault first resolves
            // titleKey through the localizer.
            y9_2.d(title, null, this.titleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110586);

            String body = this.bodyKey;
            // A null bodyKey leaves out the body entirely; distinct group keys keep the slots of
            // the two branches apart.
            if (body == null) {
                composer.startReplaceGroup(-136045301);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-136045300);
                String bodyText = ConsentUtils.lookupOrDefault(this.localizer, body);
                TextStyle bodyStyle = styleScope.composeTextStyle("body", TextStyles.TextStyleSizes.bodyXS, new TextStyles[0], composer);

                y9_2.d(bodyText, n0.x1_2.j(Modifier.Companion, 0.0f, 2, 0.0f, 0.0f, 13), this.bodyColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, bodyStyle, composer, 48, 24960, 110584);
                composer.endReplaceGroup();
            }

            // The first endNode closes the inner node and the second closes the outer one,
            // mirroring the two startReusableNode calls; dropping one would leave a node open.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
