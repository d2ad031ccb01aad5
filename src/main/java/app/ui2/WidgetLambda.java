/*
 * Holds one target object and a kind, and each invocation runs the body chosen by mKind. Kinds 0,
 * 3 and 5 check the changed flags and otherwise skip the group, while kinds 1 and 4 forward to
 * another composable with fixed flags. Kind 2 is not a composable; it maps a state value through a
 * function. Any other kind delegates to AccountSummaryWidgetLayout.AccountSummaryContent. Each
 * branch casts mTarget to the type it expects, so the target must match the kind given to the
 * constructor.
 */
package app.ui2;

import android.content.res.Resources;

import app.di4.ViewEventCallback;
import app.lambdas.WidgetContentLambda;
import app.tabbar2.TabBarKt;
import app.ui.callbacks.SwitchLambdaZ;

import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState;
import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.accountsummarywidget.AccountSummaryWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.titlesubtitlewidget.TitleSubtitleWidgetLayout;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.TicketsScanScreenKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambdas for several screens and widgets; mKind selects the body.
public final class WidgetLambda implements kotlin.jvm.functions.Function2 {

	public final int mKind;
	public final Object mTarget;

	/**
	 * The int argument is ignored, and the target always runs as kind 4, the tickets scan screen.
	 */
	public WidgetLambda(int ignored, kotlin.jvm.functions.Function0 target) {
		mKind = 4;
		mTarget = target;
	}

	/**
	 * The kind is taken as given, and values outside 0 to 5 fall to the account summary branch.
	 */
	public WidgetLambda(Object target, int kind) {
		this.mKind = kind;
		this.mTarget = target;
	}

	public WidgetLambda(androidx.compose.runtime.internal.ComposableLambdaImpl content, int unusedFlag) {
		this.mKind = 1;
		this.mTarget = content;
		float groupAlpha = n1.k_2.a;
		float elementAlpha = n1.k_2.a;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (mKind) {
		case 0: {
			ConcreteAppOverlay concreteAppOverlay = (ConcreteAppOverlay) mTarget;
			androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
			int flags = ((Number) p2).intValue();
			// The body runs unless the low two flag bits equal 2: flags 2 let the composer skip,
			// while flags 0 or 3 pass true.
			if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
				// The wrapped lambda is remembered under a fixed key, so the content wrapper
				// receives one stable lambda across recompositions.
				concreteAppOverlay.contentWrapper.wrap(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(774037385, true, new SwitchLambdaZ((Object) concreteAppOverlay, 1), composer, 54), composer, 6);
			} else {
				composer.skipToGroupEnd();
			}
			return kotlin.Unit.INSTANCE;
		}
		case 1: {
			float devicePixels = n1.k_2.a;
			float iconSize = n1.k_2.a;
			androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) mTarget;
			androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
			((Number) p2).intValue();
			n1.k_2.b(composableLambda, composer, RecomposeScopeImplKt.updateChangedFlags(439));
			return kotlin.Unit.INSTANCE;
		}
		case 2: {
			kotlin.jvm.functions.Function1 mapper = (kotlin.jvm.functions.Function1) this.mTarget;
			q0.r_2 searchViewModelState = (q0.r_2) p1;
			((Number) p2).intValue();
			// Here p1 is a state and p2 is read only as a number. The mapper's result must be a
			// q0.c_2, or the cast throws.
			return (q0.c_2) mapper.invoke(searchViewModelState);
		}
		case 3: {
			TitleSubtitleWidgetLayout layout = (TitleSubtitleWidgetLayout) this.mTarget;
			androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
			int flags = ((Number) p2).intValue();
			int defaultMargin = TitleSubtitleWidgetLayout.DEFAULT_MARGIN;
			if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
				// Reading the MutableState during composition ties this scope to it, so a new
				// parameters value recomposes the widget.
				TitleSubtitleWidgetParameters value = (TitleSubtitleWidgetParameters) ((MutableState) layout.paramsState).getValue();
				// With no parameters the branch returns without composing anything and without
				// calling composer.skipToGroupEnd().
				if (value == null) {
					return kotlin.Unit.INSTANCE;
				}
				Resources resources = layout.getResources();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
				int dimensionPixelSize = resources.getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_title_subtitle_min_margin);
				int dimensionPixelSize2 = resources.getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_title_subtitle_min_margin);
				WidgetContentLambda widgetContentLambda = new WidgetContentLambda(value, 1);
				// A new ComposableLambdaImpl with a fixed key is built on every run and invoked at
				// once with Modifier.Companion and flags 6.
				new androidx.compose.runtime.internal.ComposableLambdaImpl(-54934686, true, widgetContentLambda).invoke(androidx.compose.ui.Modifier.Companion, composer, Integer.valueOf(6));
				return kotlin.Unit.INSTANCE;
			}
			composer.skipToGroupEnd();
			return kotlin.Unit.INSTANCE;
		}
		case 4: {
			kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.mTarget;
			androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
			((Number) p2).intValue();
			TicketsScanScreenKt.TicketsScanScreen(function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
			return kotlin.Unit.INSTANCE;
		}
		case 5: {
			TabBarFragment tabBarFragment = (TabBarFragment) mTarget;
			androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
			int flags = ((Number) p2).intValue();
			kotlin.reflect.KProperty<Object>[] delegates = TabBarFragment.propertyDelegates;
			if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
				TabBarState value = (TabBarState) v6.b_2.a(tabBarFragment.getViewModel().stateHolder.state, null, composer).getValue();
				if (value == null) {
					// Distinct group keys for the null and non-null states keep the slots of one
					// branch from being matched against the other.
					composer.startReplaceGroup(-939495001);
					composer.endReplaceGroup();
				} else {
					composer.startReplaceGroup(-939495000);
					boolean changed = composer.changedInstance(tabBarFragment);
					Object callback = composer.rememberedValue();
					// The callback is rebuilt when the fragment instance changes or on first
					// composition; otherwise it is reused from the slot.
					if (changed || callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
						callback = new ViewEventCallback(tabBarFragment, 13);
						composer.updateRememberedValue(callback);
					}
					TabBarKt.TabBar(value, (kotlin.jvm.functions.Function1) callback, composer, 0);
					composer.endReplaceGroup();
				}
			} else {
				composer.skipToGroupEnd();
			}
			return kotlin.Unit.INSTANCE;
		}
		default: {
			// p2 is cast to Integer here, unlike the other branches, which read it as Number.
			return AccountSummaryWidgetLayout.AccountSummaryContent((AccountSummaryWidgetLayout) mTarget, (androidx.compose.runtime.Composer) p1, (Integer) p2);
		}
		}
	}
}
