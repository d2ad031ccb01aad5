/*
 * Body of a card that emits one layout node, with measure policy n0.j_2.d(Alignment.a_2.e, false)
 * and modifier SizeKt.c, holding an image. The captured string is handed to RemoteImages.painter.
 * c3_2.a draws the resulting painter at size 22 in the "icon" color of the theme group, whose
 * fallback lambda is created once and remembered.
 */
package app.list;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;

import app.images.RemoteImages;
import app.lambdas.IconColorFallback;

import com.allevan.leapmobile.lorroren.color.ColorGroup;
import com.allevan.leapmobile.lorroren.color.ColorTheme;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.ui.compose.c3_2;

import androidx.compose.runtime.CompositionLocalMap;

public final class IconCardContent implements Function3 {
    public final String $label;

    public IconCardContent(String label) {
        this.$label = label;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        n0.v_2 cardScope = (n0.v_2) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // When the composer reports nothing to do, the whole body is skipped with skipToGroupEnd.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            FillElement fillMaxSize = SizeKt.c;
            MeasurePolicy boxPolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.e, false);
            // Key hash, locals and materialized modifier are read before the node starts, so they
            // are taken at this call's position in the composition.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            g3.e_2.P.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // With no applier, invalidApplier is called and throw null ends the method.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition the node is created through the factory; on recomposition the
            // node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Integer key = keyHash;
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), key);
            app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), boxModifier);
            androidx.compose.ui.graphics.painter.Painter painter = RemoteImages.painter(this.$label, false, false, null, composer, 0, 14);
            androidx.compose.ui.Modifier iconSize = SizeKt.j(androidx.compose.ui.Modifier.Companion, 22);
            ColorGroup colors = ColorTheme.current.child.child.child;
            // getClass on the group serves only as a null check: a null group throws
            // NullPointerException here.
            colors.getClass();
            // While the slot holds Composer.Companion.a, a new IconColorFallback is built and
            // stored, so later recompositions reuse the same fallback instance.
            Object iconFallback = composer.rememberedValue();
            if (iconFallback == Composer.Companion.a) {
                iconFallback = new IconColorFallback(5);
                composer.updateRememberedValue(iconFallback);
            }
            c3_2.a(painter, null, iconSize, colors.color("icon", (Function0) iconFallback, composer), composer, 440, 0);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
