/*
 * Dispatches one of four two-argument behaviours by kind against target. Kinds 0 and 1 are Koin
 * provider bodies that resolve a FileHelper and a RestAdapter.Builder from the scope. Kind 2
 * computes a vertical alignment offset packed into a long, and the default supplies a context
 * through CalriVexKoinContext.
 */
package app.di.bindings3;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule;
import com.dranotix.presence.CalriVexKoinContext;
import com.dranotix.tickets.datastore.di.DataStorageModule;
import com.dranotix.tickets.datastore.file.FileHelper;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import koinparams.ParametersHolder;

import org.koin.core.scope.Scope;

import layoutunits.PackedInput;
import layoutunits.PackedLong;
import layoutunits.PackedRange;

import rest.RestAdapter;

import ui.MoreInfoSecondCallbackAlt;

public final class EventTicketDispatcher
implements Function2 {
    public final int kind;
    public final Object target;

    public EventTicketDispatcher(Object object, int n) {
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
                return module.provideEventTicketListDataStorage((FileHelper) scope.get(Reflection.factory.getOrCreateKotlinClass(FileHelper.class), null, null));
            }
            case 1: {
                SafetixDeviceRemoteModule module = (SafetixDeviceRemoteModule) this.target;
                Scope scope = (Scope) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return module.safetixDeviceBindingRemoteDataSource((RestAdapter.Builder) scope.get(Reflection.factory.getOrCreateKotlinClass(RestAdapter.Builder.class), null, null));
            }
            case 2: {
                // Height is the low 32 bits of size, so 100 << 32 | 50 gives 50; if align returns
                // 20, the result is 20, an offset of (0, 20). Direction is not used.
                MoreInfoSecondCallbackAlt.Vertical alignment = (MoreInfoSecondCallbackAlt.Vertical) this.target;
                PackedInput size = (PackedInput) first;
                PackedRange direction = (PackedRange) second;
                // zero x in the high 32 bits, aligned y in the low 32 bits
                long packed = (long) 0 << 32 | 0xffffffffL & alignment.align(0, (int) (size.packedValue & 0xffffffffL));
                return new PackedLong(packed);
            }
            default:
                // target must be a Context here; the scope and parameters are passed through
                // unchanged.
                return CalriVexKoinContext.provideContext((Context) this.target, (Scope) first, (ParametersHolder) second);
        }
    }
}
