/*
 * Holds the composable body for three widget kinds and picks one in invoke by kind: kind 0 lays
 * out a button's optional icon and its label in a row, kind 1 renders an image card with an
 * optional tap handler, and any other kind renders a setting widget with a tap action. The fields
 * are untyped slots whose meaning depends on kind, filled by the matching constructor and cast
 * back inside each branch. Kinds 1 and above share one pattern: settle the modifier flags, skip
 * when allowed, remember a tap callback keyed on its inputs, then render with the modifier flags
 * shifted into place.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import app.actions.WidgetTapAction;

import app.analytics.AnalyticsLambda;

import app.consent.ConsentUtils;

import app.imagewidget.ImageCard;

import app.imagewidget.ImageWidgetNavigation;

import app.lambdas.IndexedLambda;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.lambdas.PainterKt;

import app.settings.SettingWidgetKt;

import app.theme.Theme;

import app.serialization.ComponentSerializable;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import graphics.BlendModeColorFilter;
import graphics.ColorValue;

import image.ImageKt;

import intrinsics.Intrinsics;

import layout.Arrangement;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.RowScope;

import material.TextKt;

import app.lambdas.Painter;

import runtime.CompositionLocalMap;
import runtime.Updater;

import spacing.SpacerKt;

import text.TextStyle;

import ui.Alignment;
import ui.ComposedModifiers;
import ui.Modifier;

import uinode.ComposeUiNode;

public final class WidgetContent implements Function3 {
    public final int kind;
    /**
     * Label color (a ColorValue that may be null) for kind 0; the MetricsTracker for the other
     * kinds.
     */
    public final Object style;
    /**
     * Label drawn in kind 0; in the other kinds it is handed to the tap callback and also serves
     * as one of its remember keys.
     */
    public final String text;
    /**
     * Icon color (a ColorValue that may be null) for kind 0; the RouteController for the other
     * kinds.
     */
    public final Object textColor;
    /**
     * The ColorScope that supplies fallback colors in kind 0; the DialogFragment handed to the tap
     * callbacks in the other kinds.
     */
    public final Object colors;
    /**
     * Widget parameters, cast to ButtonWidgetParameters, ImageWidgetParameters or
     * SettingWidgetParameters according to kind.
     */
    public final ComponentSerializable widget;

    /**
     * Used for kind 1 (image) and any other kind (setting); passing 0 here would make invoke cast
     * a MetricsTracker to ColorValue and fail.
     */
    public WidgetContent(ComponentSerializable widget,
                         MetricsTracker style, String text, RouteController textColor, DialogFragment colors, int kind) {
        this.kind = kind;
        this.widget = widget;
        this.style = style;
        this.text = text;
        this.textColor = textColor;
        this.colors = colors;
    }

    /**
     * Always builds kind 0; style receives the label color and textColor the icon color, despite
     * their names.
     */
    public WidgetContent(ButtonWidgetParameters widget,
                         ColorValue style, ColorPalettes.ColorScope colors, String text, ColorValue textColor) {
        kind = 0;
        this.widget = widget;
        this.style = style;
        this.colors = colors;
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                ButtonWidgetParameters buttonWidgetParameters = (ButtonWidgetParameters) widget;
                ColorValue colorValue = (ColorValue) style;
                ColorPalettes.ColorScope colorScope = (ColorPalettes.ColorScope) colors;
                ColorValue iconColorValue = (ColorValue) textColor;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$LeapButton");
                // No parameter comparison happens in this branch: the first argument is false only
                // when changed & 17 equals 16, that is, bit 4 set and bit 0 clear.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // Emits a row node holding the optional icon and the label.
                    RowMeasurePolicy inflate = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.Companion.top, composer, 0);
                    // The long composite key hash is folded to an int with Long.hashCode because
                    // the node setter below takes an Integer.
                    int intHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = Modifier.Companion.INSTANCE;
                    Modifier materialized = ComposedModifiers.materialize(composer, modifier);
                    Function0 nodeConstructor = ComposeUiNode.Companion.constructor;
                    if (composer.getApplier() == null) {
                        ConsentUtils.throwInvalidApplier();
                        throw null;
                    }
                    // On the first composition a new row node is created; on later passes the node
                    // from the previous pass is reused and the Updater calls below apply the
                    // current measure policy, locals, key hash and modifier to it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, ComposeUiNode.Companion.setMeasurePolicy, inflate);
                    Updater.set(composer, ComposeUiNode.Companion.setCompositionLocalMap, currentCompositionLocalMap);
                    Integer boxedHashCode = intHashCode;
                    Updater.set(composer, ComposeUiNode.Companion.setCompositeKeyHash, boxedHashCode);
                    Updater.apply(composer, ComposeUiNode.Companion.initialize);
                    Updater.set(composer, ComposeUiNode.Companion.setModifier, materialized);
                    String iconName = buttonWidgetParameters.iconName;
                    Object emptySentinel = Composer.a_3.a;
                    // A null iconName still opens and closes its own empty group; each branch uses
                    // a different key, so switching between them swaps the whole group instead of
                    // matching old icon slots against new content.
                    if (iconName == null) {
                        composer.startReplaceGroup(-888674902);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-888674901);
                        Painter painter = PainterKt.rememberPainter(iconName, true, true, null, composer, 432, 8);
                        long iconColor;
                        // Without an explicit icon color, the ColorScope's "icon" color is used
                        // with a remembered AnalyticsLambda(2) as the fallback supplier; the
                        // lambda is created once and then read back from the slot on later passes.
                        if (iconColorValue == null) {
                            composer.startReplaceGroup(-1684541973);
                            Object value = composer.rememberedValue();
                            if (value == emptySentinel) {
                                value = new AnalyticsLambda(2);
                                composer.updateRememberedValue(value);
                            }
                            iconColor = colorScope.color("icon", (Function0) value, composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1684542779);
                            composer.endReplaceGroup();
                            iconColor = iconColorValue.value;
                        }
                        // The painter is tinted with iconColor through a blend-mode color filter,
                        // and the spacer that follows separates the icon from the label.
                        BlendModeColorFilter colorFilter = new BlendModeColorFilter(5, iconColor);
                        ImageKt.Image(painter, null, androidx.compose.foundation.layout.b_2.j(modifier, 18), null, null, 0.0F,
                                colorFilter, composer, 440, 56);
                        SpacerKt.Spacer(composer, androidx.compose.foundation.layout.b_2.j(modifier, 4));
                        composer.endReplaceGroup();
                    }
                    long labelColor;
                    // The label color follows the same rule as the icon: an explicit ColorValue
                    // wins, otherwise the scope's "text" color is used with a remembered
                    // IndexedLambda(3) as the fallback.
                    if (colorValue == null) {
                        composer.startReplaceGroup(-721385015);
                        Object value = composer.rememberedValue();
                        if (value == emptySentinel) {
                            value = new IndexedLambda(3);
                            composer.updateRememberedValue(value);
                        }
                        labelColor = colorScope.color("text", (Function0) value, composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-721385790);
                        composer.endReplaceGroup();
                        labelColor = colorValue.value;
                    }
                    TextStyle textStyle = Theme.textStyles.composeTextStyle("text", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
                    TextKt.Text(text, null, labelColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110586);
                    // Closes the row node opened by startReusableNode, after the optional icon,
                    // the spacer and the text have been emitted as its children.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ImageWidgetParameters widgetParameters = (ImageWidgetParameters) widget;
                MetricsTracker tracker = (MetricsTracker) style;
                RouteController routeController = (RouteController) textColor;
                DialogFragment dialogFragment = (DialogFragment) colors;
                Modifier modifier = (Modifier) obj;
                final Composer composer = (Composer) obj2;
                final int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(modifier, "modifier");
                // Same settling as the button content: if bits 1–2 are unset, it adds 4 when the
                // modifier changed since the last pass and 2 when it did not.
                int changed2 = ((changed & 6) == 0 ? changed | (composer.changed(modifier) ? 4 : 2) : changed);
                if (composer.shouldExecute((changed2 & 19) != 18, changed2 & 1)) {
                    ImageWidgetParameters.Image image = widgetParameters.image;
                    String lightImage = image.light;
                    String darkImage = image.dark;
                    String accessibilityLabel = widgetParameters.accessibilityLabel;
                    ColorPalettes.Palette palette = ColorPalettes.defaultPalette;
                    // Both backgrounds come from the default palette, read through the composer,
                    // not from the widget parameters.
                    long primaryBackground = palette.background.primary(composer);
                    long focusBackground = palette.background.focus(composer);
                    Route onTap = widgetParameters.onTap;
                    Function0 onClick;
                    // Without an onTap route the card gets a null click handler; each branch opens
                    // a group with its own key, so the slots stay aligned when the route appears
                    // or disappears.
                    if (onTap == null) {
                        composer.startReplaceGroup(510647768);
                        composer.endReplaceGroup();
                        onClick = null;
                    } else {
                        composer.startReplaceGroup(510647769);
                        final String str = text;
                        // The callback is rebuilt when any of the six inputs changes, onTap
                        // included; using | rather than || makes every changed check run on each
                        // pass.
                        boolean z = composer.changedInstance(tracker) | composer.changed(widgetParameters) | composer.changed(str)
                                | composer.changedInstance(routeController) | composer.changed(onTap) | composer.changedInstance(dialogFragment);
                        Object rememberedValue = composer.rememberedValue();
                        if (z || rememberedValue == Composer.a_3.a) {
                            rememberedValue = new ImageWidgetNavigation(tracker, widgetParameters, str, routeController, onTap, dialogFragment);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        onClick = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                    }
                    // changed2 << 24 & 0xe000000 moves the modifier flags from bits 1–3 to bits
                    // 25–27, the slot of ImageCard.render's ninth argument, which is the modifier.
                    ImageCard.render(lightImage, darkImage, accessibilityLabel, false, false, primaryBackground, focusBackground, onClick, modifier, composer, changed2 << 24 & 0xe000000 | 0x6c00);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                SettingWidgetParameters settingWidgetParameters = (SettingWidgetParameters) widget;
                MetricsTracker tracker = (MetricsTracker) style;
                RouteController routeController = (RouteController) textColor;
                DialogFragment dialogFragment = (DialogFragment) colors;
                Modifier modifier = (Modifier) obj;
                final Composer composer = (Composer) obj2;
                final int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(modifier, "modifier");
                int changed2 = ((changed & 6) == 0 ? changed | (composer.changed(modifier) ? 4 : 2) : changed);
                if (composer.shouldExecute((changed2 & 19) != 18, changed2 & 1)) {
                    final String str = text;
                    // Rebuilds the WidgetTapAction only when the tracker, parameters, label,
                    // controller or fragment change; the trailing 1 is passed through to
                    // WidgetTapAction unchanged.
                    boolean z = composer.changedInstance(tracker) | composer.changed(settingWidgetParameters) | composer.changed(str)
                            | composer.changedInstance(routeController) | composer.changedInstance(dialogFragment);
                    Object rememberedValue = composer.rememberedValue();
                    if (z || rememberedValue == Composer.a_3.a) {
                        rememberedValue = new WidgetTapAction(tracker, settingWidgetParameters, str, routeController, dialogFragment, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Same shift as in the button content: the modifier flags move by 6 into bits
                    // 7–9 (mask 896), the slot of render's third argument.
                    SettingWidgetKt.render(settingWidgetParameters, (Function0) rememberedValue, modifier, composer, changed2 << 6 & 896);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
