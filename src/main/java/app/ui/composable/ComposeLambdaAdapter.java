/*
 * Bundles three two-argument callbacks into one Function2 class, chosen by kind. Two are
 * composable bodies that take a Composer and change flags, and the third forwards a dialog
 * dismissal to PrePurchaseDeepLinkFragment. The two stored objects are cast per kind, so they must
 * match the kind they were built with.
 */
package app.ui.composable;

import android.content.DialogInterface;

import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;

import app.ui.composable.c_2;

import kotlin.jvm.functions.Function2;

import app.ui.layout.r_2;


import kotlin.Unit;

public final class ComposeLambdaAdapter implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ComposeLambdaAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Any kind other than 0 or 1 takes the dialog branch.
        switch (kind) {
            case 0:
                {
                    c_2 factory = (c_2) this.first;
                    kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    // arg2 is ignored: factory.b gets updateChangedFlags(7), not the caller's
                    // flags.
                    factory.b(content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.first;
                    r_2 scope = (r_2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    int changed = (Integer) arg2;
                    // Only flags whose low two bits equal 2 let the composer skip. Flags of 0, 1
                    // or 3 request execution, and the content then gets change flags 0.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        content.invoke(scope, composer, Integer.valueOf(0));
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                return PrePurchaseDeepLinkFragment.onErrorDialogDismissed(
                    (kotlin.Pair) this.first,
                    (PrePurchaseDeepLinkFragment) this.second,
                    (DialogInterface) arg1,
                    (Integer) arg2
                );
        }
    }

    /**
     * Fixed to kind 0; the int argument is not read.
     */
    public ComposeLambdaAdapter(c_2 factory, kotlin.jvm.functions.Function0 content, int unused) {
        kind = 0;
        first = factory;
        second = content;
    }
}
