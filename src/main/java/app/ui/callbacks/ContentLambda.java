/*
 * Replays one of two composable bodies using captured arguments. Kind 0 emits a layout node by
 * hand. It remembers a position callback built from the ColorState and attaches it to the
 * modifier. It then creates or reuses a node, sets its measure policy, locals, key hash and
 * modifier, and composes the content lambda as its children. Kind 1 passes an Event2, a UiState
 * and the content lambda to ContextUtils.render.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

import app.compat.ContextUtils;
import app.di4.UiState;
import app.events.Event2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.lambdas.StateLambda;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import app.state.ColorState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.state.LocalValues;
import app.state.NodeUpdater;
import app.ui.layout.BoxKt;
import app.ui.measure.MeasurePolicy;
import app.ui.measure.PositionModifiers;
import app.ui.modifier.Alignment;
import app.ui.modifier.ComposedModifiers;
import androidx.compose.ui.Modifier;
import app.ui.node.UiNode;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object modifier;
    public final ComposableLambda content;
    public final Object state;

    /**
     * Kind 0 constructor: the modifier is extended with a position callback, and the ColorState is
     * what that callback is built from.
     */
    public ContentLambda(Modifier modifier, ColorState state, ComposableLambda content) {
        kind = 0;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
    }

    public ContentLambda(Event2 modifier, UiState state, ComposableLambda content, int foo) {
        kind = 1;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object pars, Object extra) {
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) this.modifier;
                ColorState color = (ColorState)state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)pars;
                int changed = (Integer)extra;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // rememberedValue returns the empty sentinel only when this slot has nothing
                    // stored, so the StateLambda is created once and the onPositioned callback
                    // stays the same instance across recompositions.
                    Object sentinel = composer.rememberedValue();
                    if (sentinel == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        sentinel = new StateLambda(color, 1);
                        composer.updateRememberedValue(sentinel);
                    }

                    Modifier modifierToUse = PositionModifiers.onPositioned(modifier, (Function1)sentinel);
                    // Box-style policy that aligns children at top start, with true as its second
                    // argument.
                    MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment.Companion.topStart, true);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    LocalValues locals = composer.getCurrentCompositionLocalMap();
                    Modifier actualModifier = ComposedModifiers.materialize(composer, modifierToUse);
                    UiNode.companion.getClass();
                    Function0 nodeFactory = UiNode.Companion.nodeConstructor;
                    // Nodes can be emitted only under an applier; the throw null after the helper
                    // ends the branch for the compiler.
                    if (composer.getApplier() == null) {
                        app.consent.ConsentUtils.throwInvalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // When inserting, a new node comes from the UiNode constructor; on
                    // recomposition the existing node is reused and only the setters below change
                    // it.
                    if (composer.getInserting()) composer.createNode(nodeFactory);
                    else composer.useNode();

                    // These setters run before content, and content must stay between
                    // startReusableNode and endNode so the nodes it emits become children of this
                    // one.
                    NodeUpdater.set(composer, UiNode.Companion.setMeasurePolicy, boxMeasurePolicy);
                    NodeUpdater.set(composer, UiNode.Companion.setLocalMap, locals);
                    NodeUpdater.set(composer, UiNode.Companion.setCompositeKeyHash, hash);
                    NodeUpdater.update(composer, UiNode.Companion.applyOnReuse);
                    NodeUpdater.set(composer, UiNode.Companion.setModifier, actualModifier);
                    content.invoke(composer, 0);
                    composer.endNode();
                }
                else composer.skipToGroupEnd();

                return Unit.INSTANCE;
            }
            default:
                Event2 event = (Event2) modifier;
                UiState uiState = (UiState) state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pars;
                ((Integer) extra).getClass();
                // Forwards the captured values with changed flags derived from a fixed constant,
                // not from extra.
                ContextUtils.render(event, uiState, content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
