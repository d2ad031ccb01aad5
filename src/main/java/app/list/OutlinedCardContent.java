/*
 * Fills an outlined card for one ListEntry.Item with nested layout nodes. The outer node holds the
 * item's image, an element carrying a two-stop gradient, and a column. The column holds a row with
 * a small clickable circular card wrapping IconCardContent, but only when the item has an icon;
 * after that come a weighted spacer and the item's label text. Each node opened with
 * startReusableNode is closed by a matching endNode in reverse order. Color fallbacks, semantics
 * and click lambdas live in remembered composer slots.
 */
package app.list;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;

import app.clicks.ClickLambda;
import app.images.RemoteImages;
import app.lambdas.BackgroundColorFallback;
import app.lambdas.LabelColorFallback;
import app.lambdas.SemanticsSetter;
import app.listmodel.ListEntry;
import app.outlines.NodeOutlines;
import app.semantics.ItemSemanticsLambda;
import app.spacers.Spacers;
import app.textstyles.TextStyleTheme;

import com.allevan.leapmobile.lorroren.color.ColorGroup;
import com.allevan.leapmobile.lorroren.color.ColorTheme;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleOption;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleProvider;

import androidx.compose.ui.layout.MeasurePolicy;

import g3.e_2$a_2$a;
import g3.e_2$a_2$b;
import g3.e_2$a_2$e;
import g3.e_2$a_2$f;
import g3.e_2$a_2$g;

import app.dispatch6.c1_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;

import app.ui.compose.p0_2;
import app.ui.compose.q0_2;
import app.ui.compose.t0_2;
import app.ui.compose.y9_2;
import app.ui.compose.z0_2;

import androidx.compose.ui.graphics.Color;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

public final class OutlinedCardContent implements Function3 {
    public final ListEntry.Item item;
    public final Function1 onClick;

    public OutlinedCardContent(ListEntry.Item item, Function1 onClick) {
        this.item = item;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        n0.v_2 cardScope = (n0.v_2) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$OutlinedCard");
        // When bits 0 and 4 of the flags read 16 and the composer allows it, the whole body is
        // skipped.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            androidx.compose.ui.Modifier.Companion modifierBase = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = SizeKt.d(modifierBase, 1.0F);
            MeasurePolicy boxPolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.a, false);
            // Values read before startReusableNode belong to the outer node: its key hash, the
            // current locals and its materialized modifier.
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fullWidth);
            g3.e_2.P.getClass();
            // One node factory serves the outer node, the column and the row.
            Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // With no applier, invalidApplier runs and throw null ends the method.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node is created while inserting; otherwise the node already at this position
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The four setters and the reconcile lambda are fetched once here and reused for the
            // column and the row.
            e_2$a_2$e setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compat.NodeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            e_2$a_2$g setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compat.NodeUpdater.set(composer, setLocals, boxLocals);
            Integer boxKey = boxKeyHash;
            e_2$a_2$b setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            app.compat.NodeUpdater.set(composer, setKeyHash, boxKey);
            e_2$a_2$a reuseNode = androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            app.compat.NodeUpdater.reconcile(composer, reuseNode);
            e_2$a_2$f setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compat.NodeUpdater.set(composer, setModifier, boxModifier);
            // item is read once and shared by the image, the icon branch, the semantics and click
            // lambdas, and the label.
            ListEntry.Item item = this.item;
            androidx.compose.ui.graphics.painter.Painter imagePainter = RemoteImages.painter(item.image, false, false, null, composer, 0, 14);
            FillElement fillMaxSize = SizeKt.c;
            // The image is emitted as the first child of the outer node, before the gradient
            // element and the column.
            c1_2.a(imagePainter, null, fillMaxSize, null, e3.j_2.a_2.a, 0.0F, null, composer, 25016, 104);
            androidx.compose.ui.Modifier gradientArea = SizeKt.c(SizeKt.d(modifierBase, 1.0F), 0.5F);
            // Two color stops in ascending offset order: 0.0 with Color.k, and 0.64 with the value
            // from Color.b(0.5F, Color.b).
            Pair[] colorStops = new Pair[2];
            Float startStop = 0.0F;
            long startValue = Color.k;
            Color startColor = new Color(startValue);
            colorStops[0] = new Pair<>(startStop, startColor);
            Float endStop = 0.64F;
            long endValue = Color.b(0.5F, Color.b);
            Color endColor = new Color(endValue);
            colorStops[1] = new Pair<>(endStop, endColor);
            androidx.compose.ui.Modifier gradient = h0.l_2.a(gradientArea, n2.v_2.a_2.d(colorStops), 0.0F, 6);
            g2.e_2 gradientAlignment = androidx.compose.ui.Alignment.a_2.h;
            // A childless element carrying the gradient modifier, aligned with Alignment.a_2.h
            // through n0.n_2.a.b.
            n0.j_2.a(n0.n_2.a.b(gradient, gradientAlignment), composer, 0);
            // The column's measure policy comes from n0.b_2.c and Alignment.a_2.m; its modifier
            // reuses SizeKt.c, as the image does.
            n0.u_2 columnPolicy = n0.s_2.a(n0.b_2.c, androidx.compose.ui.Alignment.a_2.m, composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // Column node, nested in the outer node; the first of the two final endNode calls
            // closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.compat.NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            app.compat.NodeUpdater.set(composer, setLocals, columnLocals);
            // NodeOutlines.updateKeyHash takes the key hash, setter and reconcile lambda, and
            // covers the same key-hash and reconcile steps that are written out for the outer
            // node.
            NodeOutlines.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, reuseNode);
            app.compat.NodeUpdater.set(composer, setModifier, columnModifier);
            String icon = item.icon;
            Object emptyMarker = Composer.Companion.a;
            // The null and non-null icon paths use distinct replace-group keys, which keeps their
            // slots apart. When an icon appears or disappears, the group is replaced rather than
            // reusing slots laid out for the other branch.
            if (icon == null) {
                composer.startReplaceGroup(760619023);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(760619024);
                androidx.compose.ui.Modifier rowWidth = SizeKt.d(modifierBase, 1.0F);
                i2_2 rowPolicy = g2_2.a(n0.b_2.b, androidx.compose.ui.Alignment.a_2.j, composer, 6);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowWidth);
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                    throw null;
                }
                // Row node, nested in the column and closed by the endNode just before
                // endReplaceGroup.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                app.compat.NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
                app.compat.NodeUpdater.set(composer, setLocals, rowLocals);
                NodeOutlines.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, reuseNode);
                app.compat.NodeUpdater.set(composer, setModifier, rowModifier);
                androidx.compose.foundation.shape.RoundedCornerShape cardShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
                ColorGroup iconColors = ColorTheme.current.child.child.child;
                iconColors.getClass();
                // The background color fallback is remembered once; it does not depend on the
                // item, so no key check guards it.
                Object backgroundFallback = composer.rememberedValue();
                if (backgroundFallback == emptyMarker) {
                    backgroundFallback = new BackgroundColorFallback(5);
                    composer.updateRememberedValue(backgroundFallback);
                }
                p0_2 cardColors = q0_2.a(iconColors.color("background", (Function0) backgroundFallback, composer), composer, 0);
                androidx.compose.ui.Modifier cardSize = n0.x1_2.f(SizeKt.j(modifierBase, 50), 8);
                // The semantics lambda is rebuilt whenever a different item instance arrives, so
                // it captures the current item.
                boolean itemChanged = composer.changedInstance(item);
                Object cardSemantics = composer.rememberedValue();
                if (itemChanged || cardSemantics == emptyMarker) {
                    cardSemantics = new ItemSemanticsLambda(item, 7);
                    composer.updateRememberedValue(cardSemantics);
                }
                androidx.compose.ui.Modifier cardModifier = o3.v_2.c(cardSize, false, (Function1) cardSemantics);
                t0_2 cardElevation = q0_2.b(60, 4, 2);
                Function1 onClick = this.onClick;
                // Non-short-circuit | makes both changed calls run on every pass. Each one reads a
                // composer slot, and skipping one would shift the slots read after it. The click
                // lambda is rebuilt when either onClick or item changes.
                boolean clickChanged = composer.changed(onClick) | composer.changedInstance(item);
                Object cardClick = composer.rememberedValue();
                if (clickChanged || cardClick == emptyMarker) {
                    cardClick = new ClickLambda(4, onClick, item);
                    composer.updateRememberedValue(cardClick);
                }
                // The icon string becomes IconCardContent's captured value, which it passes to
                // RemoteImages.painter. The composable lambda is remembered under a fixed key.
                z0_2.b((Function0) cardClick, cardModifier, false, cardShape, cardColors, cardElevation, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1397054678, true, new IconCardContent(icon), composer, 54), composer,
                        100663296, 196);
                // endNode closes the row before endReplaceGroup closes the non-null icon group;
                // swapping the two would break the nesting the composer expects.
                composer.endNode();
                composer.endReplaceGroup();
            }
            // The weight is the constant 1.0, so this positive check passes and the exception is
            // never thrown.
            if (!(1.0F > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The spacer sits between the icon row, when present, and the label; i1_2 receives the
            // weight checked above and true.
            Spacers.place(composer, new i1_2(1.0F, true));
            String label = item.label;
            // Label colors come from a group one child level shallower than the icon and
            // background colors.
            ColorGroup labelColors = ColorTheme.current.child.child;
            labelColors.getClass();
            Object labelFallback = composer.rememberedValue();
            if (labelFallback == emptyMarker) {
                labelFallback = new LabelColorFallback(3);
                composer.updateRememberedValue(labelFallback);
            }
            long labelColor = labelColors.color("label", (Function0) labelFallback, composer);
            TextStyleProvider textStyles = TextStyleTheme.current.provider;
            textStyles.getClass();
            // Text style named "label", based on headlineL with no extra options.
            TextStyle labelStyle = textStyles.style("label", TextStyleOption.Base.headlineL,
                    new TextStyleOption[0], composer);
            float horizontalPadding = 12;
            androidx.compose.ui.Modifier labelPadding = n0.x1_2.i(modifierBase, horizontalPadding, 0, horizontalPadding, 8);
            // The label's semantics lambda is remembered once and does not depend on the item.
            Object labelSemantics = composer.rememberedValue();
            if (labelSemantics == emptyMarker) {
                labelSemantics = new SemanticsSetter(7);
                composer.updateRememberedValue(labelSemantics);
            }
            // The label text is drawn with the padded modifier that carries the semantics, plus
            // the resolved color and the resolved style.
            y9_2.d(label, o3.v_2.c(labelPadding, false, (Function1) labelSemantics), labelColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 3, 0,
                    null, labelStyle, composer, 0, 24960, 110584);
            // The first endNode closes the column and the second closes the outer node, mirroring
            // the order in which they were opened.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
