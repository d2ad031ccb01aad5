/*
 * Compose content lambda that takes a Modifier, a Composer and changed flags. It resolves an
 * account provider by the widget's provider key and turns that provider's account flow into
 * Compose state. It then remembers an AccountSummaryClickAction and renders AccountSummaryWidget
 * with the current account info, which may be null.
 */
package accountsummary;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider;
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver;
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters;

import flow.ValueFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.compose.content.AccountStateFactory;

public final class AccountSummaryComposable implements Function3 {
	public final AccountProviderResolver accountProvider;
	public final AccountSummaryWidgetParameters parameters;
	public final MetricsTracker analytics;
	public final String screenName;
	public final RouteController actionHandler;
	public final DialogFragment fragment;

	public AccountSummaryComposable(DialogFragment fragment, AccountProviderResolver accountProviderResolver, AccountSummaryWidgetParameters accountSummaryWidgetParameters, MetricsTracker metricsTracker, String str, RouteController routeController) {
		this.accountProvider = accountProviderResolver;
		this.parameters = accountSummaryWidgetParameters;
		this.analytics = metricsTracker;
		this.screenName = str;
		this.actionHandler = routeController;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		AccountSummaryWidgetParameters accountSummaryWidgetParameters = this.parameters;
		AccountSummaryWidgetParameters.Provider provider = accountSummaryWidgetParameters.provider;
		Modifier modifier = (Modifier) obj;
		Composer composer = (Composer) obj2;
		int intValue = (Integer) obj3;
		Intrinsics.checkNotNullParameter(modifier, "modifier");
		// When the modifier's change bits (mask 6) are still unset, the composer is asked about
		// the modifier and sets 4 if it changed or 2 if it is the same.
		if ((intValue & 6) == 0) {
			intValue |= composer.changed(modifier) ? 4 : 2;
		}
		// Work is skipped only when the masked flags equal 18: modifier reported same (2), bit 16
		// set, bit 0 clear. For example, flags of 4 give 4 & 0x13 = 0, which is not 18, so the
		// body runs.
		if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
            AccountProviderResolver accountProviderResolver = this.accountProvider;
            // resolve returns null for an unknown key. account then stays null and no state is
            // created.
            AccountProvider resolve = accountProviderResolver.resolve(provider.key);
            ValueFlow account;
            if (resolve != null) {
                AccountProvider.Parameters params = provider.params;
                account = resolve.getAccount();
            } else {
                account = null;
            }
            State accountInfoState;
            // The two branches use different replace-group keys, so the state created in the
            // non-null branch is kept apart. The null branch still opens and closes a group.
            if (account == null) {
                composer.startReplaceGroup(-1365937971);
                composer.endReplaceGroup();
                accountInfoState = null;
            } else {
                composer.startReplaceGroup(-875346508);
                accountInfoState = AccountStateFactory.create(account, null, composer);
                composer.endReplaceGroup();
            }
            // accountInfo is null when no provider was resolved, and AccountSummaryWidget receives
            // that null.
            AccountProvider.AccountInfo accountInfo = accountInfoState != null ? (AccountProvider.AccountInfo) accountInfoState.getValue() : null;
			MetricsTracker metricsTracker = this.analytics;
			String str = this.screenName;
			RouteController routeController = this.actionHandler;
			DialogFragment dialogFragment = this.fragment;
			// The click action is recreated only when one of its inputs changed
			boolean changed = composer.changedInstance(metricsTracker) | composer.changedInstance(accountSummaryWidgetParameters) | composer.changed(str) | composer.changedInstance(routeController) | composer.changedInstance(dialogFragment);
			Object value = composer.rememberedValue();
			// A new action is built when an input changed or when the remembered value is
			// Composer.a_3.a. Otherwise the instance from the earlier pass is reused, and because
			// `|` does not short-circuit, every check above runs on every pass.
			if (changed || value == Composer.a_3.a) {
				Object accountSummaryClickAction = new AccountSummaryClickAction(metricsTracker, accountSummaryWidgetParameters, str, routeController, dialogFragment);
                composer.updateRememberedValue(accountSummaryClickAction);
                value = accountSummaryClickAction;
            }
			// Shifting left by 9 and masking with 7168 moves the modifier's flag bits 1 to 3 into
			// bits 10 to 12. For example, 4 << 9 = 2048 and 2048 & 7168 = 2048.
			AccountSummaryWidgetKt.AccountSummaryWidget(accountInfo, accountSummaryWidgetParameters, (Function0) value, modifier, composer, (intValue << 9) & 7168);
        } else {
			// Keeps the widget's earlier output for this group.
			composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
