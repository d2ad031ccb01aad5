/*
 * Three-argument Compose content that draws one widget list item; the first argument is never
 * read. The second argument is the Composer and the third the change flags. The sizes pair is used
 * in both drawing paths: as spinner sizes in inspection mode, and otherwise as values for the
 * modifier built around the widget's own content, together with the horizontal spacing.
 */
package app.list;

import app.list.state.ListItemModel;

import app.lambdas.HorizontalPaddingLayout;

import e3.k0_2;

import app.compose.view.c2_2;

import app.ui.layout.x1_2;

import progress.ProgressSpinnerKt;

import kotlin.Unit;
import kotlin.Pair;

public final class PlaceholderItem implements kotlin.jvm.functions.Function3 {
    public final int spacing;
    public final ListItemModel.WidgetItem builder;
    public final Pair sizes;

    public PlaceholderItem(Pair sizes, ListItemModel.WidgetItem builder, int spacing) { 
        this.sizes = sizes;
        this.builder = builder;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Mask 17 covers bits 0 and 4; flags of 16 give false, so the composer may skip, while 17
        // gives true.
        if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            composer.skipToGroupEnd();
        } else if (((Boolean) composer.consume(c2_2.a_6)).booleanValue()) {
            // In inspection mode only a placeholder of the item's sizes is drawn
            composer.startReplaceGroup(-1988188640);
            // The pair's values are cast to Integer here, so in this branch the pair must hold
            // Integers.
            ProgressSpinnerKt.ProgressSpinner((Integer) this.sizes.getFirst(), (Integer) this.sizes.getSecond(), composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1988044583);
            androidx.compose.runtime.internal.ComposableLambdaImpl widgetViewBuilder = this.builder.widget.content();
            float spacingValue = this.spacing;
            // The integer spacing becomes the float padding given to the layout.
            HorizontalPaddingLayout horizontalPaddingLayout = new HorizontalPaddingLayout(spacingValue);
            // Reading the values as Number accepts any numeric type, unlike the Integer casts in
            // the inspection branch.
            final int firstSize = ((Number) this.sizes.getFirst()).intValue();
            final int secondSize = ((Number) this.sizes.getSecond()).intValue();
            widgetViewBuilder.invoke(x1_2.j(k0_2.a(androidx.compose.ui.Modifier.Companion, horizontalPaddingLayout), 0.0f, firstSize, 0.0f, secondSize, 5), composer, Integer.valueOf(0));
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
