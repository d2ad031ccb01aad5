/*
 * Holds the seven arguments of one ImageWithLabelCard call so the composer can invoke them again;
 * the second invoke argument is read and ignored.
 */
package app.widgets.card;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

/*
    Recomposition entry that calls ImageWithLabelCard again with the same arguments.
*/

public final class ImageWithLabelWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String label;
    public final kotlin.jvm.functions.Function0 onTap;
    public final Modifier modifier;
    /**
     * These are the caller's change bits from the original call, reused for every replay.
     */
    public final int changedFlags;

    public ImageWithLabelWrapper(String title, String subtitle, String imageUrl, String label, kotlin.jvm.functions.Function0 onTap, Modifier modifier, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.label = label;
        this.onTap = onTap;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj1;
        ((Number) obj2).intValue();

        // OR-ing in 1 sets the force bit so the replayed card recomposes instead of skipping;
        // updateChangedFlags then rewrites the bits before they are passed on.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // The first four fields fill the positions that ImageWithLabelContent fills with the image
        // name, title, body and accessibility label.
        ImageWithLabelWidgetKt.ImageWithLabelCard(this.title, this.subtitle, this.imageUrl, this.label, this.onTap, this.modifier, composer, changed);

        return Unit.INSTANCE;
    }
}
