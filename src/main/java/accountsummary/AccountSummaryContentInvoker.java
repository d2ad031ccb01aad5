/*
 * Captures the arguments of one AccountSummaryWidget call and replays that exact call when invoked
 * with a Composer. The second argument from the caller is unboxed but not used. The flags come
 * from the captured value.
 */
package accountsummary;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider;
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AccountSummaryContentInvoker implements Function2 {
	public final AccountProvider.AccountInfo accountProvider;
	public final AccountSummaryWidgetParameters parameters;
	public final Function0 action;
	public final Modifier modifier;
	/**
	 * Changed flags recorded with the captured call.
	 */
	public final int flags;

	public AccountSummaryContentInvoker(AccountProvider.AccountInfo accountInfo, AccountSummaryWidgetParameters accountSummaryWidgetParameters, Function0 action, Modifier modifier, int flags) {
		this.accountProvider = accountInfo;
		this.parameters = accountSummaryWidgetParameters;
		this.action = action;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer page = (Composer) obj;
		((Integer) obj2).intValue();
		AccountProvider.AccountInfo accountInfo = this.accountProvider;
		AccountSummaryWidgetParameters accountSummaryWidgetParameters = this.parameters;
		Function0 function0 = this.action;
		Modifier modifier = this.modifier;
		int i = this.flags;
		// Bit 0 is forced on before updateChangedFlags, so captured flags of 2048 are passed in as
		// 2049.
		int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
		AccountSummaryWidgetKt.AccountSummaryWidget(accountInfo, accountSummaryWidgetParameters, function0, modifier, page, changedFlags);
		return Unit.INSTANCE;
    }
}
