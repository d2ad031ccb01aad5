package app.list;

import app.list.state.ListItemModel;

import app.lambdas.HorizontalPaddingLayout;

import e3.k0_2;

import app.compose.view.c2_2;

import app.ui.layout.x1_2;

import progress.ProgressSpinnerKt;

import u80.g0_2;
import u80.p_2;

/**
 * Draws one widget list item at the given sizes. The first and second values of sizes must be
 * Integers, because the spinner branch casts them directly.
 */
public final class PlaceholderItem implements i90.q_2 {
    public final int spacing;
    public final ListItemModel.WidgetItem builder;
    public final p_2 sizes;

    public PlaceholderItem(p_2 sizes, ListItemModel.WidgetItem builder, int spacing) { 
        this.sizes = sizes;
        this.builder = builder;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        // (intValue & 17) != 16 is false only when bit 4 is set and bit 0 is clear. For example,
        // 16 gives false, while 17 and 0 give true.
        if (!composer.u(intValue & 1, (intValue & 17) != 16)) {
            composer.O();
        } else if (((Boolean) composer.Y(c2_2.a_6)).booleanValue()) {
            // In inspection mode only a placeholder of the item's sizes is drawn
            composer.X(-1988188640);
            ProgressSpinnerKt.ProgressSpinner((Integer) this.sizes.getFirst(), (Integer) this.sizes.getSecond(), composer, 0);
            composer.R();
        } else {
            composer.X(-1988044583);
            a2.i_2 widgetViewBuilder = this.builder.widget.content();
            // Widening the int spacing to float is exact. For example, 16 becomes 16.0f.
            float spacingValue = this.spacing;
            HorizontalPaddingLayout horizontalPaddingLayout = new HorizontalPaddingLayout(spacingValue);
            final int firstSize = ((Number) this.sizes.getFirst()).intValue();
            final int secondSize = ((Number) this.sizes.getSecond()).intValue();
            widgetViewBuilder.invoke(x1_2.j(k0_2.a(g2.n_2.a_2.a, horizontalPaddingLayout), 0.0f, firstSize, 0.0f, secondSize, 5), composer, Integer.valueOf(0));
            composer.R();
        }
        return g0_2.a;
    }
}
