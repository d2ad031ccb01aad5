/*
 * Composable card body that shows the icon painter with the card scale preset. The image's
 * modifier is made clickable with the content lambda as its click action and the label as its
 * text.
 */
package app.imagewidget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import images.ImageContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import modifiers.ClickableModifiers;

import painting.ImagePainter;

import scaling.ImageScale;

public final class OutlinedCardContent implements Function3 {
    public final Function0 content;
    public final String label;
    public final ImagePainter icon;

    public OutlinedCardContent(Function0 content, String label, ImagePainter icon) {
        this.content = content;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // Drawing is skipped only when the changed flags have bit 0x10 set and bit 0x01 clear: 16
        // skips, while 17 or 0 draws.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // The stored content lambda serves as the click handler, not as composable content.
            Modifier modifier = ClickableModifiers.clickableWidget(androidx.compose.foundation.layout.b_2.d(Modifier.Companion, 1.0F), this.content, null, this.label, composer, 6, 10);
            ImageContent.show(this.icon, null, modifier, null, ImageScale.Presets.card, 0.0F, null, composer, 24632, 104);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
