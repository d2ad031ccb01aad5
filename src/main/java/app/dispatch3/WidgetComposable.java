/*
 * Packs a composable call and its arguments into a two-argument callback; invoke takes the
 * Composer from its first argument and re-issues the call selected by kind. Kind 0 renders a
 * button widget, kind 1 renders a lazy-layout item through ConsentUtils.renderLazyItem, and any
 * other kind renders account profile content. The three Object fields are cast to whatever each
 * branch expects, so a kind paired with the wrong field values fails with a ClassCastException.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;

import app.accountprofile.AccountProfileContentKt;

import app.consent.ConsentUtils;

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider;
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.Modifier;

public final class WidgetComposable implements Function2 {

    public final Object first;
    public final Object secondarg;
    public final Object thirdarg;
    public final int index;
    public final int kind;

    public WidgetComposable(androidx.compose.foundation.lazy.layout.b_2 contentsComposable, Object section,
                            int index, Object modifier, int kind) {
        // This constructor always yields the lazy-item branch; its index goes to renderLazyItem as
        // an item index, not as change flags.
        this.kind = 1;
        this.first = contentsComposable;
        this.secondarg = section;
        this.index = index;
        this.thirdarg = modifier;
    }

    public WidgetComposable(Object obj, Object obj2, Modifier modifier, int index, int kind) {
        this.kind = kind;
        this.first = obj;
        this.secondarg = obj2;
        this.thirdarg = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                ButtonWidgetKt.render(
                        (ButtonWidgetParameters) this.first,
                        (Function0) secondarg,
                        (Modifier) thirdarg,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.index | 1)
                );
                break;
            case 1:
                final Composer composer = (Composer) obj;
                ConsentUtils.renderLazyItem(
                        (androidx.compose.foundation.lazy.layout.b_2) this.first,
                        secondarg,
                        index,
                        thirdarg,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                AccountProfileContentKt.AccountProfileContent(
                        (AccountProvider.AccountInfo) this.first,
                        (List) secondarg,
                        (Modifier) thirdarg,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.index | 1)
                );
        }
        return Unit.INSTANCE;
    }
}
