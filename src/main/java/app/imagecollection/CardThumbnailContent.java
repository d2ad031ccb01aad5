/*
 * Draws one image-collection item's thumbnail inside a card, requesting the image by the item's
 * image name in the thumbnail format and insetting it by the stored padding.
 */
package app.imagecollection;

import androidx.compose.runtime.Composer;

import base.UnitValue;

import com.allevan.leapmobile.core.asset.recipe.Asset;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters;

import functions.Function3;

import app.lambdas.PainterKt;

import imaging.PainterImage;

import internal.ParameterChecks;

import layout.CardScope;

import ui.UiModifier;

public final class CardThumbnailContent implements Function3 {
    public final ImageCollectionWidgetParameters.Item item;
    public final float padding;

    public CardThumbnailContent(ImageCollectionWidgetParameters.Item item, float f) {
        this.item = item;
        this.padding = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CardScope cardScope = (CardScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        ParameterChecks.checkNotNull(cardScope, "$this$Card");
        // The body runs when the flags masked with 17 differ from 16, or when the composer decides
        // from bit 0 that it must run; otherwise the group is skipped and the earlier content
        // stays in place.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            PainterImage.draw(PainterKt.rememberAsyncPainter(this.item.imageName, false, false, Asset.Format.Type.THUMBNAIL, composer, 3072, 6), null, androidx.compose.foundation.layout.b_2.j(UiModifier.Companion.INSTANCE, this.padding), null, null, 0.0f, null, composer, 56, 120);
        } else {
            composer.skipToGroupEnd();
        }
        // Returns the unit value because this card content is called only for what it composes.
        return UnitValue.INSTANCE;
    }
}
