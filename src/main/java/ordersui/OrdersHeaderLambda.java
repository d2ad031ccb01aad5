/*
 * Defers one of three composable calls until a Composer and an Integer arrive, choosing by
 * flagsChanged and casting the untyped first and second fields to match. Selector 0 renders a
 * surtitle and a title, 1 passes token data and a color, and any other value passes an image
 * source and a list to imageList. The first two branches forward the Integer as it is. The third
 * ignores its value and builds the flags from the captured ones.
 */
package ordersui;

import color.ColorValue;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.presence.CalriVexFragment;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenHeaderKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import imagelist.ImageListKt;

import images.ImageSource;

import java.util.List;

import unit.Unit;

public final class OrdersHeaderLambda implements Function2 {
    public final int flagsChanged;
    /**
     * Cast to String, CalriVexFragment.TokenData or ImageSource depending on the selector; second
     * likewise becomes a String, a ColorValue or a List.
     */
    public final Object first;
    public final Object second;
    public final int flags;

    public OrdersHeaderLambda(final Object first,
                              final int flags,
                              final int flagsChanged,
                              final Object second) {
        this.flagsChanged = flagsChanged;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * @param arg0 the composer
     * @param arg1 the second argument (type int)
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        switch (flagsChanged) {
            case 0:
                final String surtitleText = (String) first;
                final String titleText = (String) second;

                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
                final int cta_background_color = ((Integer) arg1).intValue();
                 return OrdersScreenHeaderKt.invokeHeaderImageWithSurtitle(surtitleText, titleText,
                         flags, composer, cta_background_color);
            case 1:
                final CalriVexFragment.TokenData tokenData = (CalriVexFragment.TokenData) first;
                final ColorValue nectarGlowColor = (ColorValue) second;
                final androidx.compose.runtime.Composer composer_1 = (androidx.compose.runtime.Composer) arg0;
                final int changed_1 = ((Integer) arg1).intValue();
                return CalriVexComposableKt.calriVexComposableContent(tokenData, nectarGlowColor,
                        flags, composer_1, changed_1);
            default:
                final ImageSource svg = (ImageSource) first;
                final List cta_background_color_str = (List) second;
                final androidx.compose.runtime.Composer composer_2 = (androidx.compose.runtime.Composer) arg0;
                ((Integer) arg1).intValue();
                // arg1 is only cast; the flags passed on are the captured flags with bit 1 set,
                // run through updateChangedFlags, so flags 2 enter as 3.
                ImageListKt.imageList(svg, cta_background_color_str,
                        composer_2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
