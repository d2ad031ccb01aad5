/*
 * Null-checks its three arguments, then always returns a new TextStyles built from the bodyS size,
 * an empty list and that size's fallback font, so every call yields an equal default style
 * whatever it is given.
 */
package app.lambdas;

import java.util.List;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

public final class DefaultTextStyleFactory implements kotlin.jvm.functions.Function3 {

    //kotlin.jvm.functions.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        List list = (List) obj0;
        TextStyles.TextStyleSizes size = (TextStyles.TextStyleSizes) obj1;
        List list2 = (List) obj2;
        // A null in any of the three arguments throws before the style is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<unused var>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(size, "<unused var>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "<unused var>");

        return new TextStyles(TextStyles.TextStyleSizes.bodyS, kotlin.collections.EmptyList.INSTANCE, TextStyles.TextStyleSizes.bodyS.getFallbackFont());
    }
}
