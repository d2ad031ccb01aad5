/*
 * Adapts one stored target object to six single-method callback interfaces, so that a single class
 * can serve as a codec scorer, a result listener, a curve operator, an insets listener and a task
 * listener. Each interface method casts the target to the type it expects and then either works
 * with it or forwards to it. An instance must be used only through the interface that matches its
 * target, or the cast throws ClassCastException.
 */
package app.dispatch5;

import android.os.Bundle;
import android.view.View;

import app.views.Insets;
import app.views.InsetsListener;

import codecs.CodecInfo;
import codecs.CodecUtil;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;

import completion.CompletionBridge;

import curves.Curves;
import curves.DoubleOperator;
import curves.TransferParams;

import results.ResultListener;

import tasks.CompleteListener;
import tasks.SuccessListener;
import tasks.TaskResult;

public final class CallbackAdapter implements InsetsListener, ResultListener, DoubleOperator, CodecUtil.ScoreProvider, CompleteListener, SuccessListener {
    /**
     * Held by reference and shared by all six callbacks, so its runtime type decides which single
     * callback may be invoked on this instance.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    // Scores a codec 1 when it matches the format's mime type and supports it, else 0.
    @Override
    public int score(Object obj) {
        androidx.media3.common.a_2 format = (androidx.media3.common.a_2) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        if (codecInfo.mimeType.equals(format.n) || codecInfo.mimeType.equals(CodecUtil.alternateMimeType(format))) {
            // A matching mime type is not enough: supportsFormat and acceptsFormat must both hold,
            // so the score is only ever 0 or 1.
            return (codecInfo.supportsFormat(format, false) && codecInfo.acceptsFormat(format)) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void onResult(Bundle bundle, String str) {
        PurchaseFragment.f0((PurchaseFragment) this.target, str, bundle);
    }

    @Override
    public double apply(double d) {
        TransferParams params = (TransferParams) this.target;
        float[] values = Curves.values;
        // The input is handed to Curves.evaluate unchanged, together with the target as its
        // transfer parameters.
        return Curves.evaluate(params, d);
    }

    @Override
    public Insets onApplyWindowInsets(View view, Insets insets) {
        return CheckoutFragment.D((CheckoutFragment) this.target, view, insets);
    }

    /**
     * Completes the deferred with null no matter what the task carries, since the task argument is
     * never read.
     */
    @Override
    public void onComplete(TaskResult task) {
        ((CompletionBridge.Pending) this.target).deferred.complete(null);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value must be a Boolean, or the cast throws before the manager is called.
        RemoteConfigManager.b((RemoteConfigManager) this.target, (Boolean) obj);
    }
}
