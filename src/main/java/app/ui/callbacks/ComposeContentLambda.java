/*
 * Composable body that emits one layout node. It wraps the given modifier with a remembered layout
 * callback and measures children with a box policy aligned top-start. It writes the node's measure
 * policy, composition locals, key hash and modifier, then composes the style lambda and draws the
 * content through the shape inside that node. When the composer declines to execute, the whole
 * group is skipped.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.consent.ConsentUtils;
import app.foundation.LayoutHelper;
import app.layout.MeasurePolicy;
import app.layout.ModifierBuilder;
import app.modifier.Alignment;
import androidx.compose.ui.Modifier;
import app.modifier.Modifiers;
import app.node.ComposeNode;
import app.runtime.ColorState;
import app.runtime.Density;
import app.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.composable.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final Modifier modifier;
    public final ColorState layout;
    public final ComposableLambda style;
    public final Shape shape;
    public final Function0 content;

    public ComposeContentLambda(Modifier modifier, ColorState colorState, ComposableLambda style, Shape shape, Function0 function0) {
        this.modifier = modifier;
        this.layout = colorState;
        this.style = style;
        this.shape = shape;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object value, Object mask) {
        Composer composer = (Composer) value;
        int i = (Integer) mask;

        // The first argument is whether the low two bits of the mask differ from 2, so mask 2
        // gives false and mask 3 gives true; bit 0 goes along as the second argument.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // remembered layout callback
            Object object = composer.rememberedValue();
            // The callback is created only on the first composition and reused from the slot
            // afterwards, so the modifier chain gets the same function instance on each
            // recomposition.
            if (object == Composer.Companion.a) {
                object = new LayoutCallback(layout, 0);
                composer.updateRememberedValue(object);
            }
            Modifier modifierBuilder = ModifierBuilder.build(modifier, (Function1) object);

            Alignment boxMeasurePolicy = Alignment.Companion.TopStart;
            boolean isBoxMeasurePolicy = true;
            // Children are placed from the top-start corner.
            MeasurePolicy measurePolicy = LayoutHelper.boxMeasurePolicy(boxMeasurePolicy, isBoxMeasurePolicy);

            long canvasLong = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into the int that the key-hash setter receives.
            int canvasHash = Long.hashCode(canvasLong);

            Density lock = composer.getCurrentCompositionLocalMap();

            Modifier nodeModifier = Modifiers.materialize(composer, modifierBuilder);
            ComposeNode.Instance.getClass();
            Function0 instance = ComposeNode.Setters.constructorFactory;

            // An applier must be present before a node can be created or reused.
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }

            // A fresh node is created while inserting, and the existing one is reused on
            // recomposition; either way it is closed by endNode below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(instance);
            } else {
                composer.useNode();
            }

            // Each Updater call applies one setter to the node started above, before any child
            // content is composed.
            Updater.set(composer, ComposeNode.Setters.setMeasurePolicy, measurePolicy);
            Updater.set(composer, ComposeNode.Setters.setDensity, lock);
            Updater.set(composer, ComposeNode.Setters.setCompositeKeyHash, Integer.valueOf(canvasHash));
            Updater.init(composer, ComposeNode.Setters.reset);
            Updater.set(composer, ComposeNode.Setters.setModifier, nodeModifier);

            // Children are composed inside the node: the style lambda with changed flags 0, then
            // the content drawn through the shape with flags 6.
            style.invoke(composer, 0);
            shape.draw(content, composer, 6);
            composer.endNode();
        } else {
            // Skipping leaves the previously emitted node and its children as they were.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
