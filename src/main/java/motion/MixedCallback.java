/*
 * Implements several single-method callback interfaces in one class. Each interface method
 * forwards to a static helper elsewhere, and kind only affects the event-dispatch invoke. The
 * class also holds three static helpers, each of which builds a string by appending its pieces in
 * order.
 */
package motion;

import android.util.JsonReader;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import colorspace.DoubleTransform;
import colorspace.TransferFunctions;

import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;

import json.JsonModels;

import listeners.EventDispatcher;

import media.player.PlaybackEventListener;

import views.InsetsSnapshot;
import views.InstallmentsPaymentFirstCallback;

import java.io.IOException;

public final class MixedCallback implements EventDispatcher.Event, DoubleTransform, InstallmentsPaymentFirstCallback, Interpolator, JsonModels.ModelReader {
    public final int kind;

    public MixedCallback(int i) {
        this.kind = i;
    }

    /**
     * Appends key, first index, value prefix, second index and value suffix, in that order; for
     * example, (1, 2, "a", "b", "c") gives "a1b2c".
     */
    public static String concatNumbered(int firstIndex, int secondIndex, String key, String valuePrefix, String valueSuffix) {
        StringBuilder sb = new StringBuilder(key);
        sb.append(firstIndex);
        sb.append(valuePrefix);
        sb.append(secondIndex);
        sb.append(valueSuffix);
        return sb.toString();
    }

    /**
     * Joins key, suffix and value with no separator; for example, ("a", "-", "b") gives "a-b".
     */
    public static String concat(String key, String suffix, String value) {
        StringBuilder sb = new StringBuilder(key);
        sb.append(suffix);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text and char after the
     * call; the return value is the whole contents of the builder, not just the part added here.
     */
    public static String appendChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return JsonModels.readModel(jsonReader);
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.a(f);
    }

    @Override
    public double apply(double d) {
        float[] fArr = TransferFunctions.coefficients;
        // The result depends only on d and the shared static parameters, so every instance gives
        // the same output.
        return TransferFunctions.evaluate(TransferFunctions.parameters, d);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((PlaybackEventListener) obj).getClass();
                return;
            default:
                ((PlaybackEventListener) obj).getClass();
                return;
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insetsSnapshot) {
        // The insets returned by the MFAActivity helper are the ones passed on.
        return MFAActivity.v(view, insetsSnapshot);
    }

    public MixedCallback(PlaybackEventListener.EventTime eventTime, String str, long j, long j2) {
        this.kind = 1;
    }

    public MixedCallback(PlaybackEventListener.EventTime eventTime, boolean z) {
        this.kind = 2;
    }
}
