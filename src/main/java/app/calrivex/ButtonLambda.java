/*
 * Supplies two Compose bodies behind one Function3, chosen by kind. Kind 0 takes a column scope
 * and reuses a remembered EntryList. On each run it clears that list, lets the captured builder
 * refill it, and renders it with the captured EntryState. Any other kind ignores the scope
 * argument and builds the close button's label from three things: a localized string, the "text"
 * colour of the outlined button colours, and the "button" text style at bodyM size. In both
 * branches the Composer may report that no work is needed, and the previous output is then kept
 * through skipToGroupEnd.
 */
package app.calrivex;

import androidx.compose.runtime.Composer;

import buttoncolor.ButtonColorStyles;

import buttontext.ButtonTextStyles;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import app.consent.ConsentUtils;

import app.dispatch.DependencyFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import localization.Localizer;

import androidx.compose.foundation.layout.ColumnScope;

import app.ui.compose.y9_2;

import app.lambdas.ProvidersKt;

public final class ButtonLambda implements Function3 {
    /**
     * Selects the branch in invoke. 0 is the entry column, and every other value is the close
     * label.
     */
    public final int kind;
    /**
     * For kind 0 this is the Function1 builder, and otherwise the ButtonColors. The cast in invoke
     * fails if kind and payload do not match.
     */
    public final Object target;
    public final Object value;

    public ButtonLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int iIntValue;
        switch (this.kind) {
            case 0:
                Function1 builder = (Function1) this.target;
                EntryState entryState = (EntryState) this.value;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                iIntValue = (Integer) obj3;
                // Runs the body unless the flags masked with 17 equal 16. For example, flags 16 or
                // 18 give false, while 0 or 17 give true.
                if (composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
                    // The sentinel Composer.Companion.a marks an empty slot, so the EntryList is
                    // created only on the first run and is reused on later runs.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.a) {
                        remembered = new EntryList();
                        composer.updateRememberedValue(remembered);
                    }
                    EntryList entryList = (EntryList) remembered;
                    // The remembered list persists across recompositions. Without this clear, each
                    // run would append a second copy of every entry.
                    entryList.entries.clear();
                    builder.invoke(entryList);
                    entryList.render(entryState, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ButtonColorStyles.ColorOutlined.ColorVariant.ButtonColors buttonColors = (ButtonColorStyles.ColorOutlined.ColorVariant.ButtonColors) this.target;
                StyleScope styleScope = (ButtonTextStyles.TextOutlined.TextVariant.ButtonTextStyle) this.value;
                Composer composer2 = (Composer) obj2;
                iIntValue = (Integer) obj3;
                if (composer2.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
                    // Reads the Localizer from the composition and resolves the close-button key
                    // through ConsentUtils.lookupOrDefault.
                    String strLookupOrDefault = ConsentUtils.lookupOrDefault((Localizer) composer2.consume(ProvidersKt.LocalLocalizer), "ticketing.ticket_scan.ticket_details.close");
                    ColorScope colorScope = buttonColors.colors;
                    // Throws NullPointerException right away if the colour scope is null.
                    colorScope.getClass();
                    // The DependencyFactory(12) fallback is remembered, so colorOf gets the same
                    // instance on every recomposition.
                    Object remembered2 = composer2.rememberedValue();
                    if (remembered2 == Composer.Companion.a) {
                        remembered2 = new DependencyFactory(12);
                        composer2.updateRememberedValue(remembered2);
                    }
                    long jColorOf = colorScope.colorOf("text", (Function0) remembered2, composer2);
                    styleScope.getClass();
                    // Passes the localized string, the resolved colour and the composed text style
                    // to y9_2.d. Every other optional argument is null or zero, and 131066 is the
                    // last mask argument.
                    y9_2.d(strLookupOrDefault, null, jColorOf, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, styleScope.composeTextStyle("button", TextStyles.TextStyleSizes.bodyM, new TextStyles[0], composer2), composer2, 0, 0, 131066);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
