/*
 * Applies one semantics property to the receiver passed to invoke, picked by variant. Variant 0
 * sets the stored text as a label through SemanticsHelper. Any other value writes the text
 * directly under SemanticsProperties.TEST_TAG.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.reflect.PropertyReference;
import app.semantics.SemanticsHelper;
import app.semantics.SemanticsProperties;
import app.semantics.SemanticsPropertyReceiver;

public final class PreferenceWriteAction implements Function1 {
    public final int variant;
    public final String text;

    public PreferenceWriteAction(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        String text = this.text;
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)value;
        Unit result;
        // Only 0 is tested, so every other variant sets the test tag.
        switch (variant) {
            case 0:
                SemanticsHelper.setLabel(text, receiver);
                result = Unit.INSTANCE;
                break;
            default:
                PropertyReference<Object>[] properties = SemanticsHelper.properties;
                // This branch writes through the receiver's own set method, keyed by TEST_TAG,
                // rather than through a helper.
                receiver.set(SemanticsProperties.TEST_TAG, text);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
