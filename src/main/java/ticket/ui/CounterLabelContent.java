/*
 * Draws the number inside the counter badge: a fixed-size box node that centers the count as text,
 * colored according to whether the count is zero. Its invoke method is the badge's content lambda,
 * called with the card's ColumnScope receiver, a Composer and change flags; it creates or reuses
 * the box node, sets its properties, emits the text and closes the node. The count, colors and
 * styles are the values BrameMexWidgetContent passes in, so the label and the badge background
 * branch on the same count.
 */
package ticket.ui;

import androidx.compose.runtime.a_2$a_3$a;
import kotlin.jvm.functions.Function0;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.j_2;
import androidx.compose.foundation.layout.ColumnScope;

import app.ui.compose.y9_2;

import providers.DefaultProvider;

import androidx.compose.runtime.CompositionLocalMap;

import styles.StyleScopes;

import kotlin.Unit;

import app.providers.ValueSupplier;

/**
 * Fields are final and replaced only by constructing a new instance, which the badge does on each
 * recomposition of the widget.
 */
public final class CounterLabelContent implements Function3 {
    public final int count;
    public final ColorPalettes.WidgetColors colors;
    public final StyleScopes.WidgetStyleScope styles;

    public CounterLabelContent(int count, ColorPalettes.WidgetColors colors, StyleScopes.WidgetStyleScope styles) {
        this.count = count;
        this.colors = colors;
        this.styles = styles;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope cardScope = (ColumnScope) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // The receiver must be non-null; Intrinsics throws a NullPointerException naming the
        // receiver parameter otherwise.
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // The body is skipped only when the masked flag bits equal 16, meaning nothing changed,
        // and the composer permits skipping.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Box node centering the counter text
            Modifier boxModifier = androidx.compose.foundation.layout.b_2.j(Modifier.Companion, 30);
            MeasurePolicy boxPolicy = j_2.d(androidx.compose.ui.Alignment.a_2.e, false);
            int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedBox = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Without an applier no node can be emitted, so invalidApplier reports it and
            // execution stops.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new box node is created while inserting on first composition; later compositions
            // reuse it and only reapply the setters.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // This is the same setter order as the nodes in BrameMexWidgetContent.
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), boxLocals);
            Integer boxHashBoxed = boxHash;
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), boxHashBoxed);
            app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), materializedBox);
            int count = this.count;
            // Example: count 0 gives "0", count 12 gives "12", and a negative count such as -2
            // gives "-2".
            String label = String.valueOf(count);
            ColorPalettes.WidgetColors colors = this.colors;
            a_2$a_3$a empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            long labelColor;
            // The replace group keys differ from the badge background keys, so the label's
            // remembered supplier occupies its own slot per branch; count 0 reads "label" from
            // counter.zero, any other value from counter.nonZero.
            if (count == 0) {
                composer.startReplaceGroup(-159121399);
                ColorScope zeroColors = colors.counter.zero;
                Object labelDefault = composer.rememberedValue();
                if (labelDefault == empty) {
                    labelDefault = new DefaultProvider(9);
                    composer.updateRememberedValue(labelDefault);
                }
                labelColor = zeroColors.colorOf("label", (kotlin.jvm.functions.Function0) labelDefault, composer);
            } else {
                composer.startReplaceGroup(-159120279);
                ColorScope nonZeroColors = colors.counter.nonZero;
                Object labelDefault = composer.rememberedValue();
                if (labelDefault == empty) {
                    labelDefault = new ValueSupplier(6);
                    composer.updateRememberedValue(labelDefault);
                }
                labelColor = nonZeroColors.colorOf("label", (kotlin.jvm.functions.Function0) labelDefault, composer);
            }
            // Ends the replace group opened by whichever branch ran, keeping the group structure
            // balanced.
            composer.endReplaceGroup();
            StyleScope styleScope = this.styles;
            // The label style is looked up under the "counter" key with headlineM passed as its
            // size.
            y9_2.d(label, null, labelColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                    styleScope.styleOf("counter", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer),
                    composer, 0, 24576, 114682);
            // Closes the box node opened above, matching its single startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
