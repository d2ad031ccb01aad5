/*
 * When invoked, launches a RationaleCallbackCoroutine on the manager's dispatcher with the
 * captured scope, activity and permission codes, then returns Unit without waiting for it to
 * finish.
 */
package permissions;

import androidx.fragment.app.FragmentActivity;

import nc0.u_2;

import kotlin.Unit;

public final class LaunchAction implements kotlin.jvm.functions.Function0 {
    public final PermissionManager manager;
    public final u_2 scope;
    public final FragmentActivity activity;
    public final String[] permissionCodes;

    public LaunchAction(PermissionManager permissionManager, u_2 scope, FragmentActivity fragmentActivity, String[] codes) {
        this.manager = permissionManager;
        this.scope = scope;
        this.activity = fragmentActivity;
        // The array is kept as given, so changes made to it before invoke reach the coroutine.
        this.permissionCodes = codes;
    }

    @Override
    public final Object invoke() {
        PermissionManager manager = this.manager;
        kotlinx.coroutines.BuildersKt.launch$default(manager.dispatcher, null, null, new RationaleCallbackCoroutine(scope, manager, activity, permissionCodes, null), 3, null);
        return Unit.INSTANCE;
    }
}
