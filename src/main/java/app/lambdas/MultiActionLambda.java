/*
 * Three-argument callback that switches on kind. Kind 0 resolves text styles through the owner
 * IKViewBuilder's repository, kind 1 forwards to CheckoutViewModel.o with the owner, and any other
 * kind runs clearOwner. The owner's type must match the kind, because it is cast on every call.
 */
package app.lambdas;

import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleRepository;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;


public final class MultiActionLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object owner;

    public MultiActionLambda(Object owner_, int kind_) {
        kind = kind_;
        owner = owner_;
    }

    /**
     * Fixes kind at 2, which has no case of its own, so invoke always routes this instance to
     * clearOwner.
     */
    public MultiActionLambda(uc0.b_2 owner_, uc0.b_2.a_2 holder) {
        kind = 2;
        owner = owner_;
    }

    //kotlin.jvm.functions.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        switch (kind) {
            default:
                return this.clearOwner((Throwable)obj0, (kotlin.Unit)obj1, (kotlin.coroutines.CoroutineContext)obj2);
            case 1:
                return CheckoutViewModel.o((CheckoutViewModel)owner, (Cart)obj0, (List)obj1, (Map)obj2);
            case 0:
                IKViewBuilder builder = (IKViewBuilder) owner;
                List levels = (List) obj0;
                TextStyles.TextStyleSizes fallback = (TextStyles.TextStyleSizes) obj1;
                Collection<?> overrides = (List) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levels, "levels");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fallback, "fallback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overrides, "overrides");
                TextStyleRepository ts_repo = builder.textStyleRepository;
                // toArray with a zero-length TextStyles array returns a TextStyles[] sized to the
                // list. An empty overrides list therefore passes an empty array, and an element
                // that is not a TextStyles throws ArrayStoreException.
                Object[] setRepo = overrides.toArray(new TextStyles[0]);
                return ts_repo.resolve(levels, fallback, (TextStyles[]) Arrays.copyOf(setRepo, setRepo.length));
        }
    }

    private final Object clearOwner(Throwable cause, kotlin.Unit unused, kotlin.coroutines.CoroutineContext context) {
        uc0.b_2 mutex = (uc0.b_2) this.owner;
        // Sets the static h field to null for this owner first, then calls o(null) on it.
        uc0.b_2.h.set(mutex, null);
        mutex.o(null);
        return kotlin.Unit.INSTANCE;
    }
}
