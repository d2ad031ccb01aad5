/*
 * A Function2 with four uses chosen by kind. It can be a composable label getter for an action
 * item, or a composable overlay that shows a barcode preview for draft content. It can also be a
 * dependency factory that returns the context as an Application, or a function that builds Hidden,
 * PartiallyExpanded and Expanded anchors from a measured size and picks the state to settle on.
 */
package app.ui.callbacks;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.Composer;

import app.ui2.BarcodeViewPreviewKt;
import app.ui2.ConcreteAppOverlay;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.core.content.ota.OTAContent;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.compose.c7_2;
import app.ui.compose.d7_2;

public final class SwitchLambdaZ implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;

    public SwitchLambdaZ(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a1.e_2 actionHandler;
        switch (this.kind) {
            case 0:
                actionHandler = (a1.e_2) this.first;
                Composer composer = (Composer) p1;
                // The group opened here is closed before the label is returned, even though
                // nothing is emitted, because start and end calls must pair up.
                composer.startReplaceGroup(666084174);
                String label = actionHandler.b;
                composer.endReplaceGroup();
                return label;
            case 1:
                ConcreteAppOverlay concreteAppOverlay = (ConcreteAppOverlay) this.first;
                Composer composer2 = (Composer) p1;
                int force = ((Number) p2).intValue();
                // The body is skipped only when the low two bits are exactly 2, and bit 1 is
                // passed to shouldExecute as the force flag.
                if (composer2.shouldExecute((force & 3) != 2, force & 1)) {
                    Content content = (Content) v6.b_2.a(concreteAppOverlay.sessionStore.contentFlow(), null, composer2).getValue();
                    // A null content still opens and closes an empty group. Each branch uses its
                    // own key, so the composer can tell them apart.
                    if (content == null) {
                        composer2.startReplaceGroup(-331578255);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-331578254);
                        // Only Draft content shows the preview; other statuses get an empty group.
                        if (content.type == OTAContent.Status.Draft) {
                            composer2.startReplaceGroup(-308226424);
                            BarcodeViewPreviewKt.BarcodeViewPreview(composer2, 0);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-308160115);
                            composer2.endReplaceGroup();
                        }
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Context context = (Context) this.first;
                kotlin.jvm.internal.Intrinsics.checkNotNull((org.koin.core.scope.Scope) p1, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNull((org.koin.core.parameter.ParametersHolder) p2, "it");
                // The cast fails with ClassCastException unless the captured context is itself an
                // Application.
                return (Application) context;
            default:
                c7_2 sheetState = (c7_2) this.first;
                androidx.compose.ui.unit.IntSize size = (androidx.compose.ui.unit.IntSize) p1;
                // fullHeight is the Hidden anchor. For example, fullHeight 1000 with a measured
                // height of 700 gives Hidden 1000, PartiallyExpanded 500 and Expanded 300. A
                // height of 300 gives only Hidden 1000 and Expanded 700.
                float fullHeight = k4.a_2.h(((k4.a_2) p2).a);
                jd.b_2 newAnchors = new jd.b_2(1);
                d7_2 target = d7_2.Hidden;
                newAnchors.c(target, fullHeight);
                // The lower 32 bits of the packed size hold the height
                if ((int) (size.a & 4294967295L) > fullHeight / 2 && !sheetState.a) {
                    newAnchors.c(d7_2.PartiallyExpanded, fullHeight / 2.0f);
                }
                int height = (int) (size.a & 4294967295L);
                // A zero height adds no Expanded anchor, and max clamps the offset to 0 when the
                // content is taller than fullHeight.
                if (height != 0) {
                    newAnchors.c(d7_2.Expanded, Math.max(0.0f, fullHeight - height));
                }
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Map anchorMap = (LinkedHashMap) newAnchors.a;
                o1.r0_2 anchors = new o1.r0_2<>(anchorMap);
                d7_2 current = (d7_2) sheetState.d.h.getValue();
                // The current state is kept when its anchor exists. Otherwise PartiallyExpanded
                // falls back to Expanded and then to Hidden, Expanded falls back to Hidden, and
                // Hidden always stays Hidden.
                switch (current) {
                    case Hidden:
                        break;
                    case PartiallyExpanded:
                        if (anchorMap.containsKey(d7_2.PartiallyExpanded)) {
                            target = d7_2.PartiallyExpanded;
                        } else if (anchorMap.containsKey(d7_2.Expanded)) {
                            target = d7_2.Expanded;
                        }
                        break;
                    case Expanded:
                        if (anchorMap.containsKey(d7_2.Expanded)) {
                            target = d7_2.Expanded;
                        }
                        break;
                    default:
                        throw new u80.n_2();
                }
                return new kotlin.Pair<>(anchors, target);
        }
    }
}
