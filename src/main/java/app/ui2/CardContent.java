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

import q1.n3_2;

public final class CardContent implements i90.q_2 {

	// Card body: a padded row with a warning icon and the banner title
	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		n0.v_2 cardScope = (n0.v_2) obj;
		androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj2;
		int intValue = ((Number) obj3).intValue();
		j90.l_2.e(cardScope, "$this$Card");
		// When this check fails the body is skipped and composer.O() runs instead. Both paths
		// return the same unit value.
		if (composer.u(intValue & 1, (intValue & 17) != 16)) {
			// spacing goes both to the padding modifier and to the modifier placed between icon
			// and title.
			float spacing = 8;
			g2.n_2.a_2 modifier = g2.n_2.a_2.a;
			g2.n_2 paddedModifier = x1_2.g(modifier, 10, spacing);
			i2_2 measurePolicy = g2_2.a(n0.b_2.a, g2.c_2.a_2.k, composer, 48);
			int compositeKeyHash = Long.hashCode(composer.q());
			q1.x1_2 localMap = composer.s();
			g2.n_2 materializedModifier = g2.h_2.c(composer, paddedModifier);
			g3.e_2.P.getClass();
			androidx.compose.ui.node.e_2$a factory = g3.e_2.a_2.b_5;
			// Composition stops here when composer.n() is null. throw null runs only if
			// throwInvalidApplier returns, and then raises NullPointerException.
			if (composer.n() == null) {
				ConsentUtils.throwInvalidApplier();
				throw null;
			}
			composer.L();
			if (composer.i()) {
				composer.N(factory);
			} else {
				composer.t();
			}
			n3_2.c(composer, g3.e_2.a_2.g_4, measurePolicy);
			n3_2.c(composer, g3.e_2.a_2.f_4, localMap);
			Integer numValueOf = Integer.valueOf(compositeKeyHash);
			n3_2.c(composer, g3.e_2.a_2.j, numValueOf);
			n3_2.b(composer, g3.e_2.a_2.k);
			n3_2.c(composer, g3.e_2.a_2.d_4, materializedModifier);
			r2.a_2 painter = m3.c_2.a(com.allevan.nbaallstar.R.drawable.ic_warning, composer, 0);
			// The semantics lambda is built only when the stored value is the a_3.a sentinel, then
			// kept through composer.w so later passes reuse it.
			Object semanticsBlock = composer.F();
			if (semanticsBlock == androidx.compose.runtime.a_2.a_3.a) {
				semanticsBlock = new TicketsModuleLambda(1);
				composer.w(semanticsBlock);
			}
			c1_2.a(painter, null, o3.v_2.c(modifier, false, (i90.l_2) semanticsBlock), null, null, 0.0F, null, composer, 56, 120);
			yk.b_2.c(composer, androidx.compose.foundation.layout.b_2.j(modifier, spacing));
			// The title is looked up by key in the localizer supplied through localLocalization.
			y9_2.d(ConsentUtils.lookupOrDefault((Localizer) composer.Y(ProvidersKt.localLocalization), "lorroRen.draft_content_banner.title"), null, n2.y_2.e, null, com.lansano.otpublishers.headless.Internal.Helper.u_2.s(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
			composer.y();
			return u80.g0_2.a;
		}
		composer.O();
		return u80.g0_2.a;
	}
}
