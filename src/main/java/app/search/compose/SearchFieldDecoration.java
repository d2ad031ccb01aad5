/*
 * Composes the decoration around a search text field as a row with a rounded background. The row
 * holds a leading icon button, a weighted container with the placeholder and the inner text field,
 * and a clear button that appears only while query is non-empty. The inner text field is the
 * composable passed in as the first argument, and it is invoked inside the container with its own
 * changed bits. Nodes are opened and closed by hand: the row first, then the container, which is
 * closed before the clear button is added to the row.
 */
package app.search.compose;

import kotlin.jvm.functions.Function0;

import app.consent.ConsentUtils;
import app.dispatch.IndexedProvider;
import app.dispatch3.ColoredContent;
import app.icons.ColoredIconContent;
import app.lambdas.ProvidersKt;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;

import helpers.BeanHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lambdas.StateDispatcher;

import localization.Localizer;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;

import app.ui.compose.a3_2;
import app.ui.compose.y9_2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import theme.TextStyleRegistry;

import kotlin.Unit;

public final class SearchFieldDecoration implements Function3 {
    public final ColorPalettes.Search.TextField.Container colors;
    /**
     * Passed as the first argument of the leading a3_2.b call, next to the colored icon content;
     * it is not attached to the text field itself.
     */
    public final kotlin.jvm.functions.Function0 onValueChange;
    public final String query;
    /**
     * Wrapped in a StateDispatcher that the composer remembers, which becomes the action of the
     * clear button.
     */
    public final Function1 onClear;

    public SearchFieldDecoration(ColorPalettes.Search.TextField.Container colors, kotlin.jvm.functions.Function0 onValueChange, String query, Function1 onClear) {
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.query = query;
        this.onClear = onClear;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Function2 innerTextField = (Function2) p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
        int changed = (Integer) p3;

        // A null innerTextField throws here with its parameter name, before any node is emitted.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
        int changedFlags = changed;
        // If the caller left the innerTextField bits unset, the composer decides them: 4 when the
        // function instance differs from the stored one, 2 when it matches. Those bits then drive
        // the skip check below and the bits forwarded to innerTextField.
        if ((changed & 6) == 0) {
            changedFlags |= composer.changedInstance(innerTextField) ? 4 : 2;
        }

        if (composer.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
            long background = colors.backgroundColor(composer);
            // With an Int argument, Compose's RoundedCornerShape takes a percentage, so every
            // corner is 30 percent of the shorter side.
            androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(30);

            Modifier fieldModifier = h0.l_2.b(
                    Modifier.Companion,
                    background, shape
            );

            i2_2 rowPolicy = g2_2.a(n0.b_2.a, androidx.compose.ui.Alignment.a_2.k, composer, 48);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fieldModifier);

            // The ComposeUiNode constructor fetched here is reused for the inner container node
            // later.
            g3.e_2.P.getClass();
            Function0 rowConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocals);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(rowHash));
            app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), rowModifier);

            // The leading icon content is remembered under a fixed key, with a ColoredIconContent
            // built from colors on each pass.
            androidx.compose.runtime.internal.ComposableLambdaImpl startContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-349426790, true, new ColoredIconContent(colors, 3), composer, 54);

            a3_2.b(
                    onValueChange, null, false, null,
                    null, startContent, composer, 1572864, 62
            );

            // The check runs against the constant 1.0f, so it always passes before that value
            // reaches the i1_2 constructor below.
            if (!(1.0f > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }

            Modifier textFieldModifier = n0.x1_2.h(
                    new i1_2(1.0f, true),
                    0, 10, 1
            );

            MeasurePolicy boxPolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.d, false);
            int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, textFieldModifier);

            // The container node opens inside the row, because the row has not been ended yet.
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), boxLocals);
            BeanHelper.applyCompositeKeyHash(boxHash, composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), boxModifier);

            // The placeholder shows only while query is empty; a null query throws
            // NullPointerException at length().
            if (query.length() == 0) {
                composer.startReplaceGroup(1904290984);
                // The localizer comes from the localLocalization composition local, so the
                // placeholder follows whatever localizer the caller provides.
                Localizer localizer = (Localizer) composer.consume(ProvidersKt.localLocalization);
                String placeholder = ConsentUtils.lookupOrDefault(localizer, "lorroRen.search.search_text_field.placeholder");

                // The placeholder fallback supplier is created on the first pass and then reused
                // from the remembered slot.
                Object placeholderColorCache = composer.rememberedValue();
                if (placeholderColorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    placeholderColorCache = new IndexedProvider(6);
                    composer.updateRememberedValue(placeholderColorCache);
                }
                long placeholderColor = colors.colorOf("placeHolder", (kotlin.jvm.functions.Function0) placeholderColorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.search.textField;
                TextStyle placeholderStyle = styleScope.composeTextStyle("placeHolder", TextStyles.Sizes.bodyM, new TextStyles[0], composer);

                y9_2.d(
                        placeholder, null, placeholderColor, null, 0, null,
                        null, null, 0, null, 0, 0, false, 0, 0, null, placeholderStyle,
                        composer, 0, 0, 131066
                );
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1904667696);
                composer.endReplaceGroup();
            }

            // Only bits 1 to 3 of changedFlags, the ones that describe innerTextField, are
            // forwarded, so its own skip check sees whether its instance changed. It is composed
            // after the placeholder in the same container.
            innerTextField.invoke(composer, changedFlags & 0xE);

            // Closes the container node, so the clear button that follows is a sibling inside the
            // row.
            composer.endNode();

            if (query.length() > 0) {
                composer.startReplaceGroup(1889550832);
                // The clear action is rebuilt only when onClear changed or nothing is stored yet,
                // so a stable onClear keeps one StateDispatcher.
                boolean commandsChanged = composer.changed(onClear);
                Object clearAction = composer.rememberedValue();
                if (commandsChanged || clearAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    clearAction = new StateDispatcher(onClear, 7);
                    composer.updateRememberedValue(clearAction);
                }
                androidx.compose.runtime.internal.ComposableLambdaImpl clearContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(122428575, true, new ColoredContent(colors, 4), composer, 54);
                a3_2.b(
                        (kotlin.jvm.functions.Function0) clearAction, null, false, null,
                        null, clearContent, composer, 1572864, 62
                );
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1889975594);
                composer.endReplaceGroup();
            }

            // Closes the row node, which balances the first startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
