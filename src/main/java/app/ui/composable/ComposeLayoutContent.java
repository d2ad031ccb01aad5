/*
 * Composable body that emits one layout node. It wraps the given modifier with a remembered
 * callback, sets a measure policy, composition locals, key hash and modifier on the node, then
 * composes callback and content inside the node. valueState links the two halves: the modifier's
 * callback (ClickHandlerLambda kind 0) stores into it. The provider given to content
 * (ValueProviderLambda kind 0) reads it back and throws while it is still null.
 */
package app.ui.composable;

import app.ui.composable.c_2;

import e3.i1_2;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

public final class ComposeLayoutContent implements Function2 {

    public final Modifier modifier;
    public final MutableState valueState;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl callback;
    public final c_2 content;

    public ComposeLayoutContent(Modifier modifier, MutableState valueState, androidx.compose.runtime.internal.ComposableLambdaImpl callback, c_2 content) {
        this.modifier = modifier;
        this.valueState = valueState;
        this.callback = callback;
        this.content = content;
    }

  @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        int changed = (Integer) arg2;
        // Flags whose low two bits equal 2 allow skipping; otherwise the node is built or updated.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Object existingValue = composer.rememberedValue();
            MutableState state = valueState;
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The callback is created only on first composition, so the modifier receives the same
            // instance on every recomposition.
            if (existingValue == empty) {
                existingValue = new ClickHandlerLambda(state, 0);
                composer.updateRememberedValue(existingValue);
            }
            kotlin.jvm.functions.Function1 onPositioned = (kotlin.jvm.functions.Function1) existingValue;
            Modifier positionedModifier = i1_2.a(modifier, onPositioned);
            MeasurePolicy measurePolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.a, true);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, positionedModifier);
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // When inserting, a new node is built from the constructor. On recomposition the
            // existing node is reused, and only the setters below apply changes.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Integer keyHash = compositeKeyHash;
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), keyHash);
            app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), materializedModifier);
            Integer changedObj = 0;
            // callback is composed inside the node, before content, with change flags 0.
            callback.invoke(composer, changedObj);
            // This second remembered slot must stay after the first in every composition, because
            // remembered values are matched by position.
            Object cachedProvider = composer.rememberedValue();
            if (cachedProvider == empty) {
                cachedProvider = new ValueProviderLambda(state, 0);
                composer.updateRememberedValue(cachedProvider);
            }
            kotlin.jvm.functions.Function0 valueProvider = (kotlin.jvm.functions.Function0) cachedProvider;
            // content.b gets a provider rather than the value, and calling that provider before
            // valueState is set throws IllegalStateException.
            content.b(valueProvider, composer, 6);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
