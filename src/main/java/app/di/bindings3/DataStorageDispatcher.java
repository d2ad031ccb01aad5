/*
 * Dispatches one of five two-argument behaviours by kind against target. Kinds 0 and 1 are Koin
 * provider bodies that pull dependencies from the scope. Kind 2 forwards to a checkout dialog
 * handler, and kind 3 forwards to a purchase login-error handler. The default computes a
 * horizontal alignment offset, packed into one long.
 */
package app.di.bindings3;

import android.content.DialogInterface;

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.TMXDeploymentRegion;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.datastore.di.DataStorageModule;
import com.dranotix.tickets.datastore.file.FileHelper;

import kotlin.jvm.functions.Function2;

import jvminternal.ClassReflector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import koinparams.ParametersHolder;

import org.koin.core.scope.Scope;

import layoutunits.PackedInput;
import layoutunits.PackedLong;
import layoutunits.PackedRange;

import ui.MoreInfoSecondCallbackAlt;

public final class DataStorageDispatcher
implements Function2 {
    public final int kind;
    public final Object target;

    public DataStorageDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                DataStorageModule module = (DataStorageModule) this.target;
                Scope scope = (Scope) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return module.provideTmEventListDataStorage((FileHelper) scope.get(Reflection.factory.getOrCreateKotlinClass(FileHelper.class), null, null));
            }
            case 1: {
                SafetixDeviceRemoteModule module = (SafetixDeviceRemoteModule) this.target;
                Scope scope = (Scope) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Both lookups use one reflection factory, and the environment and region come
                // from the same scope before they reach retrofitBuilder.
                ClassReflector reflector = Reflection.factory;
                return module.retrofitBuilder((TMXDeploymentEnvironment) scope.get(reflector.getOrCreateKotlinClass(TMXDeploymentEnvironment.class), null, null), (TMXDeploymentRegion) scope.get(reflector.getOrCreateKotlinClass(TMXDeploymentRegion.class), null, null));
            }
            case 2:
                // Forwards the dialog and its integer argument to the fragment's handler and
                // returns whatever it returns.
                return CheckoutFragment.onReleaseConfirmed$lambda$0((CheckoutFragment) this.target, (DialogInterface) first, (Integer) second);
            case 3:
                return PurchaseFragment.onLoginError$lambda$15$lambda$14((PurchaseFragment) this.target, (Integer) first, (String) second);
            default: {
                MoreInfoSecondCallbackAlt.Horizontal alignment = (MoreInfoSecondCallbackAlt.Horizontal) this.target;
                // Width is the high 32 bits of size, so a size packed as 100 << 32 | 50 gives 100;
                // if align returns 30, the result is 30L << 32, an offset of (30, 0).
                PackedInput size = (PackedInput) first;
                PackedRange direction = (PackedRange) second;
                // aligned x in the high 32 bits, zero y in the low 32 bits
                long packed = (long) alignment.align(0, (int) (size.packedValue >> 32), direction) << 32 | 0 & 0xffffffffL;
                return new PackedLong(packed);
            }
        }
    }
}
