/*
 * Restart lambda that stores every ImageWidgetCard argument, so composition can call the card
 * again with the same values. The stored changed flags are adjusted before each call.
 */
package app.imagewidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageWidgetComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final String url;
    public final boolean enabled;
    public final boolean selected;
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ImageWidgetComposable(String title, String subtitle, String url, boolean enabled, boolean selected, long backgroundColor, long contentColor, Function0 onClick, Modifier modifier, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.enabled = enabled;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        Composer composerRef = (Composer) composerObject;
        // The changed argument passed in is ignored. Instead, the stored flags with the low bit
        // set go through updateChangedFlags; for example, stored flags of 6 become 7 first.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageWidgetCardKt.ImageWidgetCard(this.title, this.subtitle, this.url, this.enabled, this.selected, this.backgroundColor, this.contentColor, this.onClick, this.modifier, composerRef, changed);
        return Unit.INSTANCE;
    }
}
