/*
 * Composable callback whose body depends on kind. Kind 0 calls Content on a stored IKViewBuilder
 * with a stored composable lambda. Any other kind calls q9.l_2.b with two stored collections. The
 * stored objects are cast on each call, so a wrong type for the chosen kind fails with
 * ClassCastException inside invoke rather than at construction.
 */
package app.lambdas;

import java.util.Collection;
import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;


public final class DualLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;
    /**
     * Must be a List for the default kind and an IKViewBuilder for kind 0.
     */
    public final Object first;
    public final Object second;

    public DualLambda(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    //kotlin.jvm.functions.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        switch (kind) {
            default:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj0;
                List list0 = (List)first;
                Collection list1 = (Collection)second;
                q9.l_2.b(list0, list1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 0:
                androidx.compose.runtime.Composer composer_Obj = (androidx.compose.runtime.Composer) obj0;
                IKViewBuilder view = (IKViewBuilder)first;
                androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl)second;
                view.Content(composableLambda, composer_Obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return kotlin.Unit.INSTANCE;
        }
    }
}
