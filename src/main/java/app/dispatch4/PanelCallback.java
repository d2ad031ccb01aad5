/*
 * Turns two captured values into a one-argument callback whose behavior is chosen by index. Index
 * 0 signals a channel when the received name matches a file's name. Every other index forwards a
 * popup window, a function and the received panel item to CustomMenuExtensionKt.a.
 */
package app.dispatch4;

import android.widget.PopupWindow;

import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem;
import com.dranotix.purchase.internal.util.CustomMenuExtensionKt;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PanelCallback implements Function1 {
    public final int index;
    public final Object firstArg;
    public final Object secondArg;

    public PanelCallback(int index, Object firstArg, Object secondArg) {
        this.index = index;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                {
                    File file = (File) this.firstArg;
                    nc0.x_2 channel = (nc0.u_2) this.secondArg;
                    // A null argument compares unequal to the file name and does nothing; a
                    // non-String argument throws ClassCastException at the cast.
                    if (Intrinsics.areEqual((String) obj, file.getName())) {
                        Unit unit = Unit.INSTANCE;
                        Object sendResult = channel.c(unit);
                        if (!(sendResult instanceof nc0.k_2.b_2)) {
                            Unit sent = (Unit) sendResult;
                        } else {
                            // The non-blocking send failed, so send again while blocking.
                            nc0.m_2 block = new nc0.m_2(channel, unit, null);
                            // runBlocking holds the calling thread until the send finishes, and
                            // its result is discarded just like the non-blocking one.
                            Object blockingResult = ((nc0.k_2) kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block)).a;
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                return CustomMenuExtensionKt.a((PopupWindow) this.firstArg, (Function1) this.secondArg, (TMGEDPPanelItem) obj);
        }
    }
}
