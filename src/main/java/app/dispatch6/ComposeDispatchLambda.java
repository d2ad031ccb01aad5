/*
 * Adapts three composable calls to the two-argument Function2 form a composer uses to re-run a
 * scope. Each call casts the captured content and callback to the types its kind needs, casts the
 * call's two arguments to a Composer and an Integer, and forwards them with the stored changed
 * flags. The kinds draw a canvas, show a content screen, or show an item.
 */
package app.dispatch6;

import canvas.CanvasLayouts;
import core.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import itemactions.ItemAction;
import items.ItemState;
import itemviews.ItemComposables;
import models.ContentModel;
import androidx.compose.runtime.RecomposeScopeImplKt;
import screens.ContentScreens;
import ui.Modifier2;

public final class ComposeDispatchLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Function callback;
    public final int changedFlags;

    /**
     * The first int is stored as changedFlags and the second as kind, so callers must pass the
     * flags first and the case number second.
     */
    public ComposeDispatchLambda(int i, int changed, Object content, Function callback) {
        this.kind = changed;
        this.content = content;
        this.callback = callback;
        this.changedFlags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 is the canvas, 1 the content screen, and every other value the item composable.
        switch (this.kind) {
            case 0:
                {
                    Modifier2 content = (Modifier2) this.content;
                    Function1 callback = (Function1) this.callback;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR-ing in 1 always sets the lowest bit of the flags before they are passed
                    // on; for example, 6 becomes 7, while 7 stays 7.
                    CanvasLayouts.Canvas(content, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentModel content = (ContentModel) this.content;
                    Function2 callback = (Function2) this.callback;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ContentScreens.ContentScreen(content, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ItemState content = (ItemState) this.content;
                    ItemAction callback = (ItemAction) this.callback;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ItemComposables.Item(content, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
