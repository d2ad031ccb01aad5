/*
 * When invoked, opens the request's intent through the manager's permission launcher and then
 * starts a SettingsCallbackCoroutine. Both happen only if the package manager can resolve an
 * activity for that intent.
 */
package permissions;

import android.content.Intent;

import nc0.u_2;

import settings.SettingsPanelConfig;

import kotlin.Unit;

import v80.m_2;

public final class ShareIntentAction implements kotlin.jvm.functions.Function0 {
    public final PermissionManager manager;
    public final u_2 scope;
    public final String[] permissions;
    public final SettingsPanelConfig request;

    public ShareIntentAction(SettingsPanelConfig settingsPanelConfig, PermissionManager permissionManager, String[] strArr, u_2 scope) {
        this.request = settingsPanelConfig;
        this.manager = permissionManager;
        this.permissions = strArr;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        Intent intent = request.intent;
        PermissionManager manager = this.manager;
        // If no activity can handle the intent, neither the launcher nor the coroutine runs, and
        // invoke just returns Unit.
        if (intent.resolveActivity(manager.context.getPackageManager()) != null) {
            k.b_2<PermissionsRequestContract.PermissionsContractData> activityLauncher = manager.permissionLauncher;
            // A null launcher skips the launch, but the callback coroutine below still starts.
            if (activityLauncher != null) {
                activityLauncher.a(new PermissionsRequestContract.PermissionsContractData(intent, m_2.P0(permissions)));
            }
            kotlinx.coroutines.BuildersKt.launch$default(manager.dispatcher, null, null, new SettingsCallbackCoroutine(scope, manager, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
