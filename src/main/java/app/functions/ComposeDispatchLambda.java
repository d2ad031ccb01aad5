/*
 * Adapts five unrelated two-argument callbacks to Function2, picking the body by the kind fixed at
 * construction and casting the one stored receiver to the type that body expects. Four bodies take
 * a Compose Composer plus an Integer flag word and return Unit. The kind 2 body instead folds
 * coroutine context elements into an Integer count and throws when emission contexts do not match.
 * Any kind other than 0 to 3 falls to the default body, so the caller must pair kind and receiver
 * correctly or invoke fails with a ClassCastException.
 */
package app.functions;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.setting.SettingWidgetLayout;

import app.performer.PerformerDaoImpl;
import app.ui.callbacks.ArgSwitchFunction;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;
import app.dispatch3.WidgetContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeDispatchLambda implements Function2 {
	/**
	 * Selects the branch in invoke; every value outside 0 to 3 takes the default branch.
	 */
	public final int kind;
	public final Object receiver;

	public ComposeDispatchLambda(int overload, int kind, Object receiver) {
		this.kind = kind;
		this.receiver = receiver;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		int kind = this.kind;
		Object receiver = this.receiver;
		switch (kind) {
			case 0: {
				ComposableContent composableContent = (ComposableContent) receiver;
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
				((Integer) second).getClass();
				// The Integer argument is only cast and null-checked through getClass; the content
				// gets the word that updateChangedFlags derives from 1, not the caller's value.
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				composableContent.content(composer, changed);
				return Unit.INSTANCE;
			}
			case 1: {
				SettingWidgetLayout.SettingWidgetArgs args;
				SettingWidgetLayout settingWidgetLayout = (SettingWidgetLayout) receiver;
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
				int changedFlags = (Integer) second;
				int defaultFlags = SettingWidgetLayout.DEFAULT_FLAGS;
				// The low two bits of the flag word tell shouldExecute whether inputs may be
				// unchanged; when it answers false the body is skipped and skipToGroupEnd keeps
				// the composer's group position consistent.
				boolean composing = composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1);
				if (composing) {
					// While no arguments are stored in the layout's state, nothing is emitted and
					// Unit is returned.
					args = (SettingWidgetLayout.SettingWidgetArgs) ((androidx.compose.runtime.MutableState) settingWidgetLayout.argsState).getValue();
					if (args == null) {
						return Unit.INSTANCE;
					}
					SettingWidgetParameters parameters = args.parameters;
					MetricsTracker metrics = settingWidgetLayout.getMetricsService();
					RouteController routeController = settingWidgetLayout.getRouteController();
					String fragmentScreenName = args.screenName;
					DialogFragment dialogFragment = args.origin;
					// Each dependency is null-checked under its parameter name, so a missing one
					// fails with a message naming it before any content is built.
					Intrinsics.checkNotNullParameter(parameters, "params");
					Intrinsics.checkNotNullParameter(metrics, "metrics");
					Intrinsics.checkNotNullParameter(routeController, "routeController");
					Intrinsics.checkNotNullParameter(fragmentScreenName, "screenName");
					Intrinsics.checkNotNullParameter(dialogFragment, "origin");
					WidgetContent widgetContent = new WidgetContent(parameters, metrics, fragmentScreenName, routeController, dialogFragment, 2);
					// The content is wrapped under a fixed key and invoked at once with the empty
					// Modifier companion and flag word 6.
					androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1104076614, true, widgetContent);
					androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
					composableLambda.invoke(modifier, composer, Integer.valueOf(6));
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 2: {
				pc0.x_2 collector = (pc0.x_2) receiver;
				// Fold accumulator: the count of elements checked so far, or Integer.MIN_VALUE
				// once a mismatch has been seen.
				int previousIndex = (Integer) first;
				kotlin.coroutines.CoroutineContext.a_2 element = (kotlin.coroutines.CoroutineContext.a_2) second;
				kotlin.coroutines.CoroutineContext.b_2 contextKey = element.getKey();
				// May be null when the collector's context has no element under this key.
				kotlin.coroutines.CoroutineContext.a_2 contextElement = collector.collectContext.get(contextKey);

				// For this one key, the emitting element is walked up through its parents until it
				// equals the collector's element.
				if (contextKey == lc0.p1_2.a_2.a) {
					lc0.p1_2 newElement = (lc0.p1_2) contextElement;
					lc0.p1_2 newElement2 = (lc0.p1_2) element;
					// Walks up the emitting job's parents until the collecting job is reached.
					while (true) {
						// The walk stops on null, on reaching the collector's element, or on an
						// element that is not a qc0.t_2, whose parent cannot be read.
						if (newElement2 == null) {
							newElement2 = null;
							break;
						}
						if (newElement2 == newElement) {
							break;
						}
						if (!(newElement2 instanceof qc0.t_2)) {
							break;
						}
						qc0.t_2 job = (qc0.t_2) newElement2;

						lc0.p_2 parentHandle = (lc0.p_2) lc0.u1_2.b.get(job);
						newElement2 = parentHandle == null ? null : parentHandle.getParent();
					}
					// If the walk ended anywhere but the collector's element, emission came from
					// another coroutine and is rejected.
					if (newElement2 != newElement) {
						String errorMsg = (("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + newElement2) + ", expected child of " + newElement) + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";

						throw new IllegalStateException(errorMsg.toString());
					}
					// A null collector element adds nothing to the count; otherwise this key
					// counts as one more match.
					return newElement == null ? previousIndex : previousIndex + 1;
				}

				// For every other key, differing instances yield Integer.MIN_VALUE and identical
				// ones add one to the count.
				boolean sameContext = element != contextElement;
				return sameContext ? Integer.MIN_VALUE : previousIndex + 1;
			}
			case 3: {
				SearchFragment searchFragment = (SearchFragment) receiver;
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
				int changedFlags = (Integer) second;
				kotlin.reflect.KProperty<Object>[] bindingPropertyRefs = SearchFragment.bindingPropertyRefs;
				// Same skip rule as the layout branch: the body runs only when shouldExecute
				// allows it.
				boolean composing = composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1);
				if (composing) {
					// The fragment is bound into an ArgSwitchFunction with kind 4, remembered
					// under a fixed key with flag 54, and passed to the view model's content slot
					// with flag 6.
					ArgSwitchFunction argSwitchFunction = new ArgSwitchFunction(searchFragment, 4);
					searchFragment.getViewModel().contentElements.content(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1489622725, true, argSwitchFunction, composer, 54), composer, 6);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				i1.s1_2 target = (i1.s1_2) receiver;
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
				((Integer) second).getClass();
				// As in kind 0, the caller's Integer is only null-checked and the flag word comes
				// from updateChangedFlags(1).
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
				x0.p0_2.d(target, composer, changed);
				return Unit.INSTANCE;
			}
		}
	}

	public ComposeDispatchLambda(Object receiver, int kind) {
		this.kind = kind;
		this.receiver = receiver;
	}
}
