package app.widgets.card;

import g2.n_2;

import i90.p_2;

import q1.i3_2;

import u80.g0_2;

/*
    Recomposition entry that calls ImageWithLabelCard again with the same arguments.
*/

public final class ImageWithLabelWrapper implements p_2 {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String label;
    public final i90.a_2 onTap;
    public final n_2 modifier;
    public final int changedFlags;

    public ImageWithLabelWrapper(String title, String subtitle, String imageUrl, String label, i90.a_2 onTap, n_2 modifier, int changedFlags) {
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
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj1;
        ((Number) obj2).intValue();

        // The low bit is set on the flags stored at the first call, and the card is called again
        // with exactly the arguments it had then.
        int changed = i3_2.c(this.changedFlags | 1);

        ImageWithLabelWidgetKt.ImageWithLabelCard(this.title, this.subtitle, this.imageUrl, this.label, this.onTap, this.modifier, composer, changed);

        return g0_2.a;
    }
}
