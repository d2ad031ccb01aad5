package app.lambdas;

import java.util.Collection;
import java.util.List;

import q1.i3_2;

import u80.Unit;

/**
 * kind 0 renders an IKViewBuilder's content with a composable; any other kind passes first and
 * second to q9.l_2.b.
 */
public final class DualLambda implements i90.Function2 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * flags is ignored; first and second are cast per kind in invoke, so their types must match
     * the chosen kind.
     */
    public DualLambda(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    //i90.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        switch (kind) {
            default:
                androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj0;
                List list0 = (List)first;
                Collection list1 = (Collection)second;
                q9.l_2.b(list0, list1, composer, i3_2.c(1));
                return Unit.INSTANCE;
            case 0:
                androidx.compose.runtime.a_2 composer_Obj = (androidx.compose.runtime.a_2) obj0;
                IKViewBuilder view = (IKViewBuilder)first;
                a2.i_2 composableLambda = (a2.i_2)second;
                view.Content(composableLambda, composer_Obj, i3_2.c(7));
                return Unit.INSTANCE;
        }
    }
}
