/*
 * A Function2 where kind picks one of four composable calls, each with the Composer in p1. The
 * calls draw a Drawable through y0_2.a, wrap a ComposableLambdaImpl in two different ways, or
 * render a fragment's search screen.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.y0_2;

import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;

import app.editor.f1_2;


public final class SwitchLambdaV0 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The int i is not kept; kind alone decides the branch for the lifetime of the instance.
     */
    public SwitchLambdaV0(Object first, int i, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        y0_2 iconContent;
        Drawable drawable;
        switch (this.kind) {
            case 0:
                // Kind 0 casts second to Drawable and calls a, unlike the sibling switch lambdas,
                // whose kind 0 takes an Icon and calls b.
                iconContent = (y0_2) this.first;
                drawable = (Drawable) this.second;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                iconContent.a(drawable, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 cast second to the same androidx.compose.runtime.internal.ComposableLambdaImpl but use different first types and
                // flag values.
                f1_2.a((androidx.compose.ui.Modifier) this.first, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            case 2:
                a3.p_2.e((d2.e_2) this.first, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                // The default covers every kind other than 0, 1 and 2, so first must then be a
                // SearchFragment and second its SearchLayoutData.
                SearchFragment searchFragment = (SearchFragment) this.first;
                SearchLayoutData searchLayoutData = (SearchLayoutData) this.second;
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                kotlin.reflect.KProperty<Object>[] kPropertyArr = SearchFragment.bindingPropertyRefs;
                // SearchScreen is an instance method, so rendering goes through the captured
                // fragment rather than a static function.
                searchFragment.SearchScreen(searchLayoutData, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
