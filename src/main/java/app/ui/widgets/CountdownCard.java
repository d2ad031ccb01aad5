/*
 * Renders the body of a countdown card inside a column scope: a box holding an optional image and
 * a padded column with a title, a small rounded box, then either four countdown units or an
 * optional subtitle, and finally either a formatted date or a spacer. The constructor captures
 * every value the body needs. invoke emits nodes directly through the composer, opening the box,
 * column and row in that order and closing them in reverse. When the accent value is present it is
 * copied into the title, subtitle and date styles, and the text color drives every text and the
 * small box's background.
 */
package app.ui.widgets;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import measure.ContentScaling;
import measure.LayoutPolicy;

import app.lambdas.PainterKt;

import uicore.Align;
import androidx.compose.ui.Modifier;
import uicore.ModifierMaterializer;

import uinode.KeyHashApplier;
import uinode.KeyHashSetter;
import uinode.LocalsSetter;
import uinode.MeasurePolicySetter;
import uinode.ModifierSetter;
import uinode.UiNode;

import foundation.Backgrounds;
import foundation.Images;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import layout.Arrangements;
import layout.BoxLayout;
import layout.BoxScopeImpl;
import layout.ColumnContentScope;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.HorizontalAlignModifier;
import layout.Paddings;
import layout.RowLayout;
import layout.RowPolicy;

import material.Texts;

import graphics.FillBrush;
import graphics.Shapes;
import graphics.TextShadow;

import runtime.ColorState;
import runtime.LocalValues;
import runtime.NodeUpdater;
import runtime.State2;

import text.StyledText;
import text.TextStyleSpec;

import kotlin.Unit;

import localization.Localizer;

import helpers.BeanHelper;

import app.consent.ConsentUtils;

import shape.RoundedShapes;

import spacing.Spacers;

import styles.WidgetStyles;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleVariant;

public final class CountdownCard implements Function3 {

    /**
     * When true, an image loaded from $imageUrl is emitted as the box's first child, before the
     * text column.
     */
    public final boolean $showImage;

    public final String $imageUrl;

    /**
     * Optional; when non-null it is placed into copies of the title, subtitle and date styles, and
     * when null those styles are used unchanged.
     */
    public final TextShadow $accentColor;

    /**
     * Supplies the title, subtitle, value, label and date text styles; each is requested during
     * composition, so each request takes the composer.
     */
    public final WidgetStyles.CountdownStyles $styleProvider;

    /**
     * Text shown as the card's title near the top of the column.
     */
    public final StyledText $icon;

    /**
     * Packed color passed to every text call and used as the background of the small box under the
     * title.
     */
    public final long $textColor;

    /**
     * Chooses between the four-unit countdown row (true) and the optional subtitle (false).
     */
    public final boolean $showCountdown;

    /**
     * Subtitle shown only when $showCountdown is false; when null, nothing is shown in its place.
     */
    public final StyledText $fallbackIcon;

    /**
     * When true, the formatted date of $eventTime is shown; when false, a spacer of the outer
     * padding takes its place.
     */
    public final boolean $showLabel;

    public final ZonedDateTime $eventTime;

    public final boolean $useShortFormat;

    public final Context $context;

    public final ZoneId $timeZone;

    public final Localizer $strings;

    /**
     * Brush handed to each countdown unit together with the value and label styles.
     */
    public final FillBrush $textStyle;

    /**
     * Holds the CountdownTime whose days, hours, minutes and seconds fill the four units; it is
     * read only when $showCountdown is true.
     */
    public final ColorState $labelsState;

    /**
     * Stores each captured value as given; nothing is checked here, so a null that invoke
     * dereferences fails only when invoke reaches it.
     */
    public CountdownCard(boolean showImage, String imageUrl, TextShadow accentColor, WidgetStyles.CountdownStyles styleProvider, StyledText icon, long textColor, boolean showCountdown, StyledText fallbackIcon, boolean showLabel, ZonedDateTime eventTime, boolean useShortFormat, Context context, ZoneId timeZone, Localizer strings, FillBrush textStyle, ColorState labelsState) {
        this.$showImage = showImage;
        this.$imageUrl = imageUrl;
        this.$accentColor = accentColor;
        this.$styleProvider = styleProvider;
        this.$icon = icon;
        this.$textColor = textColor;
        this.$showCountdown = showCountdown;
        this.$fallbackIcon = fallbackIcon;
        this.$showLabel = showLabel;
        this.$eventTime = eventTime;
        this.$useShortFormat = useShortFormat;
        this.$context = context;
        this.$timeZone = timeZone;
        this.$strings = strings;
        this.$textStyle = textStyle;
        this.$labelsState = labelsState;
    }

    /**
     * Receives the column scope, the composer and the changed flags; it either emits the whole
     * card or skips to the end of its group so the composer keeps the earlier output.
     */
    @Override // functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        ColumnContentScope card = (ColumnContentScope) p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
        int intValue = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(card, "$this$Card");
        // The first argument is true unless the bits under mask 17 are exactly 16, and the second
        // passes the low force bit; when shouldExecute returns false the body is skipped.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            Modifier.Companion companion = Modifier.Companion.INSTANCE;
            Modifier boxModifier = androidx.compose.foundation.layout.b_2.d(companion, 1.0f);
            LayoutPolicy boxPolicy = BoxLayout.policy(Align.Values.topStart, false);
            // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its halves, e.g.
            // 0x0000000100000002 becomes 1 ^ 2 = 3.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalValues boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            Function0 constructor = UiNode.Setters.constructor;
            // Nodes can only be emitted with an applier; without one the helper is called to fail,
            // and the following throw null would raise a NullPointerException if that helper ever
            // returned.
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            // When inserting, a new node is built from the shared constructor; otherwise the
            // existing node is reused, and the setters below update it in both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Measure policy, locals, key hash and modifier are set in this order; the column and
            // row repeat the same sequence with their own values, reusing these setter references.
            MeasurePolicySetter setMeasurePolicy = UiNode.Setters.setMeasurePolicy;
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            LocalsSetter setLocals = UiNode.Setters.setLocals;
            NodeUpdater.set(composer, setLocals, boxLocals);
            Integer boxedKeyHash = keyHash;
            KeyHashSetter setKeyHash = UiNode.Setters.setKeyHash;
            NodeUpdater.set(composer, setKeyHash, boxedKeyHash);
            KeyHashApplier applyKeyHash = UiNode.Setters.applyKeyHash;
            NodeUpdater.apply(composer, applyKeyHash);
            ModifierSetter setModifier = UiNode.Setters.setModifier;
            NodeUpdater.set(composer, setModifier, boxMaterialized);
            // Both branches open and close a replace group with distinct keys, so the group
            // structure stays consistent when $showImage changes between recompositions.
            if (this.$showImage) {
                composer.startReplaceGroup(638783978);
                // The painter is remembered for $imageUrl, and the image uses the box scope's
                // fillParent modifier and the crop scaling preset.
                Images.image(PainterKt.rememberImagePainter(this.$imageUrl, false, false, null, composer, 0, 14), null, BoxScopeImpl.INSTANCE.fillParent(companion), null, ContentScaling.Presets.crop, 0.0f, null, composer, 24632, 104);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(639068992);
                composer.endReplaceGroup();
            }
            Modifier columnWidth = androidx.compose.foundation.layout.b_2.d(companion, 1.0f);
            // This value of 16 is shared by the column's padding, the top spacer, the subtitle's
            // padding, the date's padding and the bottom spacer, so changing it moves all of them
            // together.
            float outerPadding = 16;
            Modifier columnModifier = Paddings.symmetric(columnWidth, outerPadding, 0.0f, 2);
            // Top arrangement with start alignment stacks the column's children from the top,
            // aligned to the start edge.
            ColumnPolicy columnPolicy = ColumnLayout.policy(Arrangements.top, Align.Values.start, composer, 0);
            // Each node takes its own key hash from the composite key at the moment it is opened,
            // so this is read again rather than reusing the box's value.
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalValues columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, setLocals, columnLocals);
            // Combines the key-hash set and apply steps that are done one by one for the box
            // above.
            BeanHelper.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
            NodeUpdater.set(composer, setModifier, columnMaterialized);
            // Top gap of outerPadding before the title.
            Spacers.spacer(composer, androidx.compose.foundation.layout.b_2.e(companion, outerPadding));
            TextShadow accent = this.$accentColor;
            WidgetStyles.CountdownStyles styles = this.$styleProvider;
            TextStyleSpec titleStyle;
            // With an accent, the title style is a copy of styles.titleStyle with the accent
            // passed in one slot and defaults in the others; the subtitle and date styles below
            // follow the same rule.
            if (accent != null) {
                composer.startReplaceGroup(-2089994875);
                titleStyle = TextStyleSpec.copy(styles.titleStyle(composer), 0L, 0L, null, null, null, 0L, accent, 0L, null, null, null, 16769023);
            } else {
                composer.startReplaceGroup(-2089993679);
                titleStyle = styles.titleStyle(composer);
            }
            // A single endReplaceGroup closes whichever branch's group was opened above.
            composer.endReplaceGroup();
            StyledText title = this.$icon;
            long color = this.$textColor;
            Texts.annotatedText(title, null, color, 0L, 0L, null, 0L, 2, false, 0, 0, null, null, titleStyle, composer, 0, 384, 258042);
            Modifier dividerWidth = androidx.compose.foundation.layout.b_2.d(companion, 1.0f);
            // The value 8 is used for the small box's padding and corner radius and for the
            // countdown row's padding.
            float innerPadding = 8;
            // A box with no content whose background is $textColor over a rectangle shape, emitted
            // between the title and the countdown or subtitle.
            BoxLayout.box(Backgrounds.background(com.lansano.otpublishers.headless.UI.UIProperty.j_2.t(androidx.compose.foundation.layout.b_2.e(Paddings.each(dividerWidth, 0.0f, innerPadding, 0.0f, 0.0f, 13), 2), RoundedShapes.rounded(innerPadding)), color, Shapes.rectangle), composer, 0);
            Localizer strings = this.$strings;
            // Three outcomes are possible: the countdown row, a subtitle when $fallbackIcon is
            // non-null, or nothing; each opens its own replace group.
            if (this.$showCountdown) {
                composer.startReplaceGroup(-364715186);
                Modifier rowModifier = Paddings.symmetric(androidx.compose.foundation.layout.b_2.d(companion, 1.0f), 0.0f, innerPadding, 1);
                // Space-between arrangement spreads the units and separators across the row,
                // centered vertically.
                RowPolicy rowPolicy = RowLayout.policy(Arrangements.spaceBetween, Align.Values.centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                LocalValues rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                if (composer.getApplier() == null) {
                    ConsentUtils.throwInvalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
                NodeUpdater.set(composer, setLocals, rowLocals);
                BeanHelper.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                NodeUpdater.set(composer, setModifier, rowMaterialized);
                // Each unit reads labelsState.getValue() again and casts it to CountdownTime; a
                // value of any other type fails the cast.
                State2 labelsState = this.$labelsState;
                // formatValue turns the numeric field into the displayed string, and the label
                // comes from the localizer by key.
                String days = CountdownWidgetGeneratorKt.formatValue(((CountdownTime) labelsState.getValue()).days);
                String daysLabel = ConsentUtils.localize(strings, "lorroRen.widget.countdown.days");
                // Value and label styles are fetched once for the days unit and then fetched again
                // for each later unit and separator.
                TextStyleSpec valueStyle = styles.valueStyle(composer);
                TextStyleSpec labelStyle = styles.labelStyle(composer);
                FillBrush brush = this.$textStyle;
                // Units are emitted in the order days, hours, minutes, seconds, with a separator
                // between each pair, giving seven children in the row.
                CountdownWidgetGeneratorKt.CountdownUnit(days, daysLabel, color, brush, valueStyle, labelStyle, null, composer, 0);
                CountdownWidgetGeneratorKt.CountdownSeparator(color, styles.labelStyle(composer), composer, 0);
                CountdownWidgetGeneratorKt.CountdownUnit(CountdownWidgetGeneratorKt.formatValue(((CountdownTime) labelsState.getValue()).hours), ConsentUtils.localize(strings, "lorroRen.widget.countdown.hours"), color, brush, styles.valueStyle(composer), styles.labelStyle(composer), null, composer, 0);
                CountdownWidgetGeneratorKt.CountdownSeparator(color, styles.labelStyle(composer), composer, 0);
                CountdownWidgetGeneratorKt.CountdownUnit(CountdownWidgetGeneratorKt.formatValue(((CountdownTime) labelsState.getValue()).minutes), ConsentUtils.localize(strings, "lorroRen.widget.countdown.minutes"), color, brush, styles.valueStyle(composer), styles.labelStyle(composer), null, composer, 0);
                CountdownWidgetGeneratorKt.CountdownSeparator(color, styles.labelStyle(composer), composer, 0);
                CountdownWidgetGeneratorKt.CountdownUnit(CountdownWidgetGeneratorKt.formatValue(((CountdownTime) labelsState.getValue()).seconds), ConsentUtils.localize(strings, "lorroRen.widget.countdown.seconds"), color, brush, styles.valueStyle(composer), styles.labelStyle(composer), null, composer, 0);
                // Closes only the row node; the column and the box stay open until the end of the
                // body.
                composer.endNode();
                composer.endReplaceGroup();
                Unit unit = Unit.INSTANCE;
            } else {
                composer.startReplaceGroup(-361886250);
                StyledText subtitle = this.$fallbackIcon;
                // A null subtitle still opens and closes an empty group, so the structure matches
                // the non-null case.
                if (subtitle == null) {
                    composer.startReplaceGroup(-361886251);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-361886250);
                    TextStyleSpec subtitleStyle;
                    if (accent != null) {
                        composer.startReplaceGroup(287538269);
                        // The subtitle style follows the same accent rule as the title.
                        subtitleStyle = TextStyleSpec.copy(styles.subtitleStyle(composer), 0L, 0L, null, null, null, 0L, accent, 0L, null, null, null, 16769023);
                    } else {
                        composer.startReplaceGroup(287539468);
                        subtitleStyle = styles.subtitleStyle(composer);
                    }
                    composer.endReplaceGroup();
                    Modifier subtitleModifier = Paddings.symmetric(companion, 0.0f, outerPadding, 1);
                    Texts.annotatedText(subtitle, subtitleModifier, color, 0L, 0L, null, 0L, 2, false, 0, 0, null, null, subtitleStyle, composer, 48, 384, 258040);
                    Unit unit2 = Unit.INSTANCE;
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // With $showLabel the column ends with the date; without it, a spacer of outerPadding
            // keeps the closing gap.
            if (this.$showLabel) {
                composer.startReplaceGroup(-361325429);
                // The date string is built from $eventTime using the short-format flag, the
                // context, the zone and the localizer.
                String date = CountdownWidgetGeneratorKt.formatDate(this.$eventTime, this.$useShortFormat, this.$context, this.$timeZone, strings);
                TextStyleSpec dateStyle;
                if (accent != null) {
                    composer.startReplaceGroup(-2089858299);
                    // The date style comes from styles.style for the text category at the
                    // headlineM size with no extra variants.
                    dateStyle = TextStyleSpec.copy(styles.style("text", TextStyleVariant.Sizes.headlineM, new TextStyleVariant[0], composer), 0L, 0L, null, null, null, 0L, accent, 0L, null, null, null, 16769023);
                } else {
                    composer.startReplaceGroup(-2089857101);
                    dateStyle = styles.style("text", TextStyleVariant.Sizes.headlineM, new TextStyleVariant[0], composer);
                }
                composer.endReplaceGroup();
                // The date gets outerPadding through Paddings.each and is centered horizontally
                // within the column by HorizontalAlignModifier.
                Texts.text(date, Paddings.each(companion, 0.0f, 0.0f, 0.0f, outerPadding, 7).then(new HorizontalAlignModifier(Align.Values.centerHorizontally)), color, null, 0L, null, null, null, 0L, null, 0L, 2, false, 0, 0, null, dateStyle, composer, 0, 384, 126968);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-360761539);
                Spacers.spacer(composer, androidx.compose.foundation.layout.b_2.e(companion, outerPadding));
                composer.endReplaceGroup();
            }
            // Closes the column node and then the box node, the reverse of the order they were
            // opened.
            composer.endNode();
            composer.endNode();
            return Unit.INSTANCE;
        }
        // Skipping keeps the composer's existing output for this group without running the body
        // again.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
