/*
 * Body of one ticket card. It optionally shows the position header and then a box whose background
 * is the ticket image. When no image painter was made, the background is a placeholder bitmap.
 * Over the background sits a centred column with an optional logo and the ticket action button.
 * Below the box come a footer column with title and summary, a spacer, and the footer that fires
 * onClick with this ticket. Every layout node is emitted by hand with the same sequence: start,
 * create or reuse, set its properties, endNode. Each startReusableNode must therefore stay paired
 * with its endNode.
 */
package app.obrorel.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;

import app.consent.ConsentUtils;
import app.defaults.FallbackProvider;
import screen.RectDrawableKt;
import app.lambdas.PainterKt;
import app.render.ImageRenderer;
import androidx.compose.runtime.CompositionLocalMap;
import app.runtime.Updater;
import app.theme.colors.ObroRelColors;
import app.theme.textstyles.ObroRelTextStyles;
import app.ui.Alignment;
import app.ui.BiasAlignment;
import app.ui.ComposedModifierKt;
import app.ui.Modifier;
import app.ui.compose.TextKt;
import app.ui.helpers.BeanHelper;
import app.ui.image.ImageKt;
import app.ui.layout.Arrangement;
import app.ui.layout.BoxKt;
import app.ui.layout.BoxScopeInstance;
import app.ui.layout.ColumnKt;
import app.ui.layout.ColumnMeasurePolicy;
import app.ui.layout.ColumnScope;
import app.ui.layout.PaddingKt;
import app.ui.measure.ContentScale;
import app.ui.measure.MeasurePolicy;
import app.ui.node.ComposeUiNode;
import app.lambdas.Painter;
import app.ui.spacer.SpacerKt;
import app.utils.StringConversions;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.ticketing.models.Ticket;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function3;

import java.util.Objects;

import jvm.Intrinsics;

public final class TicketCardContent implements Function3 {
    /**
     * When true, the header for index of count is drawn above the image.
     */
    public final boolean showPosition;
    public final int index;
    public final int count;
    public final Function1 onClick;
    public final Ticket ticket;
    /**
     * A null value skips the URL painter, which brings in the placeholder instead.
     */
    public final String imageUrl;
    /**
     * Parsed and turned into a drawable only when no painter was made from imageUrl.
     */
    public final String placeholderKey;
    /**
     * A null value omits both the logo and the spacer that follows it.
     */
    public final String logoUrl;
    public final ObroRelColors.Screen.Card colors;
    public final ObroRelTextStyles.Screen.Card textStyles;

    public TicketCardContent(boolean showPosition, int index, int count, Function1 onClick, Ticket ticket, String imageUrl, String placeholderKey, String logoUrl, ObroRelColors.Screen.Card colors, ObroRelTextStyles.Screen.Card textStyles) {
        this.showPosition = showPosition;
        this.index = index;
        this.count = count;
        this.onClick = onClick;
        this.ticket = ticket;
        this.imageUrl = imageUrl;
        this.placeholderKey = placeholderKey;
        this.logoUrl = logoUrl;
        this.colors = colors;
        this.textStyles = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope Card = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(Card, "$this$Card");
        // Same skip test as the other card lambdas: flags 16 allow a skip, while 0 or 17 run the
        // whole body.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            Arrangement.Vertical top = Arrangement.Top;
            BiasAlignment.Horizontal start = Alignment.Companion.Start;
            ColumnMeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            // The key hash, the current locals and the materialized modifier are read from the
            // composer before startReusableNode. The Updater calls after it write them onto the
            // node.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifier = Modifier.Companion.INSTANCE;
            Modifier outerModifier = ComposedModifierKt.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.Constructor;
            // With no applier, invalidApplier is called, and if it returns, throw null raises a
            // NullPointerException, so no node is started.
            if (composer.getApplier() == null) {
                ConsentUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is created with the ComposeUiNode constructor. Otherwise
            // the existing node is reused and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUiNode.Companion.MeasurePolicySetter setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set(composer, setMeasurePolicy, outerPolicy);
            ComposeUiNode.Companion.CompositionLocalsSetter setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
            Updater.set(composer, setLocals, outerLocals);
            Integer hash = hashCode;
            ComposeUiNode.Companion.KeyHashSetter setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            Updater.set(composer, setKeyHash, hash);
            ComposeUiNode.Companion.DeviceBlockApplier applyOnDevice = ComposeUiNode.Companion.ApplyOnDeviceBlock;
            Updater.init(composer, applyOnDevice);
            ComposeUiNode.Companion.ModifierSetter setModifier = ComposeUiNode.Companion.SetModifier;
            Updater.set(composer, setModifier, outerModifier);
            // Each branch opens a replace group with its own key, so toggling showPosition
            // replaces that group instead of shifting the slots that follow. The false branch is
            // an empty group.
            if (this.showPosition) {
                composer.startReplaceGroup(-548511250);
                ObroRelScreenKt.CarouselHeader(this.index, this.count, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-548447824);
                composer.endReplaceGroup();
            }
            // The box is aligned TopStart with false as the second argument, and it stacks the
            // image and the overlay column.
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignment.Companion.TopStart, false);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ConsentUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, boxPolicy);
            Updater.set(composer, setLocals, boxLocals);
            // Receives the same key-hash setter and device block that the outer column passed to
            // Updater.set and Updater.init.
            BeanHelper.setCompositeKeyHash(hashCode2, composer, setKeyHash, composer, applyOnDevice);
            Updater.set(composer, setModifier, boxModifier);
            String imageUrl = this.imageUrl;
            Painter painter;
            // The two branches use keys 962370340 and 962370341, so a URL appearing or
            // disappearing swaps groups cleanly.
            if (imageUrl == null) {
                composer.startReplaceGroup(962370340);
                composer.endReplaceGroup();
                painter = null;
            } else {
                composer.startReplaceGroup(962370341);
                painter = PainterKt.rememberUrlPainter(imageUrl, false, false, null, composer, 0, 14);
                composer.endReplaceGroup();
            }
            // Without a loaded image, a placeholder is rendered from the key
            if (painter == null) {
                composer.startReplaceGroup(585235709);
                // The placeholder bitmap is rendered at 400 by 400 from the drawable that the
                // parsed placeholderKey yields. The Crop scale below fits it to the box.
                float placeholderSize = 400;
                painter = PainterKt.rememberBitmapPainter(ImageRenderer.render(placeholderSize, placeholderSize, RectDrawableKt.toDrawable(StringConversions.parse(this.placeholderKey)), composer), null, composer, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(585233260);
                composer.endReplaceGroup();
            }
            // matchParentSize sizes the image to the box after the other children are measured, so
            // the overlay column sets the box's size. Crop fills that area and trims any overflow.
            ImageKt.Image(painter, null, BoxScopeInstance.INSTANCE.matchParentSize(modifier), null, ContentScale.Companion.Crop, 0.0f, null, composer, 24632, 104);
            float mediumSpace = 24;
            float largeSpace = 32;
            // The vertical padding is 24 at the top and 32 at the bottom, and the horizontal
            // values are passed as 0.
            Modifier overlayModifier = SizeKt.d(PaddingKt.padding(modifier, 0.0f, mediumSpace, 0.0f, largeSpace, 5), 1.0f);
            // Items in the overlay column are centred horizontally.
            ColumnMeasurePolicy overlayPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.CenterHorizontally, composer, 48);
            int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap overlayLocals = composer.getCurrentCompositionLocalMap();
            Modifier overlayMaterialized = ComposedModifierKt.materialize(composer, overlayModifier);
            if (composer.getApplier() == null) {
                ConsentUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, overlayPolicy);
            Updater.set(composer, setLocals, overlayLocals);
            BeanHelper.setCompositeKeyHash(hashCode3, composer, setKeyHash, composer, applyOnDevice);
            Updater.set(composer, setModifier, overlayMaterialized);
            String logoUrl = this.logoUrl;
            // Without a logo URL this group is empty, so the action button is the first child of
            // the overlay.
            if (logoUrl == null) {
                composer.startReplaceGroup(-522663007);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-522663006);
                // The logo uses Fit rather than Crop, so it is scaled whole within its area. A
                // spacer built with 16 separates it from the button.
                ImageKt.Image(PainterKt.rememberUrlPainter(logoUrl, false, false, null, composer, 0, 14), null, SizeKt.e(modifier, 60), null, ContentScale.Companion.Fit, 0.0f, null, composer, 25016, 104);
                SpacerKt.Spacer(composer, SizeKt.j(modifier, 16));
                Unit unit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }
            Modifier buttonModifier = SizeKt.j(modifier, 160);
            Ticket ticket = this.ticket;
            // The button closes the overlay. The two endNode calls after it close the overlay
            // column first and then the box.
            ObroRelScreenKt.TicketActionButton(ticket, buttonModifier, composer, 48);
            composer.endNode();
            composer.endNode();
            // The footer column uses largeSpace (32) and 16 for its symmetric padding.
            Modifier footerModifier = SizeKt.d(PaddingKt.paddingSymmetric(modifier, largeSpace, 16), 1.0f);
            ColumnMeasurePolicy footerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int hashCode4 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap footerLocals = composer.getCurrentCompositionLocalMap();
            Modifier footerMaterialized = ComposedModifierKt.materialize(composer, footerModifier);
            if (composer.getApplier() == null) {
                ConsentUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, footerPolicy);
            Updater.set(composer, setLocals, footerLocals);
            BeanHelper.setCompositeKeyHash(hashCode4, composer, setKeyHash, composer, applyOnDevice);
            Updater.set(composer, setModifier, footerMaterialized);
            String title = ticket.title;
            ColorScope colors = this.colors;
            Objects.requireNonNull(colors);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.a;
            // Same pattern as the label colour elsewhere: FallbackProvider(8) is stored only while
            // the slot equals Composer.Companion.a, and the stored instance is reused afterwards.
            if (remembered == empty) {
                remembered = new FallbackProvider(8);
                composer.updateRememberedValue(remembered);
            }
            long titleColor = colors.colorOf("title", (Function0) remembered, composer);
            StyleScope textStyles = this.textStyles;
            Objects.requireNonNull(textStyles);
            TextKt.Text(title, null, titleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 2, null, textStyles.composeTextStyle("title", TextStyles.TextStyleSizes.titleM, new TextStyles[0], composer), composer, 0, 221568, 77818);
            SpacerKt.Spacer(composer, SizeKt.j(modifier, mediumSpace));
            ObroRelScreenKt.TicketSummary(ticket, composer, 0);
            // This endNode closes the footer column. The spacer and footer that follow belong to
            // the outer card column.
            composer.endNode();
            SpacerKt.Spacer(composer, SizeKt.j(modifier, 8));
            Function1 onClick = this.onClick;
            // The single | lets both checks run on every pass, so each records its value. A new
            // onClick, a different ticket instance, or an empty slot rebuilds the action.
            boolean changed = composer.changed(onClick) | composer.changedInstance(ticket);
            Object action = composer.rememberedValue();
            if (changed || action == empty) {
                // Kind 0 makes the action call onClick(ticket) when invoked.
                action = new SwitchableAction(0, onClick, ticket);
                composer.updateRememberedValue(action);
            }
            ObroRelScreenKt.TicketCarouselItemFooter((Function0) action, composer, 0);
            // The last endNode closes the outer card column opened at the start of the body.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
