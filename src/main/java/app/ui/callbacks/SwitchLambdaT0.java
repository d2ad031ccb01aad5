/*
 * A Function2 where kind chooses one of three composable calls, each taking the Composer in p1: an
 * icon drawn by y0_2.b, an option selector for an interest state, or the tab bar.
 */
package app.ui.callbacks;

import android.graphics.drawable.Icon;

import app.compose.lambdas.ArticleComponents;
import app.interests.InterestState;
import app.tabbar2.TabBarKt;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.y0_2;

import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState;


/**
 * Kinds 0 and 1 are explicit. Every other kind renders the tab bar, so first must then be a
 * TabBarState and second an kotlin.jvm.functions.Function1.
 */
public final class SwitchLambdaT0 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The int i is ignored; kind picks the branch for every later call.
     */
    public SwitchLambdaT0(Object first, int i, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        y0_2 iconContent;
        Icon icon;
        switch (this.kind) {
            case 0:
                iconContent = (y0_2) this.first;
                icon = (Icon) this.second;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // This is the only case that reads p2, and only as a Number whose value is
                // dropped. The other two cases never touch p2, so there it may be any object.
                iconContent.b(icon, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            case 1:
                // Here second must be a Function2, which is passed straight to the selector.
                ArticleComponents.OptionSelector((InterestState) this.first, (kotlin.jvm.functions.Function2) this.second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                TabBarKt.TabBar((TabBarState) this.first, (kotlin.jvm.functions.Function1) this.second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
