/*
 * Composes the content of a card as one layout node. When the composer says the group must run, it
 * opens a row node, configures it, emits an icon, a spacer and a localized title as children, and
 * closes the node; otherwise it skips the whole group. The node follows the order Compose expects
 * for a reusable node: check the applier, start the node, create or reuse it, and set its measure
 * policy, composition locals, key hash and modifier. Only then are the children emitted and the
 * node ended.
 */
package app.ui2;

import app.consent.ConsentUtils;
import app.dispatch.TicketsModuleLambda;
import app.lambdas.ProvidersKt;
import localization.Localizer;

import app.dispatch6.c1_2;

import app.ui.layout.g2_2;
import app.ui.layout.i2_2;
import app.ui.layout.x1_2;

import app.ui.compose.y9_2;


public final class CardContent implements kotlin.jvm.functions.Function3 {

	// Card body: a padded row with a warning icon and the banner title
	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		n0.v_2 cardScope = (n0.v_2) obj;
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
		// intValue is the changed-flags word, and only the bits under mask 17 are read. When they
		// equal 16 the composer may skip: flags 16 pass false as the first argument, while flags 0
		// or 17 pass true.
		int intValue = ((Number) obj3).intValue();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
		// When this check fails the body is skipped and composer.skipToGroupEnd() runs instead. Both paths
		// return the same unit value.
		if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
			// The same 8 goes to the padding call and to the spacer width further down, so
			// changing it moves both.
			float spacing = 8;
			androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
			androidx.compose.ui.Modifier paddedModifier = x1_2.g(modifier, 10, spacing);
			i2_2 measurePolicy = g2_2.a(n0.b_2.a, androidx.compose.ui.Alignment.a_2.k, composer, 48);
			// The 64-bit composite key hash is folded to an int here and stored on the node a few
			// steps later.
			int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
			androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddedModifier);
			g3.e_2.P.getClass();
			kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
			// Composition stops here when composer.getApplier() is null. throw null runs only if
			// throwInvalidApplier returns, and then raises NullPointerException.
			if (composer.getApplier() == null) {
				ConsentUtils.throwInvalidApplier();
				throw null;
			}
			composer.startReusableNode();
			// On first insertion a new node is built from the factory. On recomposition the node
			// already in this slot is reused, and the setters that follow apply to it.
			if (composer.getInserting()) {
				composer.createNode(factory);
			} else {
				composer.useNode();
			}
			app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
			app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
			Integer numValueOf = Integer.valueOf(compositeKeyHash);
			app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), numValueOf);
			app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
			app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), materializedModifier);
			androidx.compose.ui.graphics.painter.Painter painter = m3.c_2.a(com.allevan.nbaallstar.R.drawable.ic_warning, composer, 0);
			// The semantics block is created only when the slot still holds the Empty sentinel,
			// which happens at first composition. Later recompositions pass the same lambda
			// instance to the modifier.
			Object semanticsBlock = composer.rememberedValue();
			if (semanticsBlock == androidx.compose.runtime.Composer.Companion.getEmpty()) {
				semanticsBlock = new TicketsModuleLambda(1);
				composer.updateRememberedValue(semanticsBlock);
			}
			c1_2.a(painter, null, o3.v_2.c(modifier, false, (kotlin.jvm.functions.Function1) semanticsBlock), null, null, 0.0F, null, composer, 56, 120);
			yk.b_2.c(composer, androidx.compose.foundation.layout.b_2.j(modifier, spacing));
			// The title comes from the Localizer supplied through the localLocalization
			// composition local, looked up by key with lookupOrDefault.
			y9_2.d(ConsentUtils.lookupOrDefault((Localizer) composer.consume(ProvidersKt.localLocalization), "lorroRen.draft_content_banner.title"), null, androidx.compose.ui.graphics.Color.e, null, com.lansano.otpublishers.headless.Internal.Helper.u_2.s(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
			// endNode closes the node opened by startReusableNode, so the icon, spacer and text
			// emitted above become its children.
			composer.endNode();
			return kotlin.Unit.INSTANCE;
		}
		composer.skipToGroupEnd();
		return kotlin.Unit.INSTANCE;
	}
}
