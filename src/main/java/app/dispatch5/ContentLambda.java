/*
 * A two-argument Kotlin function whose body is chosen by kind. Kind 0 forwards a dialog and an
 * Integer to a static method on the checkout fragment and returns that method's result. Every
 * other kind acts as composable content for the scan fragment. That content collects the state of
 * the scan store, renders an empty group while the state is null, and otherwise renders the scan
 * content with the layout's images and three remembered callbacks.
 */
package app.dispatch5;

import android.content.DialogInterface;

import androidx.compose.runtime.a_2$a_3$a;
import androidx.fragment.app.Fragment;

import app.compose.content.AccountStateFactory;
import app.deeplink.MainActivityLambda;
import app.functions.SwitchThunk;
import app.ui.callbacks.CallbackDispatcher;

import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelData;
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelLayoutData;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ContentLambda implements Function2 {
    public final int kind;
    /**
     * Must be a CheckoutFragment for kind 0 and an ObroRelFragment for any other kind.
     */
    public final Fragment fragment;

    public ContentLambda(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                return CheckoutFragment.V((CheckoutFragment) fragment, (DialogInterface) obj, (Integer) obj2);
            default:
                ObroRelFragment obroRelFragment = (ObroRelFragment) fragment;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                KProperty<Object>[] properties = ObroRelFragment.delegatedProperties;
                // The low two bits of the Integer hold the Compose change flags. When they equal
                // 2, the first argument is false and the composer may skip this pass; for example,
                // 2 gives false and 3 gives true. The lowest bit is passed as the second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The store state is collected again on each composition, and its current
                    // value chooses between the two groups below.
                    ObroRelState obroRelState = (ObroRelState) AccountStateFactory.collect(obroRelFragment.getScanViewModel().store.state, null, composer).getValue();
                    if (obroRelState == null) {
                        // The null and non-null branches use different group keys, so the composer
                        // keeps their slots apart when the state switches between null and a
                        // value.
                        composer.startReplaceGroup(835237460);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(835237461);
                        // The fragment's data must be ObroRelLayoutData here, or the cast
                        // throws.
                        ObroRelLayoutData obroRelLayoutData = (ObroRelLayoutData) obroRelFragment.getData2();
                        ObroRelData.Images images = obroRelLayoutData.images;
                        // Each callback is remembered and only recreated when the fragment changes.
                        boolean changed = composer.changedInstance(obroRelFragment);
                        // rememberedValue reads slots in call order, so these three remember steps
                        // must keep the same order on every composition, or the callbacks would be
                        // read from the wrong slots.
                        Object remembered = composer.rememberedValue();
                        a_2$a_3$a empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (changed || remembered == empty) {
                            remembered = new SwitchThunk(obroRelFragment, 5);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function0 = (Function0) remembered;
                        boolean changed2 = composer.changedInstance(obroRelFragment);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new CallbackDispatcher(obroRelFragment, 12);
                            composer.updateRememberedValue(remembered2);
                        }
                        Function1 function1 = (Function1) remembered2;
                        boolean changed3 = composer.changedInstance(obroRelFragment);
                        Object remembered3 = composer.rememberedValue();
                        if (changed3 || remembered3 == empty) {
                            remembered3 = new MainActivityLambda(obroRelFragment, 9);
                            composer.updateRememberedValue(remembered3);
                        }
                        // The last argument, 0, passes no change flags to the content.
                        ObroRelScreenKt.ObroRelContent(obroRelState, images, function0, function1, (Function0) remembered3, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Both content branches return Unit, whether they rendered or skipped.
                return Unit.INSTANCE;
        }
    }
}
