/*
 * Composable body for one settings row: a clickable, padded row holding a weighted column with the
 * title and an optional subtitle, then a tinted chevron icon. Clicks go through a remembered
 * handler built from onClick, and the row's semantics come from a remembered callback over title
 * and subtitle. Colors come from per-label overrides in parameters when present, otherwise from
 * the colors scope with remembered defaults. Text styles come from textStyles. Nodes are emitted
 * by hand, so each startReusableNode is closed by an endNode: column first, then row.
 */
package app.settings;

import androidx.compose.material3.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.e_2;

import basics.Unit;

import beans.BeanHelper;

import checks.Preconditions;

import colorutil.ColorConversions;

import com.allevan.leapmobile.lorroren.color.Color;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.color.WidgetColors;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters;
import com.allevan.nbaallstar.R;

import app.dispatch.DependencyFactory;
import app.dispatch.IndexedFunction;
import app.dispatch.LazyServiceFactory;
import app.dispatch.ServiceFactory;

import errors.ApplierChecks;

import functions.Function0;
import functions.Function2;
import functions.OneArgFunction;

import graphics.ColorValue;
import graphics.OptionsAdapter;

import image.Images;

import app.interaction.MutableInteractionSource;

import lambdas.KClassRef;

import layout.Arrangements;
import layout.ColumnPolicy;
import layout.Columns;
import layout.Padding;
import layout.RowPolicy;
import layout.Rows;
import layout.WeightModifier;

import material.Ripples;
import material.Texts;

import paint.Painter;

import painting.Painters;

import remember.IllegalStateErrors;

import runtime.LocalMap;
import runtime.NodeUpdater;

import semantics.SemanticsModifiers;

import textstyle.TextStyle;

import app.util3.Helpers;

import app.dispatch4.StateThunk;

import ui.Alignments;
import ui.Materializer;
import ui.Modifier2;

import uinode.UiNode;

import util.AppUtils;

import widgetstyles.WidgetTextStyles;

public final class SettingWidgetContent implements Function2 {
   public final Modifier2 modifier;
   public final Function0 onClick;
   public final String subtitle;
   public final String title;
   public final WidgetColors.Setting colors;
   /**
    * Optional per-label color overrides. A null title or subtitle color falls back to the matching
    * entry of the colors scope.
    */
   public final SettingWidgetParameters parameters;
   public final WidgetTextStyles.Setting textStyles;

   public SettingWidgetContent(Modifier2 modifier, Function0 onClick, String subtitle, String title, WidgetColors.Setting colors,
         SettingWidgetParameters parameters, WidgetTextStyles.Setting textStyles) {
      this.modifier = modifier;
      this.onClick = onClick;
      this.subtitle = subtitle;
      this.title = title;
      this.colors = colors;
      this.parameters = parameters;
      this.textStyles = textStyles;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // The body runs unless the low two bits of changed equal 2 and the composer is skipping. For
      // example, changed 2 may skip, while 0, 1 or 3 always run the body.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         Object rememberedSource = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // One interaction source is remembered per slot and passed, with the ripple indication
         // and the click handler, into b_2.b.
         MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedSource == empty
               ? IllegalStateErrors.newInteractionSource(composer) : rememberedSource);
         d_2 indication = Ripples.ripple(0L, false, 0.0F, 7);
         Function0 clickAction = onClick;
         // The click thunk is rebuilt only when the composer reports onClick changed or the slot
         // is new. Recomposing with the same callback keeps the same handler instance.
         boolean clickChanged = composer.changed(clickAction);
         Object rememberedClick = composer.rememberedValue();
         if (clickChanged || rememberedClick == empty) {
            rememberedClick = new StateThunk(clickAction, 9);
            composer.updateRememberedValue(rememberedClick);
         }
         Function0 clickHandler = (Function0) rememberedClick;
         Modifier2 clickable = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.b_2.b(modifier, interactionSource,
               indication, false, null, clickHandler, 28), 1.0F);
         // Row padding combines the horizontal_margin dimension resource with fixed spacings of 16
         // and 8.
         float horizontalMargin = AppUtils.dimension(composer, R.dimen.horizontal_margin);
         float mediumSpacing = 16;
         float smallSpacing = 8;
         Modifier2 padded = Padding.padding(clickable, horizontalMargin, mediumSpacing, mediumSpacing, smallSpacing);
         String subtitleText = subtitle;
         boolean subtitleChanged = composer.changed(subtitleText);
         String titleText = this.title;
         // The non-short-circuit | makes both changed() calls run every time, so each string keeps
         // its own slot in the composer. With ||, the title check would be skipped whenever the
         // subtitle changed.
         boolean textChanged = subtitleChanged | composer.changed(titleText);
         Object rememberedSemantics = composer.rememberedValue();
         if (textChanged || rememberedSemantics == empty) {
            rememberedSemantics = new KClassRef(1, subtitleText, titleText);
            composer.updateRememberedValue(rememberedSemantics);
         }
         // The row's semantics use the remembered KClassRef callback, which is rebuilt whenever
         // title or subtitle changes.
         Modifier2 rowModifier = SemanticsModifiers.semantics(padded, true, (OneArgFunction) rememberedSemantics);

         // Row holding the texts and the chevron icon
         RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.start, Alignments.Defaults.centerVertically, composer, 48);
         // The key hash, locals and materialized modifier are captured before the node starts. The
         // node is then created on first insertion or reused when recomposing.
         int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         LocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier2 rowMaterialized = Materializer.materialize(composer, rowModifier);
         e_2.a nodeFactory = UiNode.Setters.nodeFactory;
         if (composer.getApplier() == null) {
            ApplierChecks.failInvalidApplier();
            throw null;
         }
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         UiNode.Setters.MeasurePolicySetter setMeasurePolicy = UiNode.Setters.setMeasurePolicy;
         // The setters run in this order after the node is started, with applyDeferred applied
         // between the key hash and the modifier.
         NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
         UiNode.Setters.LocalsSetter setLocals = UiNode.Setters.setLocals;
         NodeUpdater.set(composer, setLocals, rowLocals);
         Integer rowKeyHashValue = rowKeyHash;
         UiNode.Setters.KeyHashSetter setCompositeKeyHash = UiNode.Setters.setCompositeKeyHash;
         NodeUpdater.set(composer, setCompositeKeyHash, rowKeyHashValue);
         UiNode.Setters.DeferredApply applyDeferred = UiNode.Setters.applyDeferred;
         NodeUpdater.apply(composer, applyDeferred);
         UiNode.Setters.ModifierSetter setModifier = UiNode.Setters.setModifier;
         NodeUpdater.set(composer, setModifier, rowMaterialized);
         if (!(1.0F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
         }

         // Weighted column with title and optional subtitle
         WeightModifier weight = new WeightModifier(1.0F, true);
         // The column node is emitted the same way as the row, but it is materialized from the
         // weight modifier with weight 1.0.
         ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.Defaults.start, composer, 0);
         int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         LocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier2 columnMaterialized = Materializer.materialize(composer, weight);
         if (composer.getApplier() == null) {
            ApplierChecks.failInvalidApplier();
            throw null;
         }
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
         NodeUpdater.set(composer, setLocals, columnLocals);
         // Receives the same key-hash setter and deferred-apply step that the row performs as
         // separate calls.
         BeanHelper.updateKeyHash(columnKeyHash, composer, setCompositeKeyHash, composer, applyDeferred);
         NodeUpdater.set(composer, setModifier, columnMaterialized);
         SettingWidgetParameters params = parameters;
         Color titleColor = params.title.color;
         ColorValue titleOverride;
         // Each branch opens its own replace group with a distinct key, so switching between
         // override and no override keeps remembered slots aligned.
         if (titleColor == null) {
            composer.startReplaceGroup(990732605);
            composer.endReplaceGroup();
            titleOverride = null;
         } else {
            composer.startReplaceGroup(990732606);
            // Override colors are resolved against the current night-mode setting, then converted
            // to a packed color long.
            long resolved = ColorConversions.toColorLong(titleColor.resolve(Helpers.isNightMode(composer)));
            composer.endReplaceGroup();
            titleOverride = new ColorValue(resolved);
         }
         ColorScope colorScope = colors;
         long titleColorValue;
         // Without an override, the "title" entry of the colors scope is used, with a remembered
         // DependencyFactory as its default.
         if (titleOverride == null) {
            composer.startReplaceGroup(-245132842);
            Object defaultTitleColor = composer.rememberedValue();
            if (defaultTitleColor == empty) {
               defaultTitleColor = new DependencyFactory(7);
               composer.updateRememberedValue(defaultTitleColor);
            }
            titleColorValue = colorScope.colorOf("title", (Function0) defaultTitleColor, composer);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-245136128);
            composer.endReplaceGroup();
            titleColorValue = titleOverride.value;
         }
         StyleScope styleScope = textStyles;
         // The title uses the "title" style entry at headlineM size.
         TextStyle titleStyle = styleScope.composeTextStyle("title", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
         Modifier2.Empty emptyModifier = Modifier2.Empty.INSTANCE;
         Modifier2 titleWidth = androidx.compose.foundation.layout.b_2.d(emptyModifier, 1.0F);
         float iconSize = 20;
         // The iconSize value 20 is reused here as one of the title padding values.
         Modifier2 titlePadded = Padding.paddingWithDefaults(titleWidth, 0.0F, 0.0F, iconSize, 0.0F, 11);
         // The title semantics callback is remembered without keys, so it is created once per
         // slot.
         Object titleSemantics = composer.rememberedValue();
         if (titleSemantics == empty) {
            titleSemantics = new IndexedFunction(8);
            composer.updateRememberedValue(titleSemantics);
         }
         Texts.text(titleText, SemanticsModifiers.semantics(titlePadded, false, (OneArgFunction) titleSemantics), titleColorValue, null,
               0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110584);
         // A null subtitle still opens and closes an empty group with its own key, so the groups
         // after it keep their positions.
         if (subtitleText == null) {
            composer.startReplaceGroup(991192769);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(991192770);
            // A missing subtitle label in parameters is treated like a label without a color,
            // which falls back to the "subtitle" scope color.
            SettingWidgetParameters.Label subtitleLabel = params.subtitle;
            Color subtitleColor;
            if (subtitleLabel != null) {
               subtitleColor = subtitleLabel.color;
            } else {
               subtitleColor = null;
            }
            ColorValue subtitleOverride;
            if (subtitleColor == null) {
               composer.startReplaceGroup(-1288967325);
               composer.endReplaceGroup();
               subtitleOverride = null;
            } else {
               composer.startReplaceGroup(-1288967324);
               long resolved = ColorConversions.toColorLong(subtitleColor.resolve(Helpers.isNightMode(composer)));
               composer.endReplaceGroup();
               subtitleOverride = new ColorValue(resolved);
            }
            long subtitleColorValue;
            // The fallback is the "subtitle" scope entry, with a remembered ServiceFactory as its
            // default.
            if (subtitleOverride == null) {
               composer.startReplaceGroup(1205354043);
               Object defaultSubtitleColor = composer.rememberedValue();
               if (defaultSubtitleColor == empty) {
                  defaultSubtitleColor = new ServiceFactory(5);
                  composer.updateRememberedValue(defaultSubtitleColor);
               }
               subtitleColorValue = colorScope.colorOf("subtitle", (Function0) defaultSubtitleColor, composer);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(1205345673);
               composer.endReplaceGroup();
               subtitleColorValue = subtitleOverride.value;
            }
            // Subtitle text uses the "counter" style entry with bodyL size.
            TextStyle counterStyle = styleScope.composeTextStyle("counter", TextStyles.TextStyleSizes.bodyL, new TextStyles[0], composer);
            // Subtitle padding uses smallSpacing 8 and a fixed 12.
            Texts.text(subtitleText, Padding.paddingWithDefaults(androidx.compose.foundation.layout.b_2.d(emptyModifier, 1.0F), 0.0F,
                  smallSpacing, 12, 0.0F, 9), subtitleColorValue, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null,
                  counterStyle, composer, 48, 24960, 110584);
            Unit unit = Unit.INSTANCE;
            composer.endReplaceGroup();
         }
         // Closes the column node, so the icon that follows is emitted as the row's next child.
         composer.endNode();
         Painter skipIcon = Painters.fromResource(R.drawable.ic_skip, composer, 0);
         Object defaultChevronColor = composer.rememberedValue();
         if (defaultChevronColor == empty) {
            defaultChevronColor = new LazyServiceFactory(6);
            composer.updateRememberedValue(defaultChevronColor);
         }
         // The chevron color comes from the "chevron" scope entry, with a remembered
         // LazyServiceFactory default, and tints the ic_skip drawable.
         long chevronColor = colorScope.colorOf("chevron", (Function0) defaultChevronColor, composer);
         OptionsAdapter tint = new OptionsAdapter(5, chevronColor);
         Images.image(skipIcon, null, androidx.compose.foundation.layout.b_2.j(emptyModifier, iconSize), null, null, 0.0F, tint,
               composer, 440, 56);
         // Closes the row node started for this setting.
         composer.endNode();
      } else {
         // When skipping, the nodes and remembered values from the previous composition are kept
         // as they are.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
