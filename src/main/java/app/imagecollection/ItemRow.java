/*
 * Calls the image-collection item composable again with the captured item, padding and tap
 * handler; it takes only a composer, and the int it receives is read but not used.
 */
package app.imagecollection;

import androidx.compose.runtime.Composer;

import base.UnitValue;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters;

import functions.Function2;
import functions.OneArgFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemRow implements Function2 {
    public final ImageCollectionWidgetParameters.Item item;
    public final float padding;
    public final OneArgFunction onTap;

    public ItemRow(ImageCollectionWidgetParameters.Item item, float f, OneArgFunction oneArgFunction, int i) {
        this.item = item;
        this.padding = f;
        this.onTap = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags(1) sets bit 0, so the item composable runs its body instead of
        // skipping.
        ImageCollectionWidgetGeneratorKt.ImageCollectionItem(this.item, this.padding, this.onTap, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
